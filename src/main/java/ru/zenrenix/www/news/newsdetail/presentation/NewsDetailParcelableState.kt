/*
 * Holds no fields, so the screen's saved parcelable state carries no data.
 */
package ru.zenrenix.www.news.newsdetail.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object NewsDetailParcelableState : Parcelable
