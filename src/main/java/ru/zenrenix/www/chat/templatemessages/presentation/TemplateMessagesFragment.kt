/*
 * Shows the template message list, lets the user add, edit and delete templates, and returns a
 * picked template to the screen that opened this one. Taps go to the presenter, which answers
 * through setState, showEditTemplateDialog and returnTemplate. Edits use an edit-text dialog in
 * the child fragment manager, whose result comes back under EDIT_TEMPLATE_REQUEST_CODE with the
 * template id as its data string. The picked text is posted under the result key read from the
 * arguments.
 */
package ru.zenrenix.www.chat.templatemessages.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.chat.R
import ru.zenrenix.www.chat.databinding.FragmentTemplateMessagesBinding
import ru.zenrenix.www.chat.templatemessages.domain.TemplateMessagesState
import ru.zenrenix.www.chat.templatemessages.presentation.adapter.TemplateMessageItem
import ru.zenrenix.www.chat.templatemessages.presentation.adapter.TemplateMessageItemType
import ru.zenrenix.www.chat.templatemessages.presentation.adapter.TemplateMessageViewHolder
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.dialog.EditTextDialogFragment
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter

@AndroidEntryPoint(BaseFragment::class)
class TemplateMessagesFragment :
    Hilt_TemplateMessagesFragment<FragmentTemplateMessagesBinding, TemplateMessagesState, TemplateMessagesParcelableState, TemplateMessagesPresenter>(),
    TemplateMessagesView {

    companion object {
        /**
         * Argument key holding the fragment result key that returnTemplate posts under.
         */
        const val ARGUMENT_REQUEST_CODE = "ARGUMENT_REQUEST_CODE"
        /**
         * Bundle key of the picked text; ChatFragment reads it in its result listener.
         */
        const val TEMPLATE_MESSAGE_RESULT = "TEMPLATE_MESSAGE_RESULT"
        private const val EDIT_TEMPLATE_REQUEST_CODE = "EDIT_TEMPLATE_REQUEST_CODE"
    }

    /**
     * Read on each access. A missing value gives an empty key, while missing arguments make
     * requireArguments throw.
     */
    private val requestCode: String
        get() = requireArguments().getString(ARGUMENT_REQUEST_CODE).orEmpty()

    private val adapter = MultiHolderAdapter<TemplateMessageItem, BaseViewHolder<TemplateMessageItem>>().apply {
        registerViewHolderCreators(
            object : BaseViewHolderCreator<TemplateMessageItem, TemplateMessageViewHolder>(
                TemplateMessageItemType.TEMPLATE_MESSAGE.ordinal, R.layout.template_message_item
            ) {
                // Each callback passes the bound item straight to the presenter.
                override fun createViewHolder(itemView: View) = TemplateMessageViewHolder(
                    itemView = itemView,
                    onItemClick = { presenter.onTemplateClick(it) },
                    onEditClick = { presenter.onEditClick(it) },
                    onDeleteClick = { presenter.onDeleteClick(it) }
                )
            }
        )
    }

    override fun inflateBinding(container: ViewGroup?): FragmentTemplateMessagesBinding =
        FragmentTemplateMessagesBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setTitle(R.string.template_messages)
            // The navigation icon pops back without posting a result.
            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
            toolbar.menu.add(R.string.template_message_add)
                .setIcon(R.drawable.ic_add)
                .setShowAsActionFlags(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setOnMenuItemClickListener {
                    presenter.onAddClick()
                    true
                }
            textEmptyTemplates.setText(R.string.template_messages_list_is_empty)
            recyclerview.layoutManager = LinearLayoutManager(requireContext())
            recyclerview.adapter = adapter
        }
        // The dialog's data string carries the template id. A missing or non-numeric id becomes
        // null, which the presenter treats as a new template.
        childFragmentManager.setFragmentResultListener(EDIT_TEMPLATE_REQUEST_CODE, viewLifecycleOwner) { _, result ->
            presenter.onEditTemplateResult(
                id = result.getString(EditTextDialogFragment.EDIT_TEXT_DIALOG_DATA)?.toLongOrNull(),
                text = result.getString(EditTextDialogFragment.EDIT_TEXT_DIALOG_RESULT)
            )
        }
    }

    override fun setState(state: TemplateMessagesState) {
        with(binding) {
            progressbar.isVisible = state.isInProgress
            textEmptyTemplates.isVisible = state.isTemplatesEmpty
        }
        adapter.submitList(state.templates.map {
            // A template without an id is shown with id 0.
            TemplateMessageItem(id = it.id ?: 0, text = it.text, isFromServer = it.isFromServer)
        })
    }

    /**
     * A null id titles the dialog for adding and any id titles it for editing. The id travels as
     * text in the dialog's data and comes back in its result.
     */
    override fun showEditTemplateDialog(id: Long?, text: String?) {
        router.navigateToEditTextDialog(
            fragmentManager = childFragmentManager,
            requestCode = EDIT_TEMPLATE_REQUEST_CODE,
            title = getString(if (id == null) R.string.template_message_add else R.string.template_message_edit),
            text = null,
            value = text,
            hint = null,
            mask = null,
            maxLength = null,
            onlyNumbers = false,
            data = id?.toString()
        )
    }

    override fun returnTemplate(text: String) {
        // The result is posted before popping, so the caller's listener receives it once its
        // lifecycle is active again.
        setFragmentResult(requestCode, bundleOf(TEMPLATE_MESSAGE_RESULT to text))
        findNavController().popBackStack()
    }
}
