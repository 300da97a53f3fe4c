package ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs

/**
 * Whether a stored collection is an order filter or a distribution; stored as 0, 1 and 2.
 */
enum class DBOrderFilterDistrType {
    FILTER,
    DISTRIB,
    NULL
}
