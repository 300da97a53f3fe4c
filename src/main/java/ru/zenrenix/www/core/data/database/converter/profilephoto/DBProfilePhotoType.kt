/*
 * Two kinds of profile photo, one per value: DRIVER and CAR.
 */
package ru.zenrenix.www.core.data.database.converter.profilephoto

enum class DBProfilePhotoType {
    DRIVER,
    CAR
}
