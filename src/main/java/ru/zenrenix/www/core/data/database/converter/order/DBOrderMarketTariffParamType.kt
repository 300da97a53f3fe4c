/*
 * Four plain values, UNKNOWN first, with no members or logic.
 */
package ru.zenrenix.www.core.data.database.converter.order

enum class DBOrderMarketTariffParamType {
    UNKNOWN,
    BOOLEAN,
    NUMBER,
    STRING
}
