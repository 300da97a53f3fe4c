/*
 * Stored by name through DBOrderMarketTypeTypeConverter; a stored name no longer declared reads
 * back as UNKNOWN.
 */
package ru.zenrenix.www.core.data.database.converter.order

enum class DBOrderMarketType {
    UNKNOWN,
    YANDEX,
    OEC
}
