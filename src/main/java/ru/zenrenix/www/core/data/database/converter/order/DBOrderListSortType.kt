/*
 * Two plain values, START_ADDRESS_DATE and DISTANCE, with no members or logic.
 */
package ru.zenrenix.www.core.data.database.converter.order

enum class DBOrderListSortType {
    START_ADDRESS_DATE,
    DISTANCE
}
