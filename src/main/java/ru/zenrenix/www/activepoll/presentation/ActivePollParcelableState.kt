/*
 * Parcelable state type with no fields, used as the poll screen's parcelable state parameter.
 */
package ru.zenrenix.www.activepoll.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object ActivePollParcelableState : Parcelable
