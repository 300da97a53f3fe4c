/*
 * A stateless Parcelable singleton generated by Parcelize, used as the picker activity's
 * saved-state type.
 */
package ru.zenrenix.www.map.routepointpicker.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object RoutePointPickerActivityParcelableState : Parcelable
