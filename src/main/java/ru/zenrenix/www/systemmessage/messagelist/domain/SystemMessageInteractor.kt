package ru.zenrenix.www.systemmessage.messagelist.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface SystemMessageInteractor : Interactor<SystemMessageState> {

    /**
     * Keeps the state in line with the stored messages and marks the unread ones read as they
     * are shown.
     */
    fun observeMessages(): Completable
}
