/*
 * Supplies the Int order id under the PaymentQrCodeModule.ORDER_ID name to the fragment component,
 * reading it from the fragment's argument bundle each time it is requested.
 */
package ru.zenrenix.www.paymentqr.presentation

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Named
import ru.zenrenix.www.paymentqr.domain.PaymentQrCodeModule

@Module
@InstallIn(FragmentComponent::class)
interface PaymentQrCodePresentationModule {

    companion object {

        @Provides
        @Named(PaymentQrCodeModule.ORDER_ID)
        fun provideOrderId(fragment: Fragment): Int {
            // A bundle without the key gives 0 from getInt. Only a fragment with no arguments
            // bundle at all reaches the throw.
            return fragment.arguments?.getInt(PaymentQrBottomFragment.ARGUMENT_ORDER_ID)
                ?: throw IllegalArgumentException("PaymentQrBottomFragment: argument orderId isn't specified")
        }
    }
}
