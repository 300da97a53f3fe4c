/*
 * Parcelable copy of the typed address and port, given as a type argument to the settings
 * fragment's base class.
 */
package ru.zenrenix.www.authorization.authconnectsettings.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthSettingsParcelableState(
    val address: String = "",
    val port: String = ""
) : Parcelable
