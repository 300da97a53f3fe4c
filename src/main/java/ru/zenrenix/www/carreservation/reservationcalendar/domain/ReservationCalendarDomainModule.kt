/*
 * Hilt module that binds ReservationCalendarModel as the calendar interactor in the activity
 * component's graph.
 */
package ru.zenrenix.www.carreservation.reservationcalendar.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
interface ReservationCalendarDomainModule {

    @Binds
    fun bindReservationCalendarInteractor(model: ReservationCalendarModel): ReservationCalendarInteractor
}
