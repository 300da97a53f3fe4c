package ru.zenrenix.www.core.presentation.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RoutePointParcelable(
    val id: Long,
    val type: RoutePointTypeParcelable,
    val mapPoint: MapPointParcelable
) : Parcelable
