/*
 * Predicate that keeps only lease contract responses whose order id equals the id given at
 * construction.
 */
package ru.zenrenix.www.order.regularorder.data

import ru.zenrenix.www.core.data.network.leasecontract.LeaseContractResponse

internal class LeaseContractResponseFilter(private val orderId: Int) : (LeaseContractResponse) -> Boolean {

    override fun invoke(response: LeaseContractResponse) = response.orderId == orderId
}
