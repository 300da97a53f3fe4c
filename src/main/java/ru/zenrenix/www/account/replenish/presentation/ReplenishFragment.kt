/*
 * Shows the replenish screen and sends every user action to ReplenishPresenter, which answers
 * through the ReplenishView methods below. The add-card screen and the dialogs open through
 * mainActivityRouter under a request key. Their answers come back through the fragment result
 * listeners registered in onCreate. The list uses a MultiHolderAdapter that picks a view holder by
 * item type id, so every kind of item the presenter emits needs a creator registered in
 * onViewCreated. The presenter holds the state, and the fragment only draws what it is told.
 */
package ru.zenrenix.www.account.replenish.presentation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.addbankcard.presentation.ADD_BANK_CARD_RESULT_IS_SUCCESS
import ru.zenrenix.www.account.core.domain.Account
import ru.zenrenix.www.account.core.presentation.adapter.AddBankCardItem
import ru.zenrenix.www.account.core.presentation.adapter.AddBankCardViewHolder
import ru.zenrenix.www.account.core.presentation.adapter.BankCardItem
import ru.zenrenix.www.account.core.presentation.adapter.BankCardPaymentType
import ru.zenrenix.www.account.core.presentation.adapter.BankCardTitleItem
import ru.zenrenix.www.account.core.presentation.adapter.BankCardTitleViewHolder
import ru.zenrenix.www.account.core.presentation.adapter.BankCardViewHolder
import ru.zenrenix.www.account.databinding.FragmentReplenishBinding
import ru.zenrenix.www.account.replenish.domain.ReplenishState
import ru.zenrenix.www.account.replenish.presentation.adapter.ReplenishDescriptionItem
import ru.zenrenix.www.account.replenish.presentation.adapter.ReplenishDescriptionViewHolder
import ru.zenrenix.www.account.replenish.presentation.adapter.ReplenishItemType
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.account.BankCardOperationType
import ru.zenrenix.www.core.presentation.dialog.MessageDialogResult
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter

/**
 * The BaseFragment argument and the Hilt_ReplenishFragment supertype go together. The type
 * arguments bind this screen to its binding, ReplenishState, ReplenishParcelableState and
 * ReplenishPresenter.
 */
@AndroidEntryPoint(BaseFragment::class)
class ReplenishFragment :
    Hilt_ReplenishFragment<FragmentReplenishBinding, ReplenishState, ReplenishParcelableState, ReplenishPresenter>(),
    ReplenishView {

    /**
     * One adapter lives for the whole life of the fragment and draws whatever list renderList
     * submits.
     */
    private val listAdapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    override fun inflateBinding(container: ViewGroup?): FragmentReplenishBinding =
        FragmentReplenishBinding.inflate(layoutInflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each listener is set once per fragment instance in onCreate. Its key must match the
        // requestCode used when the matching screen or dialog is opened below, or the answer is
        // never delivered here.
        setFragmentResultListener(REPLENISH_ADD_BANK_CARD_REQUEST_CODE) { _, bundle ->
            presenter.onAddBankCardResult(bundle.getBoolean(ADD_BANK_CARD_RESULT_IS_SUCCESS))
        }
        setFragmentResultListener(REPLENISH_REMOVE_BANK_CARD_REQUEST_CODE) { _, bundle ->
            val bankCardId = bundle.getString("MESSAGE_DIALOG_DATA")
            // Acts only on an OK result that also carries the card id sent as data in
            // showRemoveBankCardDialog. A cancel or a missing id leaves the card in place.
            if (bundle.get("MESSAGE_DIALOG_RESULT") == MessageDialogResult.OK && bankCardId != null) {
                presenter.onRemoveBankCardDialogOk(bankCardId)
            }
        }
        setFragmentResultListener(REPLENISH_DIALOG_CONFIRMATION_REQUEST_CODE) { _, bundle ->
            val code = bundle.getString("EDIT_TEXT_DIALOG_RESULT")
            // A null or empty code counts as a dismissed dialog, so the pending replenish is
            // cancelled rather than confirmed. Any other text goes to the presenter unchanged as
            // the code.
            if (code.isNullOrEmpty()) {
                presenter.onConfirmationCodeCancel()
            } else {
                presenter.onConfirmationCodeResult(code)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each creator maps a view type id to a layout and a holder, and an item whose typeId has
        // no creator here cannot be shown. The sample items passed to the constructors are built
        // only to read their typeId.
        listAdapter.registerViewHolderCreators(
            object : BaseViewHolderCreator<ReplenishDescriptionItem, ReplenishDescriptionViewHolder>(
                ReplenishItemType.DESCRIPTION.ordinal, R.layout.item_replenish_description
            ) {
                override fun createViewHolder(itemView: View) = ReplenishDescriptionViewHolder(itemView)
            },
            object : BaseViewHolderCreator<BankCardTitleItem, BankCardTitleViewHolder>(
                BankCardTitleItem(paymentType = BankCardPaymentType.REPLENISH).typeId, R.layout.item_bank_card_title
            ) {
                override fun createViewHolder(itemView: View) = BankCardTitleViewHolder(itemView)
            },
            object : BaseViewHolderCreator<BankCardItem, BankCardViewHolder>(
                BankCardItem(cardId = "", number = "", isChecked = false).typeId, R.layout.item_bank_card
            ) {
                // Both callbacks pass the card id up: the first selects the card, the second asks
                // to remove it.
                override fun createViewHolder(itemView: View) = BankCardViewHolder(
                    itemView,
                    { presenter.onBankCardClick(it) },
                    { presenter.onRemoveBankCardClick(it) }
                )
            },
            object : BaseViewHolderCreator<AddBankCardItem, AddBankCardViewHolder>(
                AddBankCardItem().typeId, R.layout.item_add_bank_card
            ) {
                override fun createViewHolder(itemView: View) =
                    AddBankCardViewHolder(itemView) { presenter.onAddBankCardClick() }
            }
        )

        with(binding) {
            toolbar.setNavigationOnClickListener { mainActivityRouter.back() }
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = listAdapter
            // Each edit sends the whole current text, not just the change, and a null Editable is
            // sent as an empty string. The presenter passes it to interactor.setSum unchanged.
            editTextSum.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    presenter.onSumChanged(s?.toString().orEmpty())
                }
            })
            buttonReplenish.setThrottleClickListener { presenter.onReplenishClick() }
        }
    }

    /**
     * When this screen resumes after the bank's web page, the presenter uses this call to read the
     * payment result again.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun renderAccount(account: Account) {
        // The main account shows a fixed label instead of its own name.
        binding.layoutAccount.accountName.text =
            if (account.isMain) getString(R.string.s_main_account) else account.name
        // Uses two decimals in the default locale, then the currency. For example, a sum of 1500.5
        // shows as 1500.50 followed by account.currency. The decimal separator can be a comma in
        // some locales.
        binding.layoutAccount.accountSum.text = "${String.format("%.2f", account.sum)} ${account.currency}"
    }

    override fun renderList(list: List<BaseListItem>) {
        listAdapter.submitList(list)
    }

    /**
     * Both flags come straight from ReplenishState. The progress bar is hidden with GONE, so it
     * takes no space.
     */
    override fun renderButtonReplenish(isEnabled: Boolean, isProgressVisible: Boolean) {
        binding.buttonReplenish.isEnabled = isEnabled
        binding.progressBar.visibility = if (isProgressVisible) View.VISIBLE else View.GONE
    }

    override fun showMessage(message: String) {
        mainActivityRouter.showSnackBar(binding.root, message = message)
    }

    override fun showAddBankCard() {
        mainActivityRouter.showAddBankCard(REPLENISH_ADD_BANK_CARD_REQUEST_CODE, BankCardOperationType.REPLENISH)
    }

    /**
     * The card id travels as dialog data and comes back under MESSAGE_DIALOG_DATA to the remove
     * listener in onCreate.
     */
    override fun showRemoveBankCardDialog(bankCardId: String) {
        mainActivityRouter.showMessageDialog(
            requestCode = REPLENISH_REMOVE_BANK_CARD_REQUEST_CODE,
            title = getString(R.string.s_confirm_operation),
            message = getString(R.string.remove_bank_card_question),
            neutralButtonText = getString(R.string.s_cancel),
            data = bankCardId
        )
    }

    override fun showReplenishWebConfirmation(url: String) {
        mainActivityRouter.showReplenishWebConfirmation(url)
    }

    /**
     * The typed code comes back under EDIT_TEXT_DIALOG_RESULT to the confirmation listener in
     * onCreate.
     */
    override fun showReplenishConfirmationDialog() {
        mainActivityRouter.showEditTextDialog(
            requestCode = REPLENISH_DIALOG_CONFIRMATION_REQUEST_CODE,
            title = getString(R.string.s_confirm_operation),
            text = getString(R.string.replenish_confirmation_code),
            onlyNumbers = true
        )
    }

    override fun close() {
        mainActivityRouter.back()
    }
}

/**
 * This is the argument key under which the caller passes the AccountParcelable, and
 * ReplenishPresentationModule reads it to provide the account.
 */
const val REPLENISH_ARGUMENT_ACCOUNT = "REPLENISH_ARGUMENT_ACCOUNT"
/**
 * These request keys pair each opened screen or dialog with its result listener in onCreate.
 */
private const val REPLENISH_DIALOG_CONFIRMATION_REQUEST_CODE = "REPLENISH_DIALOG_CONFIRMATION_REQUEST_CODE"
private const val REPLENISH_ADD_BANK_CARD_REQUEST_CODE = "REPLENISH_ADD_BANK_CARD_REQUEST_CODE"
private const val REPLENISH_REMOVE_BANK_CARD_REQUEST_CODE = "REPLENISH_REMOVE_BANK_CARD_REQUEST_CODE"
private const val REPLENISH_WEB_CONFIRMATION_REQUEST_CODE = "REPLENISH_WEB_CONFIRMATION_REQUEST_CODE"
