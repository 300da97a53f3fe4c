/*
 * Android screen for withdrawing money from an account. It forwards user input (sum text, card
 * taps, removal confirmations, add-card results and the withdraw button) to WithdrawalPresenter.
 * It draws whatever the presenter pushes back through the WithdrawalView methods. The list uses
 * one MultiHolderAdapter that renderList fills with ready-made items, so the fragment only maps
 * item types to layouts and view holders. Answers from the add-card screen and the confirmation
 * dialog come back through fragment result listeners keyed by the two request codes in the
 * companion object. Those codes must match the ones passed when opening the screens. setState sets
 * only the sum field's error text; everything else arrives through the render calls.
 */
package ru.zenrenix.www.account.withdrawal.presentation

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
import ru.zenrenix.www.account.core.presentation.adapter.BankCardTitleItem
import ru.zenrenix.www.account.core.presentation.adapter.BankCardTitleViewHolder
import ru.zenrenix.www.account.core.presentation.adapter.BankCardViewHolder
import ru.zenrenix.www.account.databinding.FragmentWithdrawalBinding
import ru.zenrenix.www.account.withdrawal.domain.WithdrawalState
import ru.zenrenix.www.account.withdrawal.domain.WithdrawalSumError
import ru.zenrenix.www.account.withdrawal.presentation.adapter.WithdrawalDescriptionItem
import ru.zenrenix.www.account.withdrawal.presentation.adapter.WithdrawalDescriptionViewHolder
import ru.zenrenix.www.account.withdrawal.presentation.adapter.WithdrawalItemType
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.account.BankCardOperationType
import ru.zenrenix.www.core.presentation.dialog.MessageDialogResult
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter

@AndroidEntryPoint(BaseFragment::class)
class WithdrawalFragment :
    Hilt_WithdrawalFragment<FragmentWithdrawalBinding, WithdrawalState, WithdrawalParcelableState, WithdrawalPresenter>(),
    WithdrawalView {

    /**
     * One adapter serves the whole screen; the creators registered in onViewCreated decide how
     * each item type is drawn.
     */
    private val listAdapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    override fun inflateBinding(container: ViewGroup?): FragmentWithdrawalBinding =
        FragmentWithdrawalBinding.inflate(layoutInflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Answer of the add-card screen opened by showAddBankCard under the same key. A missing
        // boolean reads as false, and the presenter reloads cards only on true.
        setFragmentResultListener(WITHDRAWAL_ADD_BANK_CARD_REQUEST_CODE) { _, bundle ->
            presenter.onAddBankCardResult(bundle.getBoolean(ADD_BANK_CARD_RESULT_IS_SUCCESS))
        }
        // Answer of the dialog opened by showRemoveBankCardDialog; the card id comes back as the
        // dialog's data string.
        setFragmentResultListener(WITHDRAWAL_REMOVE_BANK_CARD_REQUEST_CODE) { _, bundle ->
            val bankCardId = bundle.getString("MESSAGE_DIALOG_DATA")
            // Removal runs only when the dialog returned OK and carried a card id; any other
            // result or a missing id does nothing.
            if (bundle.get("MESSAGE_DIALOG_RESULT") == MessageDialogResult.OK && bankCardId != null) {
                presenter.onRemoveBankCardDialogOk(bankCardId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each creator pairs an item type id with a layout and a view holder factory. The
        // description id is its enum ordinal; the title, card and add-card ids are read from
        // sample instances built here.
        listAdapter.registerViewHolderCreators(
            object : BaseViewHolderCreator<WithdrawalDescriptionItem, WithdrawalDescriptionViewHolder>(
                WithdrawalItemType.DESCRIPTION.ordinal, R.layout.item_withdrawal_description
            ) {
                override fun createViewHolder(itemView: View) = WithdrawalDescriptionViewHolder(itemView)
            },
            object : BaseViewHolderCreator<BankCardTitleItem, BankCardTitleViewHolder>(
                BankCardTitleItem(paymentType = ru.zenrenix.www.account.core.presentation.adapter.BankCardPaymentType.WITHDRAWAL).typeId,
                R.layout.item_bank_card_title
            ) {
                override fun createViewHolder(itemView: View) = BankCardTitleViewHolder(itemView)
            },
            object : BaseViewHolderCreator<BankCardItem, BankCardViewHolder>(
                BankCardItem(cardId = "", number = "", isChecked = false).typeId, R.layout.item_bank_card
            ) {
                // A tap on a card selects it, and the remove action asks for confirmation first;
                // both pass the card id to the presenter.
                override fun createViewHolder(itemView: View) = BankCardViewHolder(
                    itemView,
                    { presenter.onBankCardClick(it) },
                    { presenter.onRemoveBankCardClick(it) }
                )
            },
            object : BaseViewHolderCreator<AddBankCardItem, AddBankCardViewHolder>(
                AddBankCardItem().typeId, R.layout.item_add_bank_card
            ) {
                // The add-card row asks the presenter, which opens the add-card screen through
                // showAddBankCard.
                override fun createViewHolder(itemView: View) =
                    AddBankCardViewHolder(itemView) { presenter.onAddBankCardClick() }
            }
        )

        with(binding) {
            // The back arrow leaves the screen the same way close() does.
            toolbar.setNavigationOnClickListener { mainActivityRouter.back() }
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = listAdapter
            editTextSum.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Every edit, including clearing the field, sends the whole current text to the
                // presenter, which hands it unchanged to the interactor; a null Editable becomes
                // an empty string.
                override fun afterTextChanged(s: Editable?) {
                    presenter.onSumChanged(s?.toString().orEmpty())
                }
            })
            // Clicks go through the project's throttled click listener before reaching the
            // presenter.
            buttonWithdrawal.setThrottleClickListener { presenter.onWithdrawalClick() }
        }
    }

    override fun setState(state: WithdrawalState) {
        // Maps the sum error to text under the input; an empty Optional becomes null through
        // orElse(null) and clears the error.
        binding.inputLayoutSum.error = when (state.sumError.orElse(null)) {
            WithdrawalSumError.BELOW_MIN_SUM -> getString(R.string.withdrawal_sum_below_min)
            WithdrawalSumError.OVER_LIMIT_SUM -> getString(R.string.withdrawal_sum_over_limit)
            null -> null
        }
    }

    override fun renderTopMessageReachedLimitSum(isVisible: Boolean) {
        // GONE also frees the notice's space in the layout; the presenter decides when the limit
        // counts as reached.
        binding.textReachedLimitSum.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun renderAccount(account: Account) {
        // The main account shows a fixed title instead of its own name.
        binding.layoutAccount.accountName.text =
            if (account.isMain) getString(R.string.s_main_account) else account.name
        // Two decimals in the default locale: a sum of 1234.5 with currency RUB shows as "1234.50
        // RUB", or "1234,50 RUB" where the comma is the decimal separator.
        binding.layoutAccount.accountSum.text = "${String.format("%.2f", account.sum)} ${account.currency}"
    }

    override fun renderList(list: List<BaseListItem>) {
        listAdapter.submitList(list)
    }

    override fun renderButtonWithdrawal(isEnabled: Boolean) {
        binding.buttonWithdrawal.isEnabled = isEnabled
    }

    override fun showMessage(message: String) {
        // Snackbar anchored to this screen's root view.
        mainActivityRouter.showSnackBar(binding.root, message = message)
    }

    override fun showAddBankCard() {
        // Opens the add-card screen for withdrawal cards; its answer returns through the listener
        // registered in onCreate.
        mainActivityRouter.showAddBankCard(WITHDRAWAL_ADD_BANK_CARD_REQUEST_CODE, BankCardOperationType.WITHDRAWAL)
    }

    override fun showRemoveBankCardDialog(bankCardId: String) {
        // The card id rides along as the dialog data, so the result listener knows which card to
        // remove.
        mainActivityRouter.showMessageDialog(
            requestCode = WITHDRAWAL_REMOVE_BANK_CARD_REQUEST_CODE,
            title = getString(R.string.s_confirm_operation),
            message = getString(R.string.remove_bank_card_question),
            neutralButtonText = getString(R.string.s_cancel),
            data = bankCardId
        )
    }

    override fun close() {
        mainActivityRouter.back()
    }

    /**
     * Result keys shared by the screens this fragment opens and the listeners in onCreate.
     */
    private companion object {
        const val WITHDRAWAL_ADD_BANK_CARD_REQUEST_CODE = "WITHDRAWAL_ADD_BANK_CARD_REQUEST_CODE"
        const val WITHDRAWAL_REMOVE_BANK_CARD_REQUEST_CODE = "WITHDRAWAL_REMOVE_BANK_CARD_REQUEST_CODE"
    }
}
