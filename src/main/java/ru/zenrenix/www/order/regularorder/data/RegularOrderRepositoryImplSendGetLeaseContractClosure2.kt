package ru.zenrenix.www.order.regularorder.data

import ru.zenrenix.www.core.data.network.leasecontract.LeaseContractResponse

/**
 * Keeps only responses whose success flag is set.
 */
internal object RegularOrderRepositoryImplSendGetLeaseContractClosure2 : (LeaseContractResponse) -> Boolean {

    override fun invoke(response: LeaseContractResponse) = response.success
}
