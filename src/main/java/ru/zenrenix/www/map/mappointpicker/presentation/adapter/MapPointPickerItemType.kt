/*
 * View types of the address list; ordinals act as ids.
 */
package ru.zenrenix.www.map.mappointpicker.presentation.adapter

enum class MapPointPickerItemType {
    ADDRESS
}
