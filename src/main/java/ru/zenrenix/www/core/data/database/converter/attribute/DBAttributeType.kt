package ru.zenrenix.www.core.data.database.converter.attribute

/**
 * Stored as integers 0 to 6 by AttributeTypeConverter.
 */
enum class DBAttributeType {
    BOOLEAN,
    NUMBER,
    NUMBER_LIST,
    STRING,
    ENUM,
    DATE_TIME,
    DATE
}
