/*
 * Binds the network source interface to PaymentQrCodeNetworkSourceImpl within the fragment
 * component, so the code request and the connection stream can be injected.
 */
package ru.zenrenix.www.paymentqr.data.network

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
internal interface PaymentQrCodeNetworkModule {

    @Binds
    fun bindPaymentQrCodeNetworkSource(source: PaymentQrCodeNetworkSourceImpl): PaymentQrCodeNetworkSource
}
