package ru.zenrenix.www.core.presentation.utils

/**
 * Addresses come as "City, street, house": the part before the first comma is the city.
 */
private fun String.splitCity(): Pair<String, String> {
    val comma = indexOf(", ")
    return if (comma > 0) substring(0, comma) to substring(comma + 2) else "" to this
}

fun String.getAddressWithoutCity(): String = splitCity().second

/**
 * The zone name and the city of the address, for the line under it: "Centre, Moscow".
 */
fun String.getZoneWithCityFromAddress(address: String): String =
    listOf(this, address.splitCity().first).filter { it.isNotBlank() }.joinToString(", ")
