package ru.zenrenix.www.order.core.domain

/**
 * Тип клиента заказа.
 */
enum class OrderClientType {
    /**
     * Company clients and private persons are distinguished by this value.
     */
    COMPANY, PERSON
}
