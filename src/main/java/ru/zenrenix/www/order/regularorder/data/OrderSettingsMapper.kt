/*
 * Adapts the shared toOrderSettings extension into a function object that turns a stored order
 * settings entity into domain order settings.
 */
package ru.zenrenix.www.order.regularorder.data

import ru.zenrenix.www.core.data.database.entity.order.OrderSettingsEntity
import ru.zenrenix.www.order.core.data.toOrderSettings
import ru.zenrenix.www.order.core.domain.OrderSettings

internal object OrderSettingsMapper : (OrderSettingsEntity) -> OrderSettings {

    override fun invoke(entity: OrderSettingsEntity): OrderSettings = entity.toOrderSettings()
}
