/*
 * Lists the value types an attribute can have; AttributeResponse defaults to BOOLEAN.
 */
package ru.zenrenix.www.core.data.network.attribute

enum class AttributeTypeResponse {
    BOOLEAN,
    NUMBER,
    NUMBER_LIST,
    STRING,
    ENUM,
    DATE_TIME,
    DATE
}
