package ru.zenrenix.www.core.data.orderfiltersdistrs

/**
 * Who made a filter or distribution collection: the driver, the server, or one of the two
 * built-in states ("disabled", "default").
 */
enum class CollectionType {
    USER,
    SYSTEM,
    DISABLED,
    DEFAULT;

    fun isDefault(): Boolean = this == DEFAULT
}
