/*
 * Field-less parcelable object serving as the fragment's saved-state type; it holds no data.
 */
package ru.zenrenix.www.order.markettariffinfo.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal object MarketTariffInfoParcelableState : Parcelable
