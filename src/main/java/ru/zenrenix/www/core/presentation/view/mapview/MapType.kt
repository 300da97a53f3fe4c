/*
 * Lists the map sources as constants, each paired with a string value.
 */
package ru.zenrenix.www.core.presentation.view.mapview

enum class MapType(val value: String) {
    MAPNIK("Mapnik"),
    GOOGLE("Google"),
    YANDEX("Yandex"),
    CUSTOM("Custom");
}
