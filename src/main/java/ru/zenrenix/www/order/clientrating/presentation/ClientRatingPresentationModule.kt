/*
 * Provides the rating dialog's order id from its arguments, under
 * ClientRatingDialogFragment.ARGUMENT_ORDER_ID.
 */
package ru.zenrenix.www.order.clientrating.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import ru.zenrenix.www.order.clientrating.domain.ClientRatingDomainModule

@Module
@InstallIn(FragmentComponent::class)
interface ClientRatingPresentationModule {

    companion object {

        @Provides
        @ClientRatingDomainModule.ClientRatingOrderId
        fun provideOrderId(fragment: Fragment): Int {
            // Only missing arguments throw; a bundle without the key gives getInt's default of 0.
            return fragment.arguments?.getInt(ClientRatingDialogFragment.ARGUMENT_ORDER_ID)
                ?: throw IllegalArgumentException("ClientRatingDialogFragment: argument orderId isn't specified")
        }
    }
}
