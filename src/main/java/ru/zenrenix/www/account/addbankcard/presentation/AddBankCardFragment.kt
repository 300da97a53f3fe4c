/*
 * Collects phone, email and card fields for adding a bank card and passes every edit to the
 * presenter, along with a regex check of the text's shape where the field has one. The presenter
 * answers through the AddBankCardView render and show methods, which toggle field visibility,
 * error outlines, the agreement row and the add button, or open other screens through the router.
 * Those screens reply with fragment results under private request codes. On success, this fragment
 * posts its own result under the request code its caller passed in and then goes back.
 */
package ru.zenrenix.www.account.addbankcard.presentation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.addbankcard.domain.AddBankCardState
import ru.zenrenix.www.account.databinding.FragmentAddBankCardBinding
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener

/**
 * No input-mask library is at hand, so each field tells whether its text fills the mask by the
 * same rule the mask would apply.
 */
@AndroidEntryPoint(BaseFragment::class)
internal class AddBankCardFragment :
    Hilt_AddBankCardFragment<FragmentAddBankCardBinding, AddBankCardState, AddBankCardParcelableState, AddBankCardPresenter>(),
    AddBankCardView {

    /**
     * Only closeWithSuccess reads this, so a missing request code throws when the result is about
     * to be posted, not when the fragment opens.
     */
    private val argumentRequestCode: String by lazy {
        arguments?.getString(ADD_BANK_CARD_ARGUMENT_REQUEST_CODE)
            ?: throw IllegalArgumentException("AddBankCardFragment: argument request code isn't specified")
    }

    override fun inflateBinding(container: ViewGroup?): FragmentAddBankCardBinding =
        FragmentAddBankCardBinding.inflate(layoutInflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listeners are registered in onCreate, not with the view, so a result set while
        // another screen is on top still reaches the presenter once this fragment is started
        // again. A missing key reads as false.
        setFragmentResultListener(ADD_BANK_CARD_WEB_REQUEST_CODE) { _, bundle ->
            presenter.onWebConfirmationResult(bundle.getBoolean("ADD_BANK_CARD_WEB_CONFIRMATION_RESULT_IS_SUCCESS"))
        }
        // A null dialog result is dropped, so the presenter only ever hears actual text from the
        // sum dialog.
        setFragmentResultListener(DIALOG_CONFIRMATION_BY_SUM_REQUEST_CODE) { _, bundle ->
            bundle.getString("EDIT_TEXT_DIALOG_RESULT")?.let { presenter.onConfirmationBySumResult(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener { mainActivityRouter.back() }
            // Regex.matches needs the whole text to fit, so "+79991234567" (11 digits after the
            // plus) passes, while "+7999" or a number without the plus fails.
            editTextPhone.onTextChanged { presenter.onPhoneChanged(it, PHONE_MASK_REGEX.matches(it)) }
            editTextEmail.onTextChanged { presenter.onEmailChanged(it, EMAIL_REGEX.matches(it)) }
            // Spaces between the four groups are optional, so "1234 5678 9012 3456" and
            // "1234567890123456" both pass, while 15 digits or a space inside a group fail.
            editTextCardNumber.onTextChanged { presenter.onCardNumberChanged(it, CARD_NUMBER_REGEX.matches(it)) }
            editTextCardOwner.onTextChanged { presenter.onCardOwnerChanged(it) }
            // Checks shape only: two digits, a slash, two digits, as in "07/27".
            editTextCardExpiryDate.onTextChanged { presenter.onCardExpiryDateChanged(it, CARD_EXPIRY_DATE_REGEX.matches(it)) }
            editTextCardCvv.onTextChanged { presenter.onCardCvvChanged(it, CARD_CVV_REGEX.matches(it)) }
            checkboxAgreement.setOnCheckedChangeListener { _, isChecked -> presenter.onAgreementAcceptChanged(isChecked) }
            textAgreement.setThrottleClickListener { presenter.onAgreementClick() }
            buttonAddBankCard.setThrottleClickListener { presenter.onAddBankCardClick() }
        }
    }

    override fun renderPhone(isError: Boolean) {
        // A single space turns on the error outline with no visible message, because
        // TextInputLayout treats empty error text as clearing the error; null clears it here.
        binding.editLayoutPhone.error = if (isError) " " else null
    }

    override fun renderEmail(isError: Boolean) {
        binding.editLayoutEmail.error = if (isError) " " else null
    }

    override fun renderCardNumber(isVisible: Boolean, isError: Boolean) {
        binding.editLayoutCardNumber.render(isVisible, isError)
    }

    override fun renderCardOwner(isVisible: Boolean, isError: Boolean) {
        binding.editLayoutCardOwner.render(isVisible, isError)
    }

    override fun renderCardExpiryDate(isVisible: Boolean, isError: Boolean) {
        binding.editLayoutCardExpiryDate.render(isVisible, isError)
    }

    override fun renderCardCvv(isVisible: Boolean, isError: Boolean) {
        binding.editLayoutCardCvv.render(isVisible, isError)
    }

    override fun renderAgreement(agreementText: String, isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden checkbox and text take no layout space; both
        // always share one visibility.
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.checkboxAgreement.visibility = visibility
        binding.textAgreement.visibility = visibility
    }

    override fun renderButtonAddBankCard(isEnabled: Boolean) {
        binding.buttonAddBankCard.isEnabled = isEnabled
    }

    override fun showMessage(message: String) {
        mainActivityRouter.showSnackBar(binding.root, message = message)
    }

    override fun showAgreementText(text: String) {
        mainActivityRouter.showAddBankCardAgreement(text)
    }

    override fun showAddBankCardWebConfirmation(url: String) {
        mainActivityRouter.showAddBankCardWebConfirmation(ADD_BANK_CARD_WEB_REQUEST_CODE, url)
    }

    override fun showDialogConfirmationBySum() {
        mainActivityRouter.showEditTextDialog(
            requestCode = DIALOG_CONFIRMATION_BY_SUM_REQUEST_CODE,
            title = getString(R.string.s_confirm_operation),
            text = getString(R.string.add_bank_card_confirmation_by_sum),
            onlyNumbers = true
        )
    }

    /**
     * The result is set before going back, so the caller's listener for argumentRequestCode gets
     * true under ADD_BANK_CARD_RESULT_IS_SUCCESS, and the snackbar is requested while binding
     * still exists.
     */
    override fun closeWithSuccess() {
        setFragmentResult(argumentRequestCode, Bundle().apply { putBoolean(ADD_BANK_CARD_RESULT_IS_SUCCESS, true) })
        showMessage(getString(R.string.add_bank_card_success))
        mainActivityRouter.back()
    }

    /**
     * Shared by the four card fields: a hidden field is GONE, and errors use the same single-space
     * outline as renderPhone.
     */
    private fun com.google.android.material.textfield.TextInputLayout.render(isVisible: Boolean, isError: Boolean) {
        visibility = if (isVisible) View.VISIBLE else View.GONE
        error = if (isError) " " else null
    }

    private fun EditText.onTextChanged(action: (String) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only afterTextChanged is used, so the action sees the full text after each edit,
            // whether typed or set from code; a null Editable becomes "".
            override fun afterTextChanged(s: Editable?) {
                action(s?.toString().orEmpty())
            }
        })
    }
}

/**
 * A plus sign followed by 9 to 15 digits and nothing else; spaces, brackets or dashes make the
 * whole match fail.
 */
private val PHONE_MASK_REGEX = Regex("\\+\\d{9,15}")
private val EMAIL_REGEX = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
private val CARD_NUMBER_REGEX = Regex("\\d{4} ?\\d{4} ?\\d{4} ?\\d{4}")
private val CARD_EXPIRY_DATE_REGEX = Regex("\\d{2}/\\d{2}")
private val CARD_CVV_REGEX = Regex("\\d{3}")

internal const val ADD_BANK_CARD_ARGUMENT_BANK_CARD_OPERATION_TYPE: String =
    "ADD_BANK_CARD_ARGUMENT_BANK_CARD_OPERATION_TYPE"
/**
 * A caller puts its own request code under this key and gets the result back under that code.
 */
const val ADD_BANK_CARD_ARGUMENT_REQUEST_CODE: String = "ADD_BANK_CARD_ARGUMENT_REQUEST_CODE"
const val ADD_BANK_CARD_RESULT_IS_SUCCESS: String = "ADD_BANK_CARDRESULT_IS_SUCCESS"
private const val ADD_BANK_CARD_WEB_REQUEST_CODE: String = "ADD_BANK_CARD_WEB_REQUEST_CODE"
private const val DIALOG_CONFIRMATION_BY_SUM_REQUEST_CODE: String =
    "DIALOG_CONFIRMATION_BY_SUM_REQUEST_CODE"
private const val CARD_NUMBER_MASK = "[0000] [0000] [0000] [0000]"
private const val CARD_EXPIRY_DATE_MASK = "[00]{/}[00]"
private const val CARD_CVV_MASK = "[000]"
private const val PHONE_MASK = "+[000000000][999999]"
