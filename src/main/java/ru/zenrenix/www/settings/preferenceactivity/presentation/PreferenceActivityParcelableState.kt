/*
 * Saved state that holds nothing; the single object stands for every instance, so recreation has
 * no activity state to restore.
 */
package ru.zenrenix.www.settings.preferenceactivity.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object PreferenceActivityParcelableState : Parcelable
