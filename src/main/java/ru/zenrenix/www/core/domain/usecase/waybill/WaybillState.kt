package ru.zenrenix.www.core.domain.usecase.waybill

/**
 * Only open and closed states exist.
 */
enum class WaybillState {
    /**
     * Путевой лист открыт
     */
    OPEN,

    /**
     * Путевой лист закрыт
     */
    CLOSED,
}
