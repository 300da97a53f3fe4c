/*
 * Contract for the border order screen: watch the start conditions, choose a trip type by list
 * index, then start.
 */
package ru.zenrenix.www.order.borderorder.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface BorderOrderInteractor : Interactor<BorderOrderState> {

    fun observeStartConditions(): Completable

    fun setBorderType(index: Int)

    fun startBorder(): Completable
}
