/*
 * Kinds of border order; the fragment maps each one to a picker label.
 */
package ru.zenrenix.www.order.borderorder.domain

enum class BorderOrderType {
    HOURLY, CITY_COUNTRY, CITY, COUNTY
}
