/*
 * Stored by name through DBOrderMarketChanelTypeConverter, so the last value's stored text is
 * "_1331".
 */
package ru.zenrenix.www.core.data.database.converter.order

enum class DBOrderMarketChanel {
    UNKNOWN,
    YANDEX,
    OEC,
    RBT,
    UP_UP,
    _1331
}
