/*
 * Eleven plain status values, from NEW to WAIT_REMOVING; the enum declares no members or logic.
 */
package ru.zenrenix.www.core.data.database.converter.order

enum class DBOrderStatus {
    NEW,
    WAIT_ACCEPT,
    ACCEPTED,
    MOVE_TO_ADDRESS,
    AT_PLACE,
    CLIENT_NOT_OUT,
    CLIENT_INSIDE,
    CALCULATED,
    CANCELED,
    FINISHED,
    WAIT_REMOVING
}
