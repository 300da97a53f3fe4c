/*
 * Runs the screen where the user enters an SMS confirmation code, acting as the passive view that
 * a presenter drives through the render and show callbacks below. onViewCreated wires the input
 * field and buttons, then tells the presenter whether this is a recovery flow, taken from the
 * fragment arguments. Typed digits go to the presenter, and button taps call presenter actions and
 * send analytics events through AuthMainActivity. While resumed, the fragment starts SMS User
 * Consent and registers a broadcast receiver whose consent intent is launched through the
 * activity; onPause unregisters it. A successful response either navigates to the result screen or
 * finishes the activity.
 */
package ru.zenrenix.www.authorization.authsms.presentation

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.phone.SmsRetriever
import dagger.hilt.android.AndroidEntryPoint
import java.util.regex.Pattern
import ru.zenrenix.www.authorization.R
import ru.zenrenix.www.authorization.SmsReceiver
import ru.zenrenix.www.authorization.authmain.presentation.AuthMainActivity
import ru.zenrenix.www.authorization.authsms.domain.AuthSmsState
import ru.zenrenix.www.authorization.authsms.domain.FieldResult
import ru.zenrenix.www.authorization.core.domain.AuthWithSmsResponse
import ru.zenrenix.www.authorization.databinding.FragmentAuthSmsBinding
import ru.zenrenix.www.authorization.utils.FinishActivityListener
import ru.zenrenix.www.core.data.analytics.EventModel
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BaseFragment

@AndroidEntryPoint(BaseFragment::class)
class AuthSmsFragment : Hilt_AuthSmsFragment<FragmentAuthSmsBinding, AuthSmsState, AuthSmsParcelableState, AuthSmsPresenter>(),
    AuthSmsView {

    /**
     * Screen-specific value that overrides the analytic constant declared by the base fragment.
     */
    override var analyticConstant: String = "on_show_input_sms"

    /**
     * Recreated on every resume by registerToSmsBroadcastReceiver and unregistered in onPause, so
     * each resume-pause cycle has its own registered instance.
     */
    private lateinit var smsReceiver: SmsReceiver

    override fun inflateBinding(container: ViewGroup?): FragmentAuthSmsBinding =
        FragmentAuthSmsBinding.inflate(layoutInflater)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before the presenter is notified, so any render call the
        // presenter makes in response finds the views ready. If the argument is missing, the
        // recovery flag defaults to false.
        initViews()
        presenter.onFirstViewAttached(arguments?.getBoolean(ARGUMENT_RECOVERY) ?: false)
    }

    override fun onResume() {
        super.onResume()
        // The receiver is registered only while the fragment is resumed. It is paired with the
        // unregister call in onPause.
        registerSMSReceiver()
    }

    override fun onPause() {
        super.onPause()
        binding.editCode.clearFocus()
        unRegisterSMSReceiver()
    }

    private fun initViews() = with(binding) {
        layoutCode.error = null
        layoutCode.isErrorEnabled = false
        // The button starts disabled. It becomes enabled only when the presenter calls
        // renderEnterButton.
        buttonConfirm.isEnabled = false
        editCode.filters = arrayOf(codeFilter)
        // Every change clears the shown error and passes the whole current text to the presenter.
        // This includes text set programmatically by renderSMSCode.
        editCode.doAfterTextChanged {
            layoutCode.error = null
            layoutCode.isErrorEnabled = false
            presenter.onEditText(it.toString())
        }
        textWrongNumber.setOnClickListener {
            findNavController().popBackStack()
            (requireActivity() as? AuthMainActivity)?.sendStatEvent(EventModel("on_wrong_number"))
        }
        textSendAgain.setOnClickListener {
            LogUtils.debug("observeSuccessConnected textSendAgain.setOnClickListener")
            presenter.onSendSmsClick()
            (requireActivity() as? AuthMainActivity)?.sendStatEvent(EventModel("on_send_again"))
        }
        buttonConfirm.setOnClickListener {
            presenter.onEnterButtonClick(editCode.text.toString())
            (requireActivity() as? AuthMainActivity)?.sendStatEvent(EventModel("on_sms_confirm_click"))
        }
    }

    /**
     * A positive sec updates the label text. For zero or a negative value the label is hidden but
     * keeps its layout space, and its old text is left unchanged.
     */
    override fun renderTime(sec: Int, timeStr: String) = with(binding) {
        if (sec > 0) {
            textSendAgainTimer.text = getString(R.string.s_auth_sms_send_again_timer, timeStr)
        }
        LogUtils.debug("renderTime $sec")
        textSendAgainTimer.isInvisible = sec <= 0
    }

    override fun renderEnterButton(enableEnterButton: Boolean) {
        binding.buttonConfirm.isEnabled = enableEnterButton
    }

    override fun renderSendCode(isVisible: Boolean) {
        // isInvisible keeps the view's space in the layout, so the surrounding views do not shift
        // when the link appears or disappears.
        binding.textSendAgain.isInvisible = !isVisible
    }

    /**
     * Each error case requests focus and shows its own string under the code field. ClearError
     * removes the error, and any other FieldResult leaves the UI unchanged.
     */
    override fun renderFieldError(field: FieldResult) {
        when (field) {
            FieldResult.ClearError -> clearError()
            FieldResult.IncorrectPhone -> setViewFocusAndError(R.string.s_auth_sms_error_incorrect_phone)
            FieldResult.CantAuthOrRecoveryBySMS -> setViewFocusAndError(R.string.s_auth_sms_error_cant_by_sms)
            FieldResult.PhoneNotFound -> setViewFocusAndError(R.string.s_auth_sms_error_phone_not_found)
            FieldResult.WaitCode -> setViewFocusAndError(R.string.s_auth_sms_error_wait_code)
            FieldResult.CrewNotFound -> setViewFocusAndError(R.string.s_auth_sms_error_crew_not_found)
            FieldResult.DriverFired -> setViewFocusAndError(R.string.s_auth_sms_error_driver_fired)
            FieldResult.DriverBlock -> setViewFocusAndError(R.string.s_auth_sms_error_driver_block)
            FieldResult.OutOfTime -> setViewFocusAndError(R.string.s_auth_sms_error_oud_time)
            FieldResult.IncorrectCode -> setViewFocusAndError(R.string.s_auth_sms_error_incorrect_code)
            else -> {}
        }
    }

    override fun renderRequestSuccessStartAuth() {
        val messageSuccess = getString(R.string.s_auth_sms_success)
        mainActivityRouter.showSnackBar(binding.root, message = messageSuccess)
    }

    override fun renderSMSCode(smsCode: String) {
        // setText fires the doAfterTextChanged listener, so a code retrieved from SMS reaches
        // presenter.onEditText the same way typed input does. It also passes through codeFilter.
        binding.editCode.setText(smsCode)
    }

    @SuppressLint("StringFormatMatches")
    override fun renderPhone(phone: String) {
        binding.textHint.text = getString(R.string.s_auth_sms_hint, phone)
    }

    override fun renderResponseAuth(result: AuthWithSmsResponse) = with(binding) {
        // Nothing happens unless isResponse is set. In recovery, login and password are passed to
        // the result screen under the keys shown. Otherwise the activity is finished, but only if
        // it implements FinishActivityListener.
        if (result.isResponse) {
            when {
                result.recovery ->
                    findNavController().navigate(
                        R.id.action_fragment_auth_sms_to_fragment_auth_result,
                        bundleOf(
                            "ARGUMENT_LOGIN" to result.login,
                            "ARGUMENT_PASSWORD" to result.password
                        )
                    )
                else -> (activity as? FinishActivityListener)?.finishActivity(true, false)
            }
        }
    }

    override fun showNetworkError() =
        mainActivityRouter.showSnackBar(
            binding.root,
            message = getString(R.string.server_is_not_responding)
        )

    override fun showWaitingMessage(timeStr: String) {
        // A blank timeStr shows the old-code message. Any other value, for example "00:42", is
        // formatted into the resend-timer string.
        val message = when (timeStr.isBlank()) {
            true -> getString(R.string.old_sms_code)
            else -> getString(R.string.s_auth_sms_send_again_timer, timeStr)
        }
        mainActivityRouter.showSnackBar(binding.root, message = message)
    }

    // Rejects any input that contains a non-digit character
    private val codeFilter = InputFilter { source, start, end, _, _, _ ->
        for (i in start until end) {
            // Each character is matched on its own. One non-digit anywhere in the inserted range,
            // for example pasting "12a4", makes the filter return an empty string, so the whole
            // chunk is dropped.
            if (!Pattern.compile("[0123456789]*").matcher(source[i].toString()).matches()) {
                return@InputFilter ""
            }
        }
        // Returning null tells the framework to accept the source text unchanged.
        null
    }

    private fun setViewFocusAndError(stringId: Int) {
        binding.editCode.requestFocus()
        binding.layoutCode.error = requireContext().getString(stringId)
    }


    private fun clearError() {
        binding.layoutCode.error = null
        // Turning error mode off also removes the space the error line takes below the field.
        binding.layoutCode.isErrorEnabled = false
    }

    private fun registerSMSReceiver() {
        context?.let {
            // With a null sender, SMS User Consent listens for a one-time-code message from any
            // sender.
            SmsRetriever.getClient(it).startSmsUserConsent(null)
            registerToSmsBroadcastReceiver()
        }
    }

    private fun registerToSmsBroadcastReceiver() {
        // The listener is set on SmsReceiver itself rather than on an instance. Each registration
        // replaces the previous listener.
        SmsReceiver.setSmsBroadcastReceiverListener(object : SmsReceiver.SmsBroadcastReceiverListener {
            override fun onSuccess(intent: Intent) {
                intent?.let { inIntent ->
                    val message = inIntent.extras
                    LogUtils.debug("registerToSmsBroadcastReceiver onSuccess")
                    message?.let { extras ->
                        val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        consentIntent?.let { extraConsentIntent ->
                            (activity as AuthMainActivity).startActivityForResult(extraConsentIntent, 0)
                        }
                    }
                }
            }

            override fun onFailure() {
                LogUtils.debug("registerToSmsBroadcastReceiver onFailure")
            }
        })
        smsReceiver = SmsReceiver()
        LogUtils.debug("registerToSmsBroadcastReceiver")
        // Requiring the SmsRetriever send permission keeps other apps from faking the
        // retrieved-SMS broadcast; the receiver is exported so the platform service can deliver it.
        ContextCompat.registerReceiver(requireContext(), smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)
    }

    private fun unRegisterSMSReceiver() {
        try {
            // Unregistering a receiver that is not currently registered throws
            // IllegalArgumentException. That exception is caught here so onPause continues.
            context?.unregisterReceiver(smsReceiver)
        } catch (error: IllegalArgumentException) {
            LogUtils.debug("")
        }
    }

    companion object {
        /**
         * Argument key that onViewCreated reads to choose the recovery flow.
         */
        const val ARGUMENT_RECOVERY = "ARGUMENT_RECOVERY"
        const val ARGUMENT_IS_DUPLICATE_ERROR = "ARGUMENT_IS_DUPLICATE_ERROR"
    }
}
