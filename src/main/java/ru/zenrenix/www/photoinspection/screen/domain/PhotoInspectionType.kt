/*
 * The two kinds of inspection. The list shows them in this order, and heading item ids are derived
 * from their ordinals.
 */
package ru.zenrenix.www.photoinspection.screen.domain

enum class PhotoInspectionType {
    PLAN,
    EXPRESS
}
