/*
 * A stateless parcelable singleton that serves as this screen's saved-state type.
 */
package ru.zenrenix.www.driverrelease.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object DriverReleaseParcelableState : Parcelable
