package ru.zenrenix.www.core.data.orderfiltersdistrs

/**
 * What the driver picked in a filter or distribution item menu; sent as its ordinal.
 */
enum class CollectionItemControlAction {
    ENABLE,
    DISABLE,
    EDIT,
    VIEW,
    REMOVE
}
