/*
 * Hilt binding, in fragment components, that makes MeetingLogoRepositoryImpl the
 * MeetingLogoRepository injected into the meeting sign screen's model.
 */
package ru.zenrenix.www.order.meetinglogo.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.order.meetinglogo.domain.MeetingLogoRepository

@Module
@InstallIn(FragmentComponent::class)
interface MeetingLogoDataModule {

    @Binds
    fun bindMeetingLogoRepository(repository: MeetingLogoRepositoryImpl): MeetingLogoRepository
}
