/*
 * Drives the driver login screen and turns presenter results into view changes. initViews first
 * hides every input and shows the loading spinner. A start flag in the arguments makes
 * onViewCreated tell the presenter to load auth settings. renderServerSettings then shows the
 * login field and switches the form between SMS mode (phone only) and password mode. Enter and
 * keyboard "next" send the three fields to the presenter, whose results come back through the
 * AuthLoginView overrides. onStop saves the typed login and car id.
 */
package ru.zenrenix.www.authorization.authlogin.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.authorization.R
import ru.zenrenix.www.authorization.authlogin.domain.AuthLogin
import ru.zenrenix.www.authorization.authlogin.domain.AuthLoginState
import ru.zenrenix.www.authorization.authlogin.domain.FieldError
import ru.zenrenix.www.authorization.authlogin.domain.Router
import ru.zenrenix.www.authorization.authmain.presentation.AuthMainActivity
import ru.zenrenix.www.authorization.core.domain.AuthServerSettings
import ru.zenrenix.www.authorization.databinding.FragmentAuthBinding
import ru.zenrenix.www.authorization.utils.FinishActivityListener
import ru.zenrenix.www.core.data.analytics.EventModel
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.extensions.renderLinkPart

/**
 * Hilt-injected login fragment. The fields useAuthSMS and useCarId hold the current server mode
 * and car-id mode between the render calls and the click handlers.
 */
@AndroidEntryPoint(BaseFragment::class)
class AuthLoginFragment :
    Hilt_AuthLoginFragment<FragmentAuthBinding, AuthLoginState, AuthLoginParcelableState, AuthLoginPresenter>(),
    AuthLoginView, NextButtonClickListener {

    companion object {
        /**
         * Boolean argument key: when it is true, onViewCreated sets the presenter's auth-settings
         * loading mode and then starts that loading.
         */
        const val ARGUMENT_AUTH_START_CONNECT = "ARGUMENT_AUTH_START_CONNECT"
    }

    override var analyticConstant: String = "on_login_info"

    /**
     * Set only by renderServerSettings. While it is true, checkEnabledButtonEnter no longer needs
     * a password before enabling Enter.
     */
    private var useAuthSMS = false
    /**
     * Copied from AuthLogin in renderData and sent with every enter request, so the presenter
     * knows whether the car id applies.
     */
    private var useCarId = false

    override fun inflateBinding(container: ViewGroup?): FragmentAuthBinding {
        // The container is not used; the binding is inflated without a parent.
        return FragmentAuthBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are put into their hidden, loading state before the presenter may start loading
        // settings below.
        initViews()

        if (arguments?.getBoolean(ARGUMENT_AUTH_START_CONNECT) == true) {
            // The mode flag is set before onLoadingAuthSettingsMode is called.
            presenter.setLoadingAuthSettingsMode((true))
            presenter.onLoadingAuthSettingsMode()
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwarded on every resume, not only the first, so the presenter can refresh the screen
        // each time it comes back.
        presenter.onResume()
    }

    /**
     * Sets up the start state: the car id, password and login layouts are gone, Enter is disabled
     * and progressBarLoad spins. They stay that way until renderServerSettings or renderData
     * reveals them.
     */
    private fun initViews() {
        with(binding) {
            editLogin.addTextChangedListener(ClearLoginErrorWatcher(this, this@AuthLoginFragment))
            editPassword.addTextChangedListener(ClearPasswordErrorWatcher(this, this@AuthLoginFragment))
            editCarId.addTextChangedListener(ClearCarIdErrorWatcher(this, this@AuthLoginFragment))
            layoutCarId.visibility = View.GONE
            layoutPassword.visibility = View.GONE
            layoutLogin.visibility = View.GONE
            editLogin.hint = getString(R.string.pref_login_or_phone)
            editPassword.hint = getString(R.string.pref_pass)
            editCarId.hint = getString(R.string.s_auth_car_id)
            buttonEnter.isEnabled = false
            forgotPassword.visibility = View.GONE
            progressBarLoad.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            buttonEnter.setOnClickListener {
                // All three texts are read even while the car id layout is hidden; the useCarId
                // flag tells the presenter whether the car id counts.
                presenter.onEnterButtonClick(
                    login = editLogin.text.toString(),
                    password = editPassword.text.toString(),
                    carId = editCarId.text.toString(),
                    useCarId = useCarId
                )
                (requireActivity() as? AuthMainActivity)?.sendStatEvent(
                    EventModel("on_driver_enter_click")
                )
            }

            forgotPassword.setOnClickListener {
                // The old password error and the typed password are cleared before the presenter
                // checks the phone in the login field.
                with(layoutPassword) {
                    error = null
                    isErrorEnabled = false
                }
                editPassword.text?.clear()
                presenter.checkPhone(editLogin.text.toString())
                (requireActivity() as? AuthMainActivity)?.sendStatEvent(
                    EventModel("on_forgot_password")
                )
            }

            renderTextAgreement()
        }
    }

    /**
     * Enter is enabled when the login is non-empty and either SMS mode is on or a password is
     * typed. Example: login "abc" with an empty password is enabled only when useAuthSMS is true.
     */
    internal fun checkEnabledButtonEnter() {
        binding.buttonEnter.isEnabled =
            binding.editLogin.text.toString().isNotEmpty() && (useAuthSMS || binding.editPassword.text.toString().isNotEmpty())
    }

    override fun renderData(data: AuthLogin) {
        with(binding) {
            // setText fires any attached TextWatchers, so the watchers added in initViews also run
            // on this programmatic update.
            editLogin.setText(data.login)
            useCarId = data.useCarId
            layoutCarId.visibility = if (data.useCarId) View.VISIBLE else View.GONE

            // Login and password visibility change only for a successful candidate; otherwise they
            // keep their current state.
            if (data.isSuccessCandidate) {
                layoutLogin.visibility = if (data.isProgress) View.GONE else View.VISIBLE
                layoutPassword.visibility =
                    if (data.isVisibleCandidatePassword) View.VISIBLE else View.GONE
                // For a candidate, Enter is enabled exactly when the candidate password field is
                // shown.
                buttonEnter.isEnabled = data.isVisibleCandidatePassword
                progressBarLoad.visibility = if (data.isProgress) View.VISIBLE else View.GONE
            }

            editCarId.setText(data.carId)
        }
    }

    /**
     * Each case requests focus on the field's edit and puts the message on its layout. The Enter
     * state is set after the when.
     */
    override fun renderFieldError(field: FieldError) {
        with(binding) {
            when (field) {
                FieldError.Login -> setViewFocusAndError(
                    layoutLogin,
                    editLogin,
                    R.string.s_value_cannot_empty
                )

                FieldError.Phone, FieldError.CheckPhoneError -> setViewFocusAndError(
                    layoutLogin,
                    editLogin,
                    R.string.s_need_write_phone
                )

                FieldError.Password -> setViewFocusAndError(
                    layoutPassword,
                    editPassword,
                    R.string.s_value_cannot_empty
                )

                FieldError.CarId -> setViewFocusAndError(
                    layoutCarId,
                    editCarId,
                    R.string.s_auth_error_car_id
                )

                // The same message goes on both fields. Because each call requests focus, the
                // password field, handled last, ends up focused.
                FieldError.IncorrectLoginOrPass -> {
                    setViewFocusAndError(
                        layoutLogin,
                        editLogin,
                        R.string.login_or_pass_incorrect
                    )
                    setViewFocusAndError(
                        layoutPassword,
                        editPassword,
                        R.string.login_or_pass_incorrect
                    )
                }

                FieldError.Fired -> setViewFocusAndError(layoutLogin, editLogin, R.string.you_fired)
                FieldError.Blocked -> setViewFocusAndError(
                    layoutLogin,
                    editLogin,
                    R.string.you_blocked
                )

                // The car id field is handled second, so it keeps the focus while both fields show
                // the message.
                FieldError.CarDeleted -> {
                    setViewFocusAndError(
                        layoutLogin,
                        editLogin,
                        R.string.your_car_deleted_from_db
                    )
                    setViewFocusAndError(
                        layoutCarId,
                        editCarId,
                        R.string.your_car_deleted_from_db
                    )
                }

                FieldError.CrewDeleted -> setViewFocusAndError(
                    layoutLogin,
                    editLogin,
                    R.string.you_crew_deleted_from_db
                )

                FieldError.NoShift -> setViewFocusAndError(
                    layoutLogin,
                    editLogin,
                    R.string.no_shift
                )

                FieldError.NotFoundCrew -> setViewFocusAndError(
                    layoutLogin,
                    editLogin,
                    R.string.db_not_found_your_crew
                )

                FieldError.NotFoundCar -> setViewFocusAndError(
                    layoutLogin,
                    editLogin,
                    R.string.db_not_found_your_car
                )

                FieldError.ConnectionLimiting -> setViewFocusAndError(
                    layoutLogin,
                    editLogin,
                    R.string.connections_limiting
                )

                FieldError.Deleted -> setViewFocusAndError(
                    layoutLogin,
                    editLogin,
                    R.string.driver_deleted
                )

                FieldError.VersionDontSupport -> setViewFocusAndError(
                    layoutLogin,
                    editLogin,
                    R.string.your_version_dont_support
                )

                //Ошибки авторизации через смс
                FieldError.PhoneNotFound -> setViewFocusAndError(
                    layoutLogin,
                    editLogin,
                    R.string.s_auth_login_send_phone_not_found
                )

                FieldError.IncorrectPhone -> setViewFocusAndError(
                    layoutLogin,
                    editLogin,
                    R.string.s_auth_login_send_incorrect_phone
                )

                FieldError.ConnectError -> setViewFocusAndError(
                    layoutLogin,
                    editLogin,
                    R.string.s_auth_error_title
                )

                FieldError.Collision -> setViewFocusAndError(
                    layoutLogin,
                    editLogin,
                    R.string.s_auth_collision_error
                )

                FieldError.Unknown -> setViewFocusAndError(
                    layoutLogin,
                    editLogin,
                    R.string.unknown_error
                )
                else -> {
                }
            }

            // Enter stays enabled when the error check says there is no error, and also for a
            // Collision even though it is an error. Every other error disables it.
            buttonEnter.isEnabled = !field.isError() || field.isCollision()
        }
    }

    /**
     * INVISIBLE keeps the button's space in the layout, so the progress bar can take its place
     * without the form shifting.
     */
    override fun renderWaitConnect(wait: Boolean) {
        with(binding) {
            buttonEnter.visibility = if (wait) View.INVISIBLE else View.VISIBLE
            progressBar.visibility = if (wait) View.VISIBLE else View.GONE
        }
    }

    /**
     * When the password text is null, the elvis operator gives Unit, so the expression still
     * matches the Unit return type.
     */
    override fun renderClearPassword() = binding.editPassword.text?.clear() ?: Unit

    /**
     * The edit gets focus before the layout gets its error. When this is called twice, the second
     * field keeps the focus.
     */
    private fun setViewFocusAndError(layout: TextInputLayout, edit: EditText, stringId: Int) {
        edit.requestFocus()
        layout.error = requireContext().getString(stringId)
    }

    /**
     * Builds the agreement sentence from the base string plus a suffix chosen by which URLs are
     * non-blank. It then turns the matching phrases into links. Example: with both URLs set, the
     * text is base + " " + policy phrase + " " + the contract-offer agreement phrase.
     */
    private fun renderTextAgreement() {
        val privacyPolicyUrl =
            getString(R.string.privacy_policy)
        val contractOfferUrl =
            getString(R.string.candidate_contract_offer)

        val spannableTextAgreementBuilder: StringBuilder = StringBuilder(
            getString(R.string.s_candidate_registration_agreement))
        var spannableTextAgreement: CharSequence = ""

        if (privacyPolicyUrl.isNotBlank() && contractOfferUrl.isNotBlank()) {
            spannableTextAgreementBuilder.append(" ")
            spannableTextAgreementBuilder.append(getString(R.string.s_candidate_conf_policy))
            spannableTextAgreementBuilder.append(" ")
            spannableTextAgreementBuilder.append(getString(R.string.s_candidate_registration_agreement_contract_offer))
            spannableTextAgreement = spannableTextAgreementBuilder
        } else if (privacyPolicyUrl.isNotBlank()) {
            spannableTextAgreementBuilder.append(" ")
            spannableTextAgreementBuilder.append(getString(R.string.s_candidate_conf_policy))
            spannableTextAgreement = spannableTextAgreementBuilder
        } else {
            spannableTextAgreementBuilder.append(" ")
            spannableTextAgreementBuilder.append(getString(R.string.s_candidate_contract_offer))
            spannableTextAgreement = spannableTextAgreementBuilder
        }
        binding.textAgreement.text = spannableTextAgreement

        // Links are applied to the text already set on textAgreement, one for each non-blank URL.
        // A tap opens that URL through router.openLink.
        if (contractOfferUrl.isNotBlank()) {
            binding.textAgreement.renderLinkPart(
                getString(R.string.s_candidate_contract_offer),
                { router.openLink(requireActivity(), contractOfferUrl) },
                false
            )
        }
        if (privacyPolicyUrl.isNotBlank()) {
            binding.textAgreement.renderLinkPart(
                getString(R.string.s_candidate_conf_policy),
                { router.openLink(requireActivity(), privacyPolicyUrl) },
                false
            )
        }
    }

    /**
     * StartRoute and RouteToHome do nothing here. Password recovery opens the SMS destination with
     * the recovery flag and the duplicate-error flag. Plain SMS auth opens it without arguments.
     */
    override fun routeToNextStep(router: Router) {
        val controller = findNavController()
        when (router) {
            Router.StartRoute -> {}
            is Router.RouteToPasswordRecovery -> controller.navigate(
                R.id.action_fragment_auth_sms,
                bundleOf(
                    "ARGUMENT_RECOVERY" to true,
                    "ARGUMENT_IS_DUPLICATE_ERROR" to router.isDuplicateError
                )
            )
            is Router.RouteToAuthSMS -> controller.navigate(R.id.action_fragment_auth_sms)
            is Router.RouteToHome -> {}
        }
    }

    /**
     * Sends the same enter request as the Enter button, but without the analytics event.
     */
    override fun onNextButtonClick() {
        presenter.onEnterButtonClick(
            login = binding.editLogin.text.toString(),
            password = binding.editPassword.text.toString(),
            carId = binding.editCarId.text.toString(),
            useCarId = useCarId
        )
    }

    /**
     * The fields are saved before super.onStop, while the binding is still in use.
     */
    override fun onStop() {
        with(binding) {
            presenter.saveLoginAndCarId(editLogin.text.toString(), editCarId.text.toString())
        }
        super.onStop()
    }

    /**
     * Only a true result closes the screen, and only if the host activity implements
     * FinishActivityListener.
     */
    override fun renderResultAuth(result: Boolean) {
        if (result) (activity as? FinishActivityListener)?.finishActivity(true, false)
    }

    /**
     * Applies server auth settings. The load spinner hides only once the settings are accepted,
     * and the login field is always shown. In SMS mode the hints switch to phone, while the
     * password, car id and forgot-password views are hidden.
     */
    override fun renderServerSettings(settings: AuthServerSettings) {
        with(binding) {
            LogUtils.debug("renderServerSettings $settings")
            progressBarLoad.visibility =
                if (settings.accepted) View.GONE else View.VISIBLE
            // Enabled unconditionally here, but checkEnabledButtonEnter below overrides it from
            // the current field contents.
            buttonEnter.isEnabled = true

            // Stored before checkEnabledButtonEnter so the button check already uses the new mode.
            // Example: SMS on and an empty login leaves Enter disabled.
            useAuthSMS = settings.useAuthSMS

            layoutLogin.visibility = View.VISIBLE
            textHint.setText(if (useAuthSMS) R.string.s_auth_phone_hint else R.string.s_auth_hint)
            editLogin.hint =
                getString(if (useAuthSMS) R.string.s_auth_phone else R.string.pref_login_or_phone)

            checkEnabledButtonEnter()

            layoutPassword.visibility =
                if (settings.useAuthSMS) View.GONE else View.VISIBLE

            // The car id layout is only hidden here, never shown; renderData is what makes it
            // visible.
            if (layoutCarId.visibility == View.VISIBLE && settings.useAuthSMS)
                layoutCarId.visibility =
                    View.GONE

            forgotPassword.visibility =
                if (settings.useAuthSMS || !settings.usePasswordRecovery) View.GONE else View.VISIBLE
            // The IME action changes to Done only in SMS mode and is never reset here when SMS
            // mode is off.
            if (useAuthSMS) editLogin.imeOptions = EditorInfo.IME_ACTION_DONE
        }
    }
}
