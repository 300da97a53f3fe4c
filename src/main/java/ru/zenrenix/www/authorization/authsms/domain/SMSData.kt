/*
 * Pairs a phone string with a recovery flag; both have defaults, so SMSData() needs no arguments.
 */
package ru.zenrenix.www.authorization.authsms.domain

data class SMSData(
    val phone: String = "",
    val recovery: Boolean = false
)
