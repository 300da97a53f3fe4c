/*
 * Drives the hub screen. On first attach it starts the category and chat settings streams and
 * subscribes to the interactor's state, rendering every emitted state in full. Row clicks are
 * dispatched by kind to navigation commands, and domain categories become list rows with localized
 * titles. All subscriptions are disposed on destroy and only log errors.
 */
package ru.zenrenix.www.categorymessage.list.categorymessages.presentation

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import ru.zenrenix.www.categorymessage.R
import ru.zenrenix.www.categorymessage.list.categorymessages.domain.CategoryMessage
import ru.zenrenix.www.categorymessage.list.categorymessages.domain.CategoryMessagesInteractor
import ru.zenrenix.www.categorymessage.list.categorymessages.domain.CategoryMessagesState
import ru.zenrenix.www.categorymessage.list.categorymessages.presentation.adapter.CategoryMessageItem
import ru.zenrenix.www.categorymessage.list.categorymessages.presentation.adapter.CategoryMessageKind
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter

class CategoryMessagesPresenter @Inject constructor(
    @ApplicationContext private val context: Context,
    interactor: CategoryMessagesInteractor
) : BasePresenter<CategoryMessagesState, CategoryMessagesView, CategoryMessagesInteractor>(interactor) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The success handlers here are empty; the view is drawn solely from the observeState
        // subscription below.
        interactor.observeCategoryMessages()
            .subscribe({}, LogUtils::error)
            .disposeOnDestroy()
        interactor.observeChatSettings()
            .subscribe({}, LogUtils::error)
            .disposeOnDestroy()
        interactor.observeState()
            .subscribe({ state ->
                viewState.renderList(state.categoryMessages.map { it.toCategoryMessageItem() })
                viewState.renderProgressBar(state.isInProgress)
                // The add button follows only the permission to message a single driver.
                viewState.renderAddCategory(state.chatSettings.isCanSendMessageToDriver)
            }, LogUtils::error)
            .disposeOnDestroy()
    }

    fun onCategoryClick(item: CategoryMessageItem) {
        // Only DRIVER rows pass row data on to navigation; the other kinds open fixed screens.
        when (item.kind) {
            CategoryMessageKind.NEWS -> viewState.showNews()
            CategoryMessageKind.SYSTEM -> viewState.showSystemMessages()
            CategoryMessageKind.OPERATORS -> viewState.showChatOperators()
            CategoryMessageKind.DRIVERS -> viewState.showChatDrivers()
            CategoryMessageKind.DRIVER -> viewState.showChatDriver(item.id, item.name)
        }
    }

    fun onAddCategoryClick() {
        viewState.showAddCategoryMessage()
    }

    private fun CategoryMessage.toCategoryMessageItem(): CategoryMessageItem {
        // Fixed categories get ids -1 to -4 and a string resource title. A driver row uses the
        // driver id and name, so a CategoryDriver with driverId 42 becomes row id 42 of kind
        // DRIVER.
        val (id, kind, name) = when (this) {
            is CategoryMessage.CategoryNews -> Triple(-1L, CategoryMessageKind.NEWS, context.getString(R.string.news))
            is CategoryMessage.CategorySystem -> Triple(-2L, CategoryMessageKind.SYSTEM, context.getString(R.string.system_messages))
            is CategoryMessage.CategoryOperators -> Triple(-3L, CategoryMessageKind.OPERATORS, context.getString(R.string.opponent_name_disp))
            is CategoryMessage.CategoryDrivers -> Triple(-4L, CategoryMessageKind.DRIVERS, context.getString(R.string.chat_all_drivers))
            is CategoryMessage.CategoryDriver -> Triple(driverId, CategoryMessageKind.DRIVER, driverName)
        }
        // The last message fields and the unread count are read from the CategoryMessage base, the
        // same way for every kind.
        return CategoryMessageItem(
            id = id,
            kind = kind,
            name = name,
            lastMessageText = lastMessageText,
            lastMessageDate = lastMessageDate,
            notReadCount = notReadIncomingMessagesCount
        )
    }
}
