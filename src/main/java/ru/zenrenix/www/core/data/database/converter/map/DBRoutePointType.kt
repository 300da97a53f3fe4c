/*
 * A route point's kind; only Stop carries data, an index.
 */
package ru.zenrenix.www.core.data.database.converter.map

sealed class DBRoutePointType {
    object Start : DBRoutePointType()
    data class Stop(val index: Int) : DBRoutePointType()
    object Finish : DBRoutePointType()
}
