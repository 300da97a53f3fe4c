/*
 * Hilt module that provides ReservationCalendarRepositoryImpl wherever the activity component
 * needs a ReservationCalendarRepository.
 */
package ru.zenrenix.www.carreservation.reservationcalendar.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface ReservationCalendarDataModule {

    @Binds
    fun bindReservationCalendarRepository(repositoryImpl: ReservationCalendarRepositoryImpl): ReservationCalendarRepository
}
