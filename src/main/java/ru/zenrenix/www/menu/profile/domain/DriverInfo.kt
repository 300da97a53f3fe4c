/*
 * Driver details whose empty-string defaults allow building an instance without any data.
 */
package ru.zenrenix.www.menu.profile.domain

data class DriverInfo(
    val name: String = "",
    val code: String = ""
)
