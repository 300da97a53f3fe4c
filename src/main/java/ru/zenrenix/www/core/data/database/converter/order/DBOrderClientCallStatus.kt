/*
 * Stored by name through DBOrderClientCallStatusTypeConverter, so renaming a constant makes
 * existing rows read UNKNOWN.
 */
package ru.zenrenix.www.core.data.database.converter.order

enum class DBOrderClientCallStatus {
    IN_CALL,
    SUCCESS,
    BUSY,
    NOT_ANSWER,
    UNKNOWN
}
