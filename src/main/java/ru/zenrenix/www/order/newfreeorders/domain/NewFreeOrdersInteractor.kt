/*
 * Interactor of the new free orders screen; its one action keeps the state filled.
 */
package ru.zenrenix.www.order.newfreeorders.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface NewFreeOrdersInteractor : Interactor<NewFreeOrdersState> {
    fun observeOrders(): Completable
}
