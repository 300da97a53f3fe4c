/*
 * Binds the QR interactor to PaymentQrCodeModel in the fragment component; ORDER_ID names the
 * order id the model receives through @Named injection.
 */
package ru.zenrenix.www.paymentqr.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
interface PaymentQrCodeModule {

    @Binds
    fun bindPaymentQrCodeInteractor(model: PaymentQrCodeModel): PaymentQrCodeInteractor

    companion object {
        const val ORDER_ID = "PAYMENT_QR_ORDER_ID"
    }
}
