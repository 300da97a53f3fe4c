/*
 * Provides the ActivePoll for the current activity from the extras written by
 * ActivePollActivity.show(). A missing extra reads as 0, which gives an id or type of 0.
 */
package ru.zenrenix.www.activepoll.presentation

import android.app.Activity
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import ru.zenrenix.www.activepoll.domain.ActivePoll

@Module
@InstallIn(ActivityComponent::class)
interface ActivePollPresentationModule {
    companion object {
        @Provides
        fun provideActivePoll(activity: Activity): ActivePoll = ActivePoll(
            id = activity.intent.getIntExtra(ActivePollActivity.ARGUMENT_POLL_ID, 0),
            pollTypeId = activity.intent.getIntExtra(ActivePollActivity.ARGUMENT_POLL_TYPE_ID, 0)
        )
    }
}
