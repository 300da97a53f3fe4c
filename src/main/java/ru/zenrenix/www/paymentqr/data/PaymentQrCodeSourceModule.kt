/*
 * Binds PaymentQrCodeSource to PaymentQrCodeSourceImpl within the fragment component, so the QR
 * model receives it by injection.
 */
package ru.zenrenix.www.paymentqr.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
internal interface PaymentQrCodeSourceModule {

    @Binds
    fun bindPaymentQrCodeSource(source: PaymentQrCodeSourceImpl): PaymentQrCodeSource
}
