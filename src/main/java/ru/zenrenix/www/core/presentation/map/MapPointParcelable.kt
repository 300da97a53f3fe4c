package ru.zenrenix.www.core.presentation.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapPointParcelable(
    val title: String,
    val latitude: Double,
    val longitude: Double
) : Parcelable
