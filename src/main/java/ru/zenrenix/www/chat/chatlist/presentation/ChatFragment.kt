/*
 * Draws the chat: a message list with day headers, an input panel, a template button and a copy
 * menu item for selected messages. Each state from the presenter is turned into list rows. A click
 * on a row is mapped back to its message and passed to the presenter, which drives selection,
 * copying and sending. Back first leaves select mode through the presenter. A template picked on
 * the template screen comes back as a fragment result and fills the input field.
 */
package ru.zenrenix.www.chat.chatlist.presentation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.chat.R
import ru.zenrenix.www.chat.chatlist.domain.ChatMessage
import ru.zenrenix.www.chat.chatlist.domain.ChatState
import ru.zenrenix.www.chat.chatlist.domain.key
import ru.zenrenix.www.chat.chatlist.presentation.adapter.ChatIncomingMessageItem
import ru.zenrenix.www.chat.chatlist.presentation.adapter.ChatIncomingMessageViewHolderCreator
import ru.zenrenix.www.chat.chatlist.presentation.adapter.ChatMessageDateItem
import ru.zenrenix.www.chat.chatlist.presentation.adapter.ChatMessageDateViewHolderCreator
import ru.zenrenix.www.chat.chatlist.presentation.adapter.ChatOutComingMessageItem
import ru.zenrenix.www.chat.chatlist.presentation.adapter.ChatOutComingMessageViewHolderCreator
import ru.zenrenix.www.chat.databinding.FragmentChatBinding
import ru.zenrenix.www.chat.templatemessages.presentation.TemplateMessagesFragment
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.core.presentation.notification.chat.ParcelableChatOpponent

@AndroidEntryPoint(BaseFragment::class)
class ChatFragment : Hilt_ChatFragment<FragmentChatBinding, ChatState, ChatParcelableState, ChatPresenter>(),
    ChatView {

    companion object {
        /**
         * Result key passed to the template screen and listened for in onViewCreated.
         */
        private const val TEMPLATE_MESSAGE_REQUEST_CODE = "CHAT_TEMPLATE_MESSAGE_REQUEST_CODE"
    }

    /**
     * Supplied from the fragment's arguments; it decides, together with the state, whether the
     * input panel is shown.
     */
    @Inject
    lateinit var chatOpponent: ParcelableChatOpponent

    /**
     * The last list drawn, kept so findMessage can map a clicked row back to its message.
     */
    private var messages: List<ChatMessage> = emptyList()

    /**
     * Null until onViewCreated adds it; setState shows it only in select mode.
     */
    private var copyMenuItem: MenuItem? = null

    /**
     * One creator per row type; incoming and outgoing rows share the click handlers below.
     */
    private val adapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>().apply {
        registerViewHolderCreators(
            ChatIncomingMessageViewHolderCreator(::onItemClick, ::onItemLongClick),
            ChatOutComingMessageViewHolderCreator(::onItemClick, ::onItemLongClick),
            ChatMessageDateViewHolderCreator()
        )
    }

    override fun inflateBinding(container: ViewGroup?): FragmentChatBinding =
        FragmentChatBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            copyMenuItem = toolbar.menu.add(R.string.chat_copy).apply {
                setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener {
                    presenter.onCopyClick()
                    true
                }
            }
            // stackFromEnd keeps a short chat pressed against the bottom, next to the input panel.
            recyclerview.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
            recyclerview.adapter = adapter
            // Raw text goes to the presenter, which drops blank text; the model trims the text
            // before sending.
            buttonSendMessage.setOnClickListener { presenter.onSendClick(editTextMessage.text.toString()) }
            buttonTemplate.setOnClickListener { presenter.onTemplateClick() }
            buttonLocation.isVisible = false
        }
        // Tied to the view lifecycle. When the presenter does not consume back, the callback
        // disables itself so the dispatcher stops routing back here, and then pops the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!presenter.onBackPressed()) {
                    isEnabled = false
                    findNavController().popBackStack()
                }
            }
        })
        parentFragmentManager.setFragmentResultListener(TEMPLATE_MESSAGE_REQUEST_CODE, viewLifecycleOwner) { _, result ->
            result.getString(TemplateMessagesFragment.TEMPLATE_MESSAGE_RESULT)?.let {
                binding.editTextMessage.setText(it)
                // Puts the cursor at the end of the inserted template.
                binding.editTextMessage.setSelection(it.length)
            }
        }
    }

    override fun setState(state: ChatState) {
        messages = state.messages
        binding.toolbar.title = state.title
        // The panel stays visible unless the opponent is a Client and the state forbids sending.
        binding.messagePanel.isVisible = chatOpponent !is ParcelableChatOpponent.Client || state.isCanSendMessage
        copyMenuItem?.isVisible = state.isSelectMode
        val items = mutableListOf<BaseListItem>()
        state.messages.forEach { message ->
            val day = message.date.toLocalDate()
            // A day header is added when a message's date differs from the last header added. E.g.
            // messages on days A, A, B give header A, two messages, header B, one message.
            if ((items.lastOrNull { it is ChatMessageDateItem } as? ChatMessageDateItem)?.date != day) {
                items.add(ChatMessageDateItem(day))
            }
            val isSelected = message.key() in state.selectedMessages
            items.add(
                when (message) {
                    is ChatMessage.Incoming -> ChatIncomingMessageItem(
                        id = message.id, text = message.text, opponentName = message.opponentName, date = message.date,
                        isSelected = isSelected, isSelectMode = state.isSelectMode
                    )
                    is ChatMessage.OutComing -> ChatOutComingMessageItem(
                        id = message.id, text = message.text, date = message.date, isDelivered = message.isDelivered,
                        isRead = message.isRead, isSelected = isSelected, isSelectMode = state.isSelectMode
                    )
                }
            )
        }
        adapter.submitList(items) {
            // Runs after the diff is applied; the view check skips scrolling if the view was
            // destroyed meanwhile.
            if (view != null && items.isNotEmpty()) binding.recyclerview.scrollToPosition(items.size - 1)
        }
    }

    override fun clearMessageText() {
        binding.editTextMessage.text = null
    }

    override fun showTemplateMessages() {
        mainActivityRouter.showTemplateMessages(TEMPLATE_MESSAGE_REQUEST_CODE)
    }

    override fun copyToClipboard(text: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The text serves as both the clip label and the content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
        Toast.makeText(requireContext(), R.string.chat_copied, Toast.LENGTH_SHORT).show()
    }

    private fun onItemClick(item: BaseListItem) {
        findMessage(item)?.let { presenter.onMessageClick(it) }
    }

    private fun onItemLongClick(item: BaseListItem) {
        findMessage(item)?.let { presenter.onMessageLongClick(it) }
    }

    /**
     * Matches on kind as well as id, since rows of both kinds can share an id. Date rows, and
     * messages no longer in the list, give null, so the click is ignored.
     */
    private fun findMessage(item: BaseListItem): ChatMessage? = when (item) {
        is ChatIncomingMessageItem -> messages.firstOrNull { it is ChatMessage.Incoming && it.id == item.id }
        is ChatOutComingMessageItem -> messages.firstOrNull { it is ChatMessage.OutComing && it.id == item.id }
        else -> null
    }
}
