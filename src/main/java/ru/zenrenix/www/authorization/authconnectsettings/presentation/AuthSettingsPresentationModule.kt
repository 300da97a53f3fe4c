/*
 * Empty Hilt module installed in the fragment component; it declares no bindings.
 */
package ru.zenrenix.www.authorization.authconnectsettings.presentation

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface AuthSettingsPresentationModule
