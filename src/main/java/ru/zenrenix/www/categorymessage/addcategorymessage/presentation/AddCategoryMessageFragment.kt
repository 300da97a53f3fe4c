/*
 * Screen where the user picks a driver to start a chat with. Typing in the text field sends the
 * text to the presenter as a filter, and setState renders each state by resubmitting the filtered
 * names to the list adapter. Tapping a row sends that name to the presenter, and the add button
 * sends the typed text. The presenter looks up a driver opponent and navigates through showChat,
 * which hands it to the main activity router.
 */
package ru.zenrenix.www.categorymessage.addcategorymessage.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.categorymessage.R
import ru.zenrenix.www.categorymessage.addcategorymessage.domain.AddCategoryMessageState
import ru.zenrenix.www.categorymessage.databinding.AddCategoryMessageItemBinding
import ru.zenrenix.www.categorymessage.databinding.FragmentAddCategoryMessageBinding
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.core.presentation.notification.chat.ParcelableChatOpponent

@AndroidEntryPoint(BaseFragment::class)
class AddCategoryMessageFragment :
    Hilt_AddCategoryMessageFragment<FragmentAddCategoryMessageBinding, AddCategoryMessageState, AddCategoryMessageParcelableState, AddCategoryMessagePresenter>(),
    AddCategoryMessageView {

    /**
     * A data class, so two items with the same name are equal.
     */
    private data class DriverNameItem(val name: String) : BaseListItem {
        /**
         * Equal names give equal ids, so the adapter treats duplicate names as one row.
         */
        override val id: Long = name.hashCode().toLong()
        override val typeId: Int = 0
    }

    /**
     * Inner so that bind can reach the fragment's presenter.
     */
    private inner class DriverNameViewHolder(itemView: View) : BaseViewHolder<DriverNameItem>(itemView) {
        private val itemBinding = AddCategoryMessageItemBinding.bind(itemView)

        override fun bind(listItem: DriverNameItem) {
            itemBinding.textName.text = listItem.name
            // The listener is set again on every bind, so a recycled row reports the name it now
            // shows.
            itemView.setOnClickListener { presenter.onDriverClick(listItem.name) }
        }
    }

    /**
     * Type id 0 in the creator matches DriverNameItem.typeId, the only item type in this list.
     */
    private val adapter = MultiHolderAdapter<DriverNameItem, DriverNameViewHolder>().apply {
        registerViewHolderCreators(
            object : BaseViewHolderCreator<DriverNameItem, DriverNameViewHolder>(0, R.layout.add_category_message_item) {
                override fun createViewHolder(itemView: View) = DriverNameViewHolder(itemView)
            }
        )
    }

    override fun inflateBinding(container: ViewGroup?): FragmentAddCategoryMessageBinding =
        FragmentAddCategoryMessageBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerview.layoutManager = LinearLayoutManager(requireContext())
            recyclerview.adapter = adapter
            // A null editable becomes an empty string, which the state treats as no filter.
            editTextDriverName.doAfterTextChanged { presenter.onDriverNameChanged(it?.toString().orEmpty()) }
            // Sends the raw text: the presenter drops blank input, and the model trims it before
            // the lookup.
            buttonAddCategory.setOnClickListener { presenter.onDriverClick(editTextDriverName.text.toString()) }
        }
    }

    override fun setState(state: AddCategoryMessageState) {
        // Each state builds new items from the filtered names, so every filter change resubmits
        // the whole list.
        adapter.submitList(state.filteredDriverNames.map { DriverNameItem(it) })
    }

    override fun showChat(opponent: ParcelableChatOpponent) {
        mainActivityRouter.showChat(opponent)
    }
}
