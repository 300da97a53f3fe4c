/*
 * Supplies the chat opponent from the fragment's arguments under "ARGUMENT_OPPONENT". Missing
 * arguments or a missing value throw IllegalArgumentException when the opponent is injected.
 */
package ru.zenrenix.www.chat.chatlist.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.core.presentation.notification.chat.ParcelableChatOpponent

@Module
@InstallIn(FragmentComponent::class)
interface ChatPresentationModule {
    companion object {
        /**
         * Silences the deprecation warning of the untyped getParcelable call.
         */
        @Suppress("DEPRECATION")
        @Provides
        fun provideChatOpponent(fragment: Fragment): ParcelableChatOpponent =
            fragment.arguments?.getParcelable<ParcelableChatOpponent>("ARGUMENT_OPPONENT")
                ?: throw IllegalArgumentException("ChatFragment: argument opponent isn't specified")
    }
}
