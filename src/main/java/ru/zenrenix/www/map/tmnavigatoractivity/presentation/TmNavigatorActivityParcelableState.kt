/*
 * Empty parcelable singleton: the activity saves no state of its own.
 */
package ru.zenrenix.www.map.tmnavigatoractivity.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object TmNavigatorActivityParcelableState : Parcelable
