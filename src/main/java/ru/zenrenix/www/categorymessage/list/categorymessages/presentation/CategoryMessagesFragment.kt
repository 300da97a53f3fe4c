/*
 * Hub screen listing message categories: news, system messages, the operator chat, the all-drivers
 * chat and per-driver chats. The presenter pushes the row list, the progress flag and the add
 * button's visibility through the render methods. Row and button taps go back to the presenter,
 * which calls one of the show methods, and each of those hands navigation to the main activity
 * router.
 */
package ru.zenrenix.www.categorymessage.list.categorymessages.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.categorymessage.databinding.FragmentCategoryMessagesBinding
import ru.zenrenix.www.categorymessage.list.categorymessages.domain.CategoryMessagesState
import ru.zenrenix.www.categorymessage.list.categorymessages.presentation.adapter.CategoryMessageItem
import ru.zenrenix.www.categorymessage.list.categorymessages.presentation.adapter.CategoryMessageViewHolder
import ru.zenrenix.www.categorymessage.list.categorymessages.presentation.adapter.CategoryMessageViewHolderCreator
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.core.presentation.notification.chat.ParcelableChatOpponent

@AndroidEntryPoint(BaseFragment::class)
class CategoryMessagesFragment :
    Hilt_CategoryMessagesFragment<FragmentCategoryMessagesBinding, CategoryMessagesState, CategoryMessagesParcelableState, CategoryMessagesPresenter>(),
    CategoryMessagesView {

    /**
     * Created with the fragment rather than the view, so it survives view recreation. The click
     * lambda reads presenter only when a row is tapped.
     */
    private val adapter = MultiHolderAdapter<CategoryMessageItem, CategoryMessageViewHolder>().apply {
        registerViewHolderCreators(CategoryMessageViewHolderCreator { presenter.onCategoryClick(it) })
    }

    override fun inflateBinding(container: ViewGroup?): FragmentCategoryMessagesBinding =
        FragmentCategoryMessagesBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerview.layoutManager = LinearLayoutManager(requireContext())
            recyclerview.adapter = adapter
            buttonAddCategory.setOnClickListener { presenter.onAddCategoryClick() }
        }
    }

    override fun renderList(list: List<CategoryMessageItem>) {
        adapter.submitList(list)
    }

    override fun renderProgressBar(isVisible: Boolean) {
        binding.progressbar.isVisible = isVisible
    }

    override fun renderAddCategory(isVisible: Boolean) {
        binding.buttonAddCategory.isVisible = isVisible
    }

    override fun showNews() {
        mainActivityRouter.showNews()
    }

    override fun showSystemMessages() {
        mainActivityRouter.showSystemMessages()
    }

    override fun showChatOperators() {
        // An empty name makes ChatRepositoryImpl fall back to its default operator title.
        mainActivityRouter.showChat(ParcelableChatOpponent.Operator(""))
    }

    override fun showChatDrivers() {
        // Drivers is an object with no id, so this opens one shared chat rather than a per-driver
        // one.
        mainActivityRouter.showChat(ParcelableChatOpponent.Drivers)
    }

    override fun showChatDriver(driverId: Long, driverName: String) {
        // Id and name come from the clicked row, where a driver row's id is the driver id.
        mainActivityRouter.showChat(ParcelableChatOpponent.Driver(driverId, driverName))
    }

    override fun showAddCategoryMessage() {
        mainActivityRouter.showAddCategoryMessage()
    }
}
