/*
 * An object with no fields, so the template screen saves no extra parcelable state.
 */
package ru.zenrenix.www.chat.templatemessages.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object TemplateMessagesParcelableState : Parcelable
