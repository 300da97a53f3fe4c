/*
 * Domain contract for the add-chat screen: load driver names into state, narrow them by filter
 * text, and turn a chosen name into a driver chat opponent.
 */
package ru.zenrenix.www.categorymessage.addcategorymessage.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.zenrenix.www.core.domain.Interactor
import ru.zenrenix.www.core.presentation.notification.chat.ParcelableChatOpponent

interface AddCategoryMessageInteractor : Interactor<AddCategoryMessageState> {

    fun loadDriverNames(): Completable

    fun filterChanged(filter: String)

    fun getDriverOpponent(name: String): Single<ParcelableChatOpponent.Driver>
}
