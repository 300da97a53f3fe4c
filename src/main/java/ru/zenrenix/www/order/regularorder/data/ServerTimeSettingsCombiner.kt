/*
 * Packs an offset and a time zone, both integers, into a server time settings value.
 */
package ru.zenrenix.www.order.regularorder.data

import ru.zenrenix.www.order.regularorder.domain.ServerTimeSettings

internal object ServerTimeSettingsCombiner : (Int, Int) -> ServerTimeSettings {

    override fun invoke(offset: Int, timeZone: Int) = ServerTimeSettings(offset, timeZone)
}
