/*
 * Maps the free-order panel buttons to types; valueOf looks them up by position and falls back to
 * PARKING for any out-of-range index.
 */
package ru.zenrenix.www.mainactivity.presentation

enum class FreeOrderNavigationPanelItemType(val id: Int) {

    PARKING(0),
    FREE(1),
    FREE_PRE(2);

    companion object {
        fun valueOf(index: Int): FreeOrderNavigationPanelItemType {
            return values().getOrNull(index) ?: PARKING
        }
    }
}
