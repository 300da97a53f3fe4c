/*
 * Fills the new free orders state from three repository streams, for the order ids injected from
 * the fragment's arguments.
 */
package ru.zenrenix.www.order.newfreeorders.domain

import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers

class NewFreeOrdersModel @Inject constructor(
    schedulers: RxSchedulers,
    private val orderIds: Set<Int>,
    private val repository: NewFreeOrdersRepository
) : BaseModel<NewFreeOrdersState>(NewFreeOrdersState(), schedulers), NewFreeOrdersInteractor {

    /**
     * Each stream updates only its own field, so they may arrive in any order. The Completable
     * ends when all three complete, and an error in any one ends the whole merge.
     */
    override fun observeOrders(): Completable {
        return Observable.merge(
            repository.observeOrders(orderIds).doOnNext { updateState { copy(orders = it) } },
            repository.observeOrderSettings().doOnNext { updateState { copy(orderSettings = Optional.of(it)) } },
            repository.observeLocaleSettings().doOnNext { updateState { copy(localeSettings = Optional.of(it)) } }
        )
            .subscribeOn(schedulers.io())
            .ignoreElements()
    }
}
