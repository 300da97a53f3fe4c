/*
 * Info sections that can be requested for an order; a list of them is passed to setOrderInfoTypes.
 */
package ru.zenrenix.www.order.core.domain.orderinfo

enum class OrderInfoType {
    ID,
    CLIENT,
    CLIENT_CALL,
    TARIFF,
    PAYMENT,
    DISTANCE,
    DISTANCE_WAY,
    START_ADDRESS_DATE,
    ADDRESS,
    SERVICE_CREATOR,
    SMS_STATUS,
    CALL_STATUS,
    COMMENT,
    SPECIAL_EQUIPMENT_TYPE,
    SPECIAL_EQUIPMENT_COMMENT,
    ATTRIBUTES,
    PROPERTIES,
    LEASE_CONTRACT
}
