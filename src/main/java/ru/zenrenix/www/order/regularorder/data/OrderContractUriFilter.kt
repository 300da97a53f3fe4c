/*
 * Predicate keeping lease contract entities for the given order id that also have a non-null
 * contract URI.
 */
package ru.zenrenix.www.order.regularorder.data

import ru.zenrenix.www.core.data.database.entity.leasecontract.LeaseContractEntity

internal class OrderContractUriFilter(private val orderId: Int) : (LeaseContractEntity) -> Boolean {

    override fun invoke(entity: LeaseContractEntity) =
        (entity.orderId == orderId) && (null != entity.contractUri)
}
