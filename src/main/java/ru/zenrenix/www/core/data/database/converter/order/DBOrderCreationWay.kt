/*
 * Stored by name through DBOrderCreationWayTypeConverter; UNKNOWN also stands in for any stored
 * name no longer declared.
 */
package ru.zenrenix.www.core.data.database.converter.order

enum class DBOrderCreationWay {
    UNKNOWN,
    OPERATOR,
    SMS,
    MARKET,
    COMMON_API,
    TMT_API,
    TAXOPHONE,
    DRIVER,
    DAILY_ORDER
}
