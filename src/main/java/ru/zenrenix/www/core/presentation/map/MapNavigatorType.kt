/*
 * Navigator choices, whose declaration order fixes each ordinal.
 */
package ru.zenrenix.www.core.presentation.map

enum class MapNavigatorType {
    TM_NAVIGATOR,
    YANDEX,
    GOOGLE,
    DGIS,
    WAZE,
    CITY_GUIDE,
    BGEO
}
