package ru.zenrenix.www.order.core.domain

/**
 * Тип (имя) биржи заказов.
 */
enum class OrderMarketType {
    /**
     * UNKNOWN covers any market that is neither YANDEX nor OEC.
     */
    UNKNOWN, YANDEX, OEC
}
