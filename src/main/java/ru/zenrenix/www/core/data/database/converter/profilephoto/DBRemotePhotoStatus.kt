/*
 * Four states of sending a profile photo: NONE, SENDING, SENT and ERROR.
 */
package ru.zenrenix.www.core.data.database.converter.profilephoto

enum class DBRemotePhotoStatus {
    NONE,
    SENDING,
    SENT,
    ERROR
}
