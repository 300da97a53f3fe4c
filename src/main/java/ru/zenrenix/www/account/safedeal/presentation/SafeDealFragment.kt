/*
 * Shows the safe-deal screen: a list with a description, the bound bank cards and an add-card
 * item, plus progress, messages and dialogs, all driven by SafeDealPresenter through SafeDealView.
 * Taps flow from the list's view holders to presenter methods. Dialogs and the web confirmation
 * are opened through mainActivityRouter under a request code, and their answers return as fragment
 * results to the listeners set in onCreate, which hand them back to the presenter. Each request
 * code must be the same on the showing side and the listening side.
 */
package ru.zenrenix.www.account.safedeal.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.account.R
import ru.zenrenix.www.account.core.presentation.adapter.AddBankCardItem
import ru.zenrenix.www.account.core.presentation.adapter.AddBankCardViewHolder
import ru.zenrenix.www.account.core.presentation.adapter.BankCardItem
import ru.zenrenix.www.account.core.presentation.adapter.BankCardViewHolder
import ru.zenrenix.www.account.databinding.FragmentSafeDealBinding
import ru.zenrenix.www.account.safedeal.domain.SafeDealState
import ru.zenrenix.www.account.safedeal.presentation.adapter.SafeDealDescriptionItem
import ru.zenrenix.www.account.safedeal.presentation.adapter.SafeDealDescriptionViewHolder
import ru.zenrenix.www.account.safedeal.presentation.adapter.SafeDealItemType
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.dialog.MessageDialogResult
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter

@AndroidEntryPoint(BaseFragment::class)
class SafeDealFragment :
    Hilt_SafeDealFragment<FragmentSafeDealBinding, SafeDealState, SafeDealStateParcelable, SafeDealPresenter>(),
    SafeDealView {

    /**
     * One adapter serves three view types; it is created with the fragment and gets its creators
     * and RecyclerView in onViewCreated.
     */
    private val listAdapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>()

    override fun inflateBinding(container: ViewGroup?): FragmentSafeDealBinding =
        FragmentSafeDealBinding.inflate(layoutInflater, container, false)

    /**
     * The result listeners are registered here rather than in onViewCreated, so they are in place
     * again whenever the fragment is recreated, before pending results are delivered once it
     * starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A bundle without the success flag reads as false through getBoolean, which the presenter
        // treats as a failed confirmation and ignores.
        setFragmentResultListener(SAFE_DEAL_WEB_CONFIRMATION_REQUEST_CODE) { _, bundle ->
            presenter.onWebConfirmationResult(bundle.getBoolean("ADD_BANK_CARD_WEB_CONFIRMATION_RESULT_IS_SUCCESS"))
        }
        // The card id travels through the dialog as its data, so the confirmed removal acts on the
        // card that was tapped.
        setFragmentResultListener(SAFE_DEAL_REMOVE_BANK_CARD_REQUEST_CODE) { _, bundle ->
            val bankCardId = bundle.getString("MESSAGE_DIALOG_DATA")
            // Any result other than OK, or a missing id, counts as a cancel, and nothing is sent
            // to the presenter.
            if (bundle.get("MESSAGE_DIALOG_RESULT") == MessageDialogResult.OK && bankCardId != null) {
                presenter.onRemoveBankCardDialogOk(bankCardId)
            }
        }
        // Only an OK answer to the agreement dialog goes on to add a card.
        setFragmentResultListener(SAFE_DEAL_AGREEMENT_REQUEST_CODE) { _, bundle ->
            if (bundle.get("MESSAGE_DIALOG_RESULT") == MessageDialogResult.OK) {
                presenter.onAgreementAccepted()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each creator pairs a view type id with a layout and a holder factory.
        listAdapter.registerViewHolderCreators(
            object : BaseViewHolderCreator<SafeDealDescriptionItem, SafeDealDescriptionViewHolder>(
                SafeDealItemType.DESCRIPTION.ordinal, R.layout.item_safe_deal_description
            ) {
                override fun createViewHolder(itemView: View) = SafeDealDescriptionViewHolder(itemView)
            },
            object : BaseViewHolderCreator<BankCardItem, BankCardViewHolder>(
                BankCardItem(cardId = "", number = "", isChecked = false).typeId, R.layout.item_bank_card
            ) {
                // The card type id comes from a throwaway BankCardItem, so it stays equal to
                // whatever typeId real card items report; the same is done for AddBankCardItem
                // below. Card holders forward the tapped card's id either to select that card or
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
                // The add item carries no data; its tap starts the presenter's add-card flow.
                override fun createViewHolder(itemView: View) =
                    AddBankCardViewHolder(itemView) { presenter.onAddBankCardClick() }
            }
        )

        with(binding) {
            toolbar.setTitle(R.string.safe_deal)
            toolbar.setNavigationOnClickListener { mainActivityRouter.back() }
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = listAdapter
        }
    }

    /**
     * submitList replaces the whole list, so the presenter always sends the description, every
     * card and the add item together.
     */
    override fun renderList(list: List<BaseListItem>) {
        listAdapter.submitList(list)
    }

    /**
     * Drives the shared progress dialog shown by the router.
     */
    override fun renderProgress(isInProgress: Boolean) {
        if (isInProgress) mainActivityRouter.showProgressDialog() else mainActivityRouter.hideProgressDialog()
    }

    override fun showMessage(message: String) {
        mainActivityRouter.showSnackBar(binding.root, message = message)
    }

    /**
     * The router opens the page under the web-confirmation request code, and its outcome returns
     * to the first listener in onCreate.
     */
    override fun showAddBankCardWebConfirmation(url: String) {
        mainActivityRouter.showAddBankCardWebConfirmation(SAFE_DEAL_WEB_CONFIRMATION_REQUEST_CODE, url)
    }

    /**
     * Confirmation before removal; no removal request is made until the OK result arrives.
     */
    override fun showRemoveBankCardDialog(bankCardId: String) {
        mainActivityRouter.showMessageDialog(
            requestCode = SAFE_DEAL_REMOVE_BANK_CARD_REQUEST_CODE,
            title = getString(R.string.s_confirm_operation),
            message = getString(R.string.remove_bank_card_question),
            neutralButtonText = getString(R.string.s_cancel),
            data = bankCardId
        )
    }

    /**
     * The agreement text arrives as HTML. fromHtml parses it and toString keeps only the plain
     * characters, because the message dialog takes a String.
     */
    override fun showAgreementDialog(agreementName: String, agreementText: String) {
        mainActivityRouter.showMessageDialog(
            requestCode = SAFE_DEAL_AGREEMENT_REQUEST_CODE,
            title = agreementName,
            message = HtmlCompat.fromHtml(agreementText, HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
            neutralButtonText = getString(R.string.s_cancel)
        )
    }

    /**
     * Request codes double as the keys the results come back under.
     */
    private companion object {
        const val SAFE_DEAL_WEB_CONFIRMATION_REQUEST_CODE = "SAFE_DEAL_WEB_CONFIRMATION_REQUEST_CODE"
        const val SAFE_DEAL_REMOVE_BANK_CARD_REQUEST_CODE = "SAFE_DEAL_REMOVE_BANK_CARD_REQUEST_CODE"
        const val SAFE_DEAL_AGREEMENT_REQUEST_CODE = "SAFE_DEAL_AGREEMENT_REQUEST_CODE"
    }
}
