/*
 * Lets activity-scoped classes receive GoogleApiAvailability by injection; each request returns
 * the object from its static getInstance accessor.
 */
package ru.zenrenix.www.aboutapplication.presentation

import com.google.android.gms.common.GoogleApiAvailability
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
object AboutApplicationPresentationModule {

    @Provides
    fun provideGoogleApiAvailability(): GoogleApiAvailability = GoogleApiAvailability.getInstance()
}
