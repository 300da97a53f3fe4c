package ru.zenrenix.www.core.data.database

/**
 * Column names shared by entities and the query results that read them.
 */
object DBNames {
    const val FIELD_BOOLEAN_VALUE = "boolean_value"
    const val FIELD_STRING_VALUE = "string_value"
    const val FIELD_DOUBLE_VALUE = "double_value"
}
