/*
 * Four plain values, CLIENT to FORBIDDEN, with no members or logic.
 */
package ru.zenrenix.www.core.data.database.converter.order

enum class DBOrderClientConnectType {
    CLIENT,
    CALL_CENTER,
    OPERATOR,
    FORBIDDEN
}
