package ru.zenrenix.www.core.data.orderfiltersdistrs

/**
 * One value of a filter or distribution item: its id as the server sends it ("0" for none),
 * whether it is chosen, and its name for display.
 */
data class BaseContentValueResponse(
    val identity: String,
    var checked: Boolean,
    val name: String
)
