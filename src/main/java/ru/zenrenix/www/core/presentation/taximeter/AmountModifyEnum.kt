package ru.zenrenix.www.core.presentation.taximeter

/**
 * When a sum from the server may replace the taximeter's: always when it differs, only while the
 * taximeter shows 0, or never. An unknown code reads as ALWAYS.
 */
enum class AmountModifyEnum(val value: Int) {
    ALWAYS(0),
    IF_ZERO(1),
    NEVER(2);

    companion object {
        fun parseOf(value: Int): AmountModifyEnum = values().firstOrNull { it.value == value } ?: ALWAYS
    }
}
