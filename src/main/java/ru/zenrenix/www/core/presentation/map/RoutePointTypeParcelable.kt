/*
 * Parcelable route point kinds: single Start and Finish objects, and Stop carrying its index.
 */
package ru.zenrenix.www.core.presentation.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class RoutePointTypeParcelable : Parcelable {

    @Parcelize
    object Start : RoutePointTypeParcelable()

    @Parcelize
    data class Stop(val index: Int) : RoutePointTypeParcelable()

    @Parcelize
    object Finish : RoutePointTypeParcelable()
}
