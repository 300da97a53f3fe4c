/*
 * Shows the screen where the user picks whether money goes to the account or to a card, and
 * connects or disconnects that account. The presenter drives the view through the render and show
 * methods of PaymentMethodView. User input goes back to the presenter: radio changes, the
 * add/remove icon, and toolbar back. Dialogs are opened through mainActivityRouter, and their
 * answers return as fragment results keyed by the request codes in the companion object. Those
 * answers are forwarded to the presenter, so each dialog's request code must match the key of its
 * listener in onCreate.
 */
package ru.zenrenix.www.account.paymentmethod.presentation

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.databinding.FragmentPaymentMethodBinding
import ru.zenrenix.www.account.paymentmethod.domain.PaymentMethod
import ru.zenrenix.www.account.paymentmethod.domain.PaymentMethodAccount
import ru.zenrenix.www.account.paymentmethod.domain.PaymentMethodState
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.dialog.MessageDialogResult
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener

@AndroidEntryPoint(BaseFragment::class)
class PaymentMethodFragment :
    Hilt_PaymentMethodFragment<FragmentPaymentMethodBinding, PaymentMethodState, PaymentMethodParcelableState, PaymentMethodPresenter>(),
    PaymentMethodView {

    /**
     * Maps the checked radio id to a boolean for the presenter, where true means payment to
     * account; any other id throws IllegalStateException through error().
     */
    private val paymentMethodCheckedListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        val isPaymentToAccountChecked = when (checkedId) {
            R.id.radio_button_payment_to_account -> true
            R.id.radio_button_payment_to_card -> false
            else -> error("Unsupported payment type")
        }

        presenter.onPaymentMethodChanged(isPaymentToAccountChecked)
    }

    /**
     * attachToParent is false, so the container is used only for layout params and the view is not
     * added to it here.
     */
    override fun inflateBinding(container: ViewGroup?): FragmentPaymentMethodBinding =
        FragmentPaymentMethodBinding.inflate(layoutInflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These listeners are registered in onCreate rather than with the view, so results
        // delivered after the fragment is recreated are still received; each key matches the
        // requestCode passed when the dialog is shown.
        setFragmentResultListener(EDIT_PHONE_REQUEST_CODE) { _, bundle ->
            val phone = bundle.getString("EDIT_TEXT_DIALOG_RESULT")
            // A missing string in the result bundle means no phone was returned, and the presenter
            // is not called.
            if (phone != null) {
                presenter.onEditPhoneDialogResult(phone)
            }
        }
        // isOk is null when the bundle holds no value or a value that is not a
        // MessageDialogResult; removal proceeds only on an explicit OK, and any other button is
        // ignored.
        setFragmentResultListener(REMOVE_VIRTUAL_ACCOUNT_REQUEST_CODE) { _, bundle ->
            val isOk = bundle.get("MESSAGE_DIALOG_RESULT")
                .let { it as? MessageDialogResult }
                ?.let { (it == MessageDialogResult.OK) }
            if (isOk != null && isOk) {
                presenter.onRemoveAccountDialogOkResult()
            }
        }
    }

    /**
     * Listeners are attached after super has restored the view hierarchy, so checked states
     * replayed by restoration do not reach the presenter as user changes.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener { mainActivityRouter.back() }

            layoutPaymentMethodAccount.imageAddRemoveAccount.setThrottleClickListener {
                presenter.onAddRemoveAccountClick()
            }

            layoutPaymentMethod.radioGroupPaymentMethod.setOnCheckedChangeListener(
                paymentMethodCheckedListener
            )
        }
    }

    /**
     * With an account present, the status text is shown and the icon becomes a gray remove icon;
     * without one, the status is hidden and the icon becomes an accent-tinted add icon.
     */
    override fun renderPaymentMethodAccount(isAccountPresent: Boolean) {
        binding.layoutPaymentMethodAccount.run {
            textAccount.text = if (isAccountPresent) {
                getString(R.string.account_ckassa)
            } else {
                getString(R.string.connect_account_ckassa)
            }

            textAccountStatus.isVisible = isAccountPresent

            val (addRemoveImageDrawableRes, addRemoveImageTintColorRes) = if (isAccountPresent) {
                R.drawable.ic_remove to R.color.uikit_gray3_gray4
            } else {
                R.drawable.ic_add to R.color.accent
            }

            imageAddRemoveAccount.setImageResource(addRemoveImageDrawableRes)
            imageAddRemoveAccount.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), addRemoveImageTintColorRes))
        }
    }

    /**
     * The description text is only rebuilt when visible; when hidden, the previous text stays in
     * the TextView.
     */
    override fun renderPaymentMethodDescription(isVisible: Boolean) {
        binding.layoutPaymentMethodDescription.root.isVisible = isVisible

        if (isVisible) {
            val text = getString(R.string.payment_money_to_card_description)
            // The string marks its link with apostrophes; for example, quotes at indices 5 and 12
            // give a span from 6 to 12, covering the characters between them without the quotes.
            val indexOfFirstQuote = text.indexOfFirst { it == MAGIC_CHAR_INDEX }
            val indexOfLastQuote = text.indexOfLast { it == MAGIC_CHAR_INDEX }

            // If the string has no apostrophe, the text is left unchanged and no link is set.
            if (indexOfFirstQuote >= 0 && indexOfLastQuote > 0) {
                val linkTextView =
                    binding.layoutPaymentMethodDescription.textAddAccountDescription
                linkTextView.text = SpannableString(text).apply {
                    setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                router.openApplicationWithMarket(linkTextView.context, PACKAGE_NAME_CKASSA)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = ContextCompat.getColor(linkTextView.context, R.color.Blue_1)
                            }
                        },
                        indexOfFirstQuote.inc(),
                        indexOfLastQuote,
                        0
                    )
                }

                // Without LinkMovementMethod, taps on the ClickableSpan would not call onClick.
                linkTextView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * When account is null, only the block's visibility changes and the radio buttons keep their
     * previous labels and checked state.
     */
    override fun renderPaymentMethod(isVisible: Boolean, account: PaymentMethodAccount?) {
        with(binding.layoutPaymentMethod) {
            root.isVisible = isVisible

            if (account != null) {
                val paymentLabel: String
                val paymentLabelColor: Int
                val paymentLabelIsClickable: Boolean

                when (account.paymentMethod) {
                    PaymentMethod.PAYMENT_TO_CARD_LITE -> {
                        paymentLabel = getString(R.string.replenish_money_to_lite_card)
                        paymentLabelColor = R.color.uikit_text
                        paymentLabelIsClickable = true
                    }

                    PaymentMethod.PAYMENT_TO_SBP -> {
                        paymentLabel = getString(R.string.get_money_to_card_via_sbp)
                        paymentLabelColor = R.color.uikit_text
                        paymentLabelIsClickable = true
                    }

                    // In this case the card option is shown as a red, disabled notice with no
                    // radio indicator, so the user cannot pick it.
                    PaymentMethod.PAYMENT_TO_ACCOUNT -> {
                        paymentLabel = getString(R.string.payments_to_card_disabled_check_settings_of_ckassa)
                        paymentLabelColor = R.color.Red_1
                        paymentLabelIsClickable = false
                    }
                }

                radioButtonPaymentToCard.text = paymentLabel
                radioButtonPaymentToCard.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        paymentLabelColor
                    )
                )
                radioButtonPaymentToCard.isEnabled = paymentLabelIsClickable
                // The radio indicator is drawn as the end (right) compound drawable, and only
                // while the card option is enabled.
                radioButtonPaymentToCard.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    if (paymentLabelIsClickable) {
                        ContextCompat.getDrawable(requireContext(), R.drawable.sel_radio_button)
                    } else {
                        null
                    },
                    null
                )

                // Card is checked only if payment is enabled and the method is card lite or SBP;
                // for example, SBP with isPaymentEnabled false checks the account button instead.
                val checkedRadioButtonId = if (
                    account.isPaymentEnabled &&
                    (account.paymentMethod == PaymentMethod.PAYMENT_TO_CARD_LITE ||
                        account.paymentMethod == PaymentMethod.PAYMENT_TO_SBP)
                ) {
                    R.id.radio_button_payment_to_card
                } else {
                    R.id.radio_button_payment_to_account
                }

                // The listener is detached around check() so this programmatic selection is not
                // reported back to the presenter as a user change, which would loop render and
                // change.
                radioGroupPaymentMethod.setOnCheckedChangeListener(null)
                radioGroupPaymentMethod.check(checkedRadioButtonId)
                radioGroupPaymentMethod.setOnCheckedChangeListener(paymentMethodCheckedListener)
            }
        }
    }

    /**
     * The entered phone returns through the EDIT_PHONE_REQUEST_CODE listener registered in
     * onCreate.
     */
    override fun showEditPhoneDialog() {
        mainActivityRouter.showEditTextDialog(
            requestCode = EDIT_PHONE_REQUEST_CODE,
            title = "",
            text = getString(R.string.enter_phone_number_has_chosen_in_ckassa),
            hint = "+7",
            mask = "+[0] ([000]) [000] [00] [009999]",
            onlyNumbers = true
        )
    }

    /**
     * Confirmation returns through the REMOVE_VIRTUAL_ACCOUNT_REQUEST_CODE listener, which acts
     * only on OK.
     */
    override fun showRemoveAccountDialog() {
        mainActivityRouter.showMessageDialog(
            requestCode = REMOVE_VIRTUAL_ACCOUNT_REQUEST_CODE,
            title = getString(R.string.s_confirm_operation),
            message = getString(R.string.are_you_really_want_disconnect_ckassa),
            neutralButtonText = getString(R.string.s_cancel)
        )
    }

    override fun showProgressDialog() {
        mainActivityRouter.showProgressDialog()
    }

    override fun hideProgressDialog() {
        mainActivityRouter.hideProgressDialog()
    }

    override fun showMessage(message: String) {
        mainActivityRouter.showSnackBar(binding.root, message = message)
    }

    companion object {
        /**
         * The delimiter searched for in the description string to find the start and end of the
         * clickable link.
         */
        private const val MAGIC_CHAR_INDEX = '\''
        private const val PACKAGE_NAME_CKASSA = "ru.pay.bisys.centralkass"
        private const val EDIT_PHONE_REQUEST_CODE = "EDIT_PHONE_REQUEST_CODE"
        private const val REMOVE_VIRTUAL_ACCOUNT_REQUEST_CODE =
            "REMOVE_VIRTUAL_ACCOUNT_REQUEST_CODE"
    }
}
