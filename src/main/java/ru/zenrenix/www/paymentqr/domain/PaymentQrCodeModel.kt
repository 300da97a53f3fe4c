/*
 * Keeps the QR payment state for one order, whose id is injected by name. Two streams feed it on
 * the main scheduler: the code and payment updates from the source, and the server connection.
 * Each time the connection comes back, a fresh request is made. requestQrCode clears the image and
 * status before asking again. Both streams run until disposed and emit no values of their own.
 */
package ru.zenrenix.www.paymentqr.domain

import android.graphics.Bitmap
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.misc.Enums
import ru.zenrenix.www.paymentqr.data.PaymentQrCodeSource

class PaymentQrCodeModel @Inject internal constructor(
    schedulers: RxSchedulers,
    private val repository: PaymentQrCodeSource,
    @Named(PaymentQrCodeModule.ORDER_ID) private val orderId: Int
) : BaseModel<PaymentQrCodeState>(
    initialState = PaymentQrCodeState(),
    schedulers = schedulers
), PaymentQrCodeInteractor {

    override fun observeQrCode(): Completable {
        // Each source event becomes a function of the state, applied to the current state when it
        // arrives on main, so code and payment updates never overwrite each other's fields with
        // stale copies.
        return Observable
            .merge(
                repository.qrLoadingStatus.map { (status, image) ->
                    { s: PaymentQrCodeState -> s.copy(loadingStatus = status, qrCodeImage = image) }
                },
                repository.successPayment.map { success ->
                    { s: PaymentQrCodeState -> s.copy(isSuccessPayment = success) }
                }
            )
            .observeOn(schedulers.main())
            .doOnNext { update -> updateState(update(state)) }
            .ignoreElements()
    }

    /**
     * The code is asked for again each time the server connection comes back.
     */
    override fun observeServerConnection(): Completable {
        // distinctUntilChanged means a repeated connected report requests nothing; only the first
        // connected value, or a change from disconnected to connected, asks again.
        return repository.serverConnection
            .map { it == Enums.NetworkStateEnum.connected }
            .distinctUntilChanged()
            .observeOn(schedulers.main())
            .doOnNext { isConnected ->
                updateState(state.copy(isConnected = isConnected))
                if (isConnected) requestQrCode()
            }
            .ignoreElements()
    }

    override fun requestQrCode() {
        // Resets status to None and the image to EmptyImage first; the bottom sheet shows that as
        // loading while connected.
        updateState(state.copy(loadingStatus = PaymentQrLoadingStatus.None, qrCodeImage = QrCodeImage.EmptyImage))
        repository.sendQrCodeReq(orderId)
    }

    override fun getEmptyQrCode(): Bitmap = repository.getEmptyQrCode()
}
