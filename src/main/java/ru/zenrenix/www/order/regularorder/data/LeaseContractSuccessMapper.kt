/*
 * Maps a lease contract response to its success flag from the network.
 */
package ru.zenrenix.www.order.regularorder.data

import ru.zenrenix.www.core.data.network.leasecontract.LeaseContractResponse

internal object LeaseContractSuccessMapper : (LeaseContractResponse) -> Boolean {

    override fun invoke(response: LeaseContractResponse) = response.success
}
