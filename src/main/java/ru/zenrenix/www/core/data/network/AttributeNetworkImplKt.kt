/*
 * Maps the numeric attribute type code read from the attribute message to an AttributeTypeResponse
 * constant.
 */
@file:JvmName("AttributeNetworkImplKt")

package ru.zenrenix.www.core.data.network

import ru.zenrenix.www.core.data.network.attribute.AttributeTypeResponse

/**
 * Codes 1 through 7 map one to one; any other value, such as 0 or 8, falls back to BOOLEAN.
 */
fun Int.toAttributeTypeResponse(): AttributeTypeResponse = when (this) {

	1 -> AttributeTypeResponse.BOOLEAN
	2 -> AttributeTypeResponse.NUMBER
	3 -> AttributeTypeResponse.NUMBER_LIST
	4 -> AttributeTypeResponse.STRING
	5 -> AttributeTypeResponse.ENUM
	6 -> AttributeTypeResponse.DATE_TIME
	7 -> AttributeTypeResponse.DATE

	else -> AttributeTypeResponse.BOOLEAN

}
