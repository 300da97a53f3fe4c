/*
 * Extracts the possibly null contract URI stored in a lease contract database entity.
 */
package ru.zenrenix.www.order.regularorder.data

import android.net.Uri

import ru.zenrenix.www.core.data.database.entity.leasecontract.LeaseContractEntity

internal object ContractUriMapper : (LeaseContractEntity) -> Uri? {

    override fun invoke(entity: LeaseContractEntity): Uri? = entity.contractUri
}
