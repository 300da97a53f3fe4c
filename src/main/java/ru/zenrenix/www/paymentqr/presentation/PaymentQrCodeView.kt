/*
 * The payment QR screen's view: besides rendering the state, it can be told once to close.
 */
package ru.zenrenix.www.paymentqr.presentation

import moxy.viewstate.strategy.alias.OneExecution
import ru.zenrenix.www.core.presentation.BaseView
import ru.zenrenix.www.paymentqr.domain.PaymentQrCodeState

interface PaymentQrCodeView : BaseView<PaymentQrCodeState> {

    @OneExecution
    fun close()
}
