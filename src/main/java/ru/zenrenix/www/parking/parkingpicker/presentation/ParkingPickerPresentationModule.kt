/*
 * Hilt module that gives each activity the parking id passed in its launching intent's extras
 * under ARGUMENT_PARKING_ID.
 */
package ru.zenrenix.www.parking.parkingpicker.presentation

import android.app.Activity
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.Provides

@Module
@InstallIn(ActivityComponent::class)
interface ParkingPickerPresentationModule {

    companion object {

        @Provides
        fun provideParkingId(activity: Activity): Long? =
            activity.intent.extras?.getLong("ARGUMENT_PARKING_ID")
    }
}
