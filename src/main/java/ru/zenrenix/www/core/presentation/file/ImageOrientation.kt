/*
 * Quarter-turn rotations. fromDegrees folds any angle into 0 to 359, so -90 gives 270, 450 gives
 * 90, and 45 falls back to ORIENTATION_0.
 */
package ru.zenrenix.www.core.presentation.file

enum class ImageOrientation(val degrees: Int) {
    ORIENTATION_0(0),
    ORIENTATION_90(90),
    ORIENTATION_180(180),
    ORIENTATION_270(270);

    companion object {
        fun fromDegrees(degrees: Int): ImageOrientation =
            values().firstOrNull { it.degrees == (degrees % 360 + 360) % 360 } ?: ORIENTATION_0
    }
}
