/*
 * Binds MeetingLogoModel as the screen's interactor and declares the qualifier for the order id
 * that the presentation module reads from fragment arguments.
 */
package ru.zenrenix.www.order.meetinglogo.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Qualifier

@Module
@InstallIn(FragmentComponent::class)
interface MeetingLogoDomainModule {

    @Binds
    fun bindMeetingLogoInteractor(model: MeetingLogoModel): MeetingLogoInteractor

    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class MeetingLogoOrderId
}
