/*
 * Stateless parcelable marker: the screen saves no data of its own across recreation.
 */
package ru.zenrenix.www.categorymessage.addcategorymessage.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object AddCategoryMessageParcelableState : Parcelable
