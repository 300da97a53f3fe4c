/*
 * Stored by name through DBOrderClientSmsStatusTypeConverter, so renaming SENT or DELIVERED makes
 * old rows read UNKNOWN.
 */
package ru.zenrenix.www.core.data.database.converter.order

enum class DBOrderClientSmsStatus {
    IN_WORK,
    SENT,
    DELIVERED,
    UNKNOWN
}
