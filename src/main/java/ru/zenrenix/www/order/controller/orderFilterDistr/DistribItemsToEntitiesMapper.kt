/*
 * Turns a list of filter-distribution list items into database entities, one entity per item in
 * the same order, each typed as DISTRIB by toDistribEntity.
 */
package ru.zenrenix.www.order.controller.orderFilterDistr

import ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs.OrderFilterDistrEntity
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem

internal object DistribItemsToEntitiesMapper : (List<OrderFilterDistrListItem>) -> List<OrderFilterDistrEntity> {

    override fun invoke(distribs: List<OrderFilterDistrListItem>): List<OrderFilterDistrEntity> {
        return distribs.map { it.toDistribEntity() }
    }
}
