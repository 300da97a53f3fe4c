/*
 * Shows SystemMessageState as a list with one view holder type. setState maps the messages to
 * items, scrolls to the last one once the adapter has applied them, and shows the no-messages text
 * only after loading has finished with nothing to show.
 */
package ru.zenrenix.www.systemmessage.messagelist.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolderCreator
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.systemmessage.R
import ru.zenrenix.www.systemmessage.databinding.FragmentSystemMessageBinding
import ru.zenrenix.www.systemmessage.messagelist.domain.SystemMessageState
import ru.zenrenix.www.systemmessage.messagelist.presentation.adapter.SystemMessageItem
import ru.zenrenix.www.systemmessage.messagelist.presentation.adapter.SystemMessageItemType
import ru.zenrenix.www.systemmessage.messagelist.presentation.adapter.SystemMessageViewHolder

@AndroidEntryPoint(BaseFragment::class)
class SystemMessageFragment :
    Hilt_SystemMessageFragment<FragmentSystemMessageBinding, SystemMessageState, SystemMessageParcelableState, SystemMessagePresenter>(),
    SystemMessageView {

    /**
     * The only registered creator handles SystemMessageItemType.SYSTEM, inflating
     * item_system_message.
     */
    private val adapter = MultiHolderAdapter<SystemMessageItem, BaseViewHolder<SystemMessageItem>>().apply {
        registerViewHolderCreators(
            object : BaseViewHolderCreator<SystemMessageItem, SystemMessageViewHolder>(
                SystemMessageItemType.SYSTEM.ordinal, R.layout.item_system_message
            ) {
                override fun createViewHolder(itemView: View) = SystemMessageViewHolder(itemView)
            }
        )
    }

    override fun inflateBinding(container: ViewGroup?): FragmentSystemMessageBinding =
        FragmentSystemMessageBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setTitle(R.string.system_messages)
            // Sends the toolbar arrow through the back dispatcher, so it gets the same handling as
            // system back.
            toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
            textNoMessages.setText(R.string.system_messages_list_is_empty)
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
        }
    }

    override fun setState(state: SystemMessageState) {
        // The callback runs after the list is applied, so the scroll target exists; it is skipped
        // once the view is gone. For example, 5 messages scroll to position 4, the newest, since
        // messages arrive oldest first.
        adapter.submitList(state.messages.map { SystemMessageItem(id = it.id, text = it.text, date = it.date) }) {
            if (view != null && state.messages.isNotEmpty()) binding.recyclerView.scrollToPosition(state.messages.size - 1)
        }
        // Hidden while loading even if the list is empty, and shown only for a finished load with
        // no messages.
        binding.textNoMessages.isVisible = !state.isInProgress && state.messages.isEmpty()
    }
}
