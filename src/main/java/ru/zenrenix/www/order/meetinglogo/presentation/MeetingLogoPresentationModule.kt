/*
 * Supplies the qualified order id for the meeting sign model from the fragment's arguments.
 */
package ru.zenrenix.www.order.meetinglogo.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.order.meetinglogo.domain.MeetingLogoDomainModule

@Module
@InstallIn(FragmentComponent::class)
interface MeetingLogoPresentationModule {

    companion object {

        @Provides
        @MeetingLogoDomainModule.MeetingLogoOrderId
        fun provideOrderId(fragment: Fragment): Int {
            // getInt yields 0 for a missing key, so the exception comes only when the fragment has
            // no arguments bundle.
            return fragment.arguments?.getInt(MeetingLogoFragment.ARGUMENT_ORDER_ID)
                ?: throw IllegalArgumentException("MeetingLogoFragment: argument orderId isn't specified")
        }
    }
}
