package ru.zenrenix.www.core.presentation.attributes

/**
 * View types of the attribute rows; each item and creator uses the ordinal as its typeId.
 */
enum class AttributeItemType {
    DIVIDER,
    ENUM,
    NUMBER,
    NUMBER_LIST,
    STRING,
    BOOLEAN
}
