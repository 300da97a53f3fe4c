/*
 * Lists the four phone-number prefix modes that IntExtensions maps stored codes onto.
 */
package ru.zenrenix.www.core.presentation.enums

enum class PhonePrefixEnum {
    USE_PLUS_INSTEAD_EIGHT,
    USE_PLUS_FOR_ALL,
    CUT_PLUS,
    USE_COUNTRY_CODE
}
