/*
 * Drives the payment QR screen. On the first view attach it starts the interactor's QR code and
 * server connection streams, and it passes refresh taps and the end of the success display to the
 * interactor. The values of both streams are dropped here: errors are only logged, and both
 * subscriptions end when the presenter is destroyed.
 */
package ru.zenrenix.www.paymentqr.presentation

import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.paymentqr.domain.PaymentQrCodeInteractor
import ru.zenrenix.www.paymentqr.domain.PaymentQrCodeState
import ru.zenrenix.www.paymentqr.domain.PaymentQrLoadingStatus

class PaymentQrCodePresenter @Inject constructor(
    interactor: PaymentQrCodeInteractor
) : BasePresenter<PaymentQrCodeState, PaymentQrCodeView, PaymentQrCodeInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        interactor.observeQrCode()
            .subscribe({}, LogUtils::error)
            .disposeOnDestroy()
        interactor.observeServerConnection()
            .subscribe({}, LogUtils::error)
            .disposeOnDestroy()
    }

    /**
     * A code that was not found, or a lost connection, may be asked for again.
     */
    fun onRefreshClick() {
        interactor.requestQrCode()
    }

    fun getEmptyQrCode() = interactor.getEmptyQrCode()

    fun onSuccessShown() {
        // Either the success flag or the SuccessPayment loading status closes the screen. In any
        // other state the call does nothing.
        if (interactor.state.isSuccessPayment || interactor.state.loadingStatus == PaymentQrLoadingStatus.SuccessPayment) {
            viewState.close()
        }
    }
}
