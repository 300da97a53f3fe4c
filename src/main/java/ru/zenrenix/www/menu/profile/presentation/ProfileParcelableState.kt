/*
 * A stateless parcelable: the profile screen has no state to save.
 */
package ru.zenrenix.www.menu.profile.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object ProfileParcelableState : Parcelable
