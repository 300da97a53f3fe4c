package ru.zenrenix.www.photoinspection.screen.domain

/**
 * Which side of the car (or the driver) a photo shows, for the placeholder drawn until it is taken.
 */
enum class PhotoPlaceholderKind {
    UNKNOWN,
    FORWARD,
    BEHIND,
    LEFT,
    RIGHT,
    DRIVER
}
