package ru.zenrenix.www.categorymessage.list.categorymessages.domain

import io.reactivex.Completable

import ru.zenrenix.www.core.domain.Interactor

/**
 * Both calls return Completables that only push results into state and never complete with data.
 */
interface CategoryMessagesInteractor : Interactor<CategoryMessagesState> {
    fun observeCategoryMessages(): Completable
    fun observeChatSettings(): Completable
}
