/*
 * Maps a stored integer to a phone prefix mode. 1, 2 and 3 follow the enum's declaration order,
 * and any other value gives USE_PLUS_INSTEAD_EIGHT.
 */
package ru.zenrenix.www.core.presentation.extensions

import ru.zenrenix.www.core.presentation.enums.PhonePrefixEnum

fun Int.toPhonePrefix(): PhonePrefixEnum {
    return when (this) {
        1 -> PhonePrefixEnum.USE_PLUS_FOR_ALL
        2 -> PhonePrefixEnum.CUT_PLUS
        3 -> PhonePrefixEnum.USE_COUNTRY_CODE
        else -> PhonePrefixEnum.USE_PLUS_INSTEAD_EIGHT
    }
}
