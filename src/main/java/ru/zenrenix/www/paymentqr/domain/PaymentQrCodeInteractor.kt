/*
 * QR payment domain contract: two long-running Completables that feed the state, a request that
 * restarts loading, and the blank code image.
 */
package ru.zenrenix.www.paymentqr.domain

import android.graphics.Bitmap
import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface PaymentQrCodeInteractor : Interactor<PaymentQrCodeState> {

    fun observeQrCode(): Completable

    fun observeServerConnection(): Completable

    fun requestQrCode()

    fun getEmptyQrCode(): Bitmap
}
