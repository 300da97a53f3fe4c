package ru.zenrenix.www.core.data.database.entity.leasecontract

import android.net.Uri

/**
 * Lease contract per order; contractUri null until known, isCurrentOrder defaults false.
 */
data class LeaseContractEntity(
    val id: Long = 0L,

    val orderId: Int,

    val contractUri: Uri? = null,

    val isCurrentOrder: Boolean = false
)
