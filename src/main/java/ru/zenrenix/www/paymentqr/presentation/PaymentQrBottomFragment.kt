/*
 * Bottom sheet that drives a Moxy presenter by hand through MvpDelegate. The delegate is told of
 * each lifecycle step: it attaches in onStart, detaches on stop, save and view teardown, and
 * destroys the presenter only when the fragment is really leaving. The presenter comes from an
 * injected Provider when the delegate first needs one. Each state redraw works out success,
 * loading and error, then picks the image, texts and icons. Once success shows, it schedules the
 * presenter's callback after a delay.
 */
package ru.zenrenix.www.paymentqr.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import moxy.MvpDelegate
import moxy.ktx.MoxyKtxDelegate
import ru.zenrenix.www.R
import ru.zenrenix.www.databinding.FragmentPaymentQrCodeBinding
import ru.zenrenix.www.paymentqr.domain.PaymentQrCodeState
import ru.zenrenix.www.paymentqr.domain.PaymentQrLoadingStatus
import ru.zenrenix.www.paymentqr.domain.QrCodeImage

/**
 * Bottom sheet with the payment QR code of an order for the client to scan, and the payment's
 * status; it closes itself once the payment succeeded.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class PaymentQrBottomFragment : Hilt_PaymentQrBottomFragment(), PaymentQrCodeView {

    companion object {
        const val ARGUMENT_ORDER_ID = "PAYMENT_QR_ARGUMENT_ORDER_ID"

        /**
         * Delay in milliseconds between showing success and telling the presenter it was shown.
         */
        private const val CLOSE_DELAY_MS = 2000L

        fun newInstance(orderId: Int) = PaymentQrBottomFragment().apply {
            // The order id travels in the arguments, so it survives recreation; the key is public
            // for code that reads it back.
            arguments = bundleOf(ARGUMENT_ORDER_ID to orderId)
        }
    }

    @Inject
    lateinit var presenterProvider: Provider<PaymentQrCodePresenter>

    private val mvpDelegate: MvpDelegate<PaymentQrBottomFragment> by lazy { MvpDelegate(this) }

    /**
     * Keyed by class name, so after recreation the delegate finds the stored presenter instead of
     * asking the provider again.
     */
    private val presenter: PaymentQrCodePresenter by MoxyKtxDelegate(mvpDelegate, javaClass.name + ".presenter") {
        presenterProvider.get()
    }

    /**
     * Null outside the view's lifetime; setState checks it, so a state arriving with no view draws
     * nothing.
     */
    private var binding: FragmentPaymentQrCodeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate's onCreate restores or creates the presenter and must run before any
        // attach.
        mvpDelegate.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = FragmentPaymentQrCodeBinding.inflate(inflater, container, false)
        binding = viewBinding
        viewBinding.textTitle.setText(R.string.s_payment_qr_code)
        viewBinding.textAskClient.setText(R.string.s_client_ask_to_show_qr_code)
        // Retry asks the presenter to refresh; setState shows this button only in error states.
        viewBinding.imageRefresh.setOnClickListener { presenter.onRefreshClick() }
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Attaching replays stored view commands, so setState may run at once; binding is already
        // set by onCreateView.
        mvpDelegate.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mvpDelegate.onSaveInstanceState(outState)
        // Detaching after the save keeps commands from touching the view once its state is saved.
        mvpDelegate.onDetach()
    }

    override fun onStop() {
        super.onStop()
        mvpDelegate.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The delegate is detached before its view is destroyed, then the binding is dropped so
        // later states skip drawing.
        mvpDelegate.onDetach()
        mvpDelegate.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is destroyed only when the fragment leaves for good, either removed or
        // with its activity finishing; on rotation it is kept for the recreated fragment.
        if (isRemoving || requireActivity().isFinishing) {
            mvpDelegate.onDestroy()
        }
    }

    override fun setState(state: PaymentQrCodeState) {
        val viewBinding = binding ?: return
        // Success comes from either the flag or the SuccessPayment status.
        val isSuccess = state.isSuccessPayment || state.loadingStatus == PaymentQrLoadingStatus.SuccessPayment
        // Loading shows only while connected, unpaid, with no image and status None, which is what
        // requestQrCode sets; e.g. after a reconnect the spinner shows until the first reply.
        val isLoading = state.isConnected && !isSuccess && state.qrCodeImage == QrCodeImage.EmptyImage &&
                state.loadingStatus == PaymentQrLoadingStatus.None
        // Error covers a lost connection or a NotFound status; it shows the error icon and the
        // retry button together.
        val isError = !state.isConnected || state.loadingStatus == PaymentQrLoadingStatus.NotFound

        // A raster image whose bytes could not be decoded is drawn as the blank code, the same as
        // no image.
        when (val image = state.qrCodeImage) {
            is QrCodeImage.PngImage -> viewBinding.imageQrCode.setImageBitmap(image.bitmap ?: presenter.getEmptyQrCode())
            is QrCodeImage.SvgImage -> viewBinding.imageQrCode.setImageURI(image.uri)
            QrCodeImage.EmptyImage -> viewBinding.imageQrCode.setImageBitmap(presenter.getEmptyQrCode())
        }
        viewBinding.imageQrCode.isVisible = !isSuccess
        viewBinding.progressBarQr.isVisible = isLoading
        viewBinding.imageError.isVisible = isError
        viewBinding.imageRefresh.isVisible = isError
        viewBinding.imageSuccessCheck.isVisible = isSuccess
        // The prompt changes only for InProgress and Accept; every other status keeps the request
        // to show the code.
        viewBinding.textAskClient.setText(
            when (state.loadingStatus) {
                PaymentQrLoadingStatus.InProgress -> R.string.ask_client_confirm_pay
                PaymentQrLoadingStatus.Accept -> R.string.ask_client_finish_pay
                else -> R.string.s_client_ask_to_show_qr_code
            }
        )
        // Checks run in order, so success wins over a lost connection, and a lost connection wins
        // over NotFound.
        viewBinding.textPaymentStatus.setText(
            when {
                isSuccess -> R.string.s_payment_with_qr_code_success
                !state.isConnected -> R.string.s_no_connection_to_server
                state.loadingStatus == PaymentQrLoadingStatus.NotFound -> R.string.s_payment_qr_code_not_found
                else -> R.string.s_payment_with_qr_code_waiting
            }
        )
        // Posted on the root view to run on the main thread after CLOSE_DELAY_MS, once for each
        // redraw that shows success.
        if (isSuccess) {
            viewBinding.root.postDelayed({ presenter.onSuccessShown() }, CLOSE_DELAY_MS)
        }
    }


    override fun close() {
        // Allows dismissal even after state is saved, when a plain dismiss would throw.
        dismissAllowingStateLoss()
    }
}
