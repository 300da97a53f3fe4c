/*
 * Waybill row state; the fragment's renderWaybill turns its five Boolean flags into view
 * visibility and does not read waybillId or uri.
 */
package ru.zenrenix.www.menu.mainmenu.domain

import android.net.Uri

data class WaybillInfo(
    val useWaybill: Boolean = false,
    val waybillId: Int = 0,
    val isLoadButtonVisible: Boolean = false,
    val isOpenButtonVisible: Boolean = false,
    val isProgressVisible: Boolean = false,
    val isWaybillError: Boolean = false,
    val uri: Uri? = null
)
