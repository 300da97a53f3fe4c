/*
 * Empty parcelable singleton: the screen keeps no state of its own across recreation.
 */
package ru.zenrenix.www.carattribute.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object CarAttributesParcelableState : Parcelable
