/*
 * Photo slot kinds; UNKNOWN is stored as 0 and is also the fallback for unrecognised codes.
 */
package ru.zenrenix.www.core.data.database.converter.photoinspection

enum class DBPhotoPlaceholderKind {
    UNKNOWN,
    FORWARD,
    BEHIND,
    LEFT,
    RIGHT,
    DRIVER
}
