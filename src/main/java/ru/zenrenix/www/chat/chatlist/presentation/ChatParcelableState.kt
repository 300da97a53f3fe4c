/*
 * An object with no fields, so the chat screen saves no extra parcelable state.
 */
package ru.zenrenix.www.chat.chatlist.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object ChatParcelableState : Parcelable
