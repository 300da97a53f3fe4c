/*
 * Driver payment choice keyed by an integer code; unknown codes fall back to DefaultType, which
 * counts as cash along with CashType.
 */
package ru.zenrenix.www.core.presentation.bill

enum class BillDriverPayType(val type: Int) {
    DefaultType(0),
    CashType(1),
    QRType(2);

    fun isCashOrDefault(): Boolean = this == DefaultType || this == CashType
    fun isQrCode(): Boolean = this == QRType

    fun isCashManually(): Boolean = this == CashType

    companion object {
        fun value(type: Int) = values().find { it.type == type } ?: DefaultType
    }
}
