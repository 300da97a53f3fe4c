/*
 * Car mark, model, colour and number, all empty by default.
 */
package ru.zenrenix.www.core.data.network.driverinfo

data class CarInfoResponse(
    val mark: String = "",
    val model: String = "",
    val color: String = "",
    val number: String = ""
)
