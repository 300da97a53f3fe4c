package ru.zenrenix.www.order.core.domain

import android.net.Uri

/**
 * The order's lease contract file: asked for (isLoading), received and stored at uri.
 */
data class LeaseContract(
    val isLoading: Boolean = false,
    val isReceived: Boolean = false,
    val uri: Uri? = null
)
