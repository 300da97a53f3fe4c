/*
 * Four states of receiving a profile photo: NONE, RECEIVING, RECEIVED and ERROR.
 */
package ru.zenrenix.www.core.data.database.converter.profilephoto

enum class DBReceivePhotoStatus {
    NONE,
    RECEIVING,
    RECEIVED,
    ERROR
}
