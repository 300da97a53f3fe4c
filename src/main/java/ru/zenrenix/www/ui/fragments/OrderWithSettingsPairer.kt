/*
 * Stateless function object that packs an optional current order and its order settings into one
 * Pair, for use wherever such a two-argument combiner is expected.
 */
package ru.zenrenix.www.ui.fragments

import java.util.Optional
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity
import ru.zenrenix.www.core.data.database.entity.order.OrderSettingsEntity

internal object OrderWithSettingsPairer :
    (Optional<CurrentOrderEntity>, OrderSettingsEntity) -> Pair<Optional<CurrentOrderEntity>, OrderSettingsEntity> {
    override fun invoke(
        t1: Optional<CurrentOrderEntity>,
        t2: OrderSettingsEntity
    ): Pair<Optional<CurrentOrderEntity>, OrderSettingsEntity> {
        return t1 to t2
    }
}
