/*
 * Declares an empty Hilt module installed in the fragment component, contributing no bindings.
 */
package ru.zenrenix.www.authorization.authsms.presentation

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface AuthSmsPresentationModule
