/*
 * An empty parcelable state: the splash screen saves nothing across recreation.
 */
package ru.zenrenix.www.splash.presentation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
object SplashParcelableState : Parcelable
