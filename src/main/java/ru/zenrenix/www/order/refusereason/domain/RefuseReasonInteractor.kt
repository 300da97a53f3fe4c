/*
 * Contract for loading refuse reasons, choosing the current reason and setting its comment, with
 * RefuseReasonState exposed through Interactor.
 */
package ru.zenrenix.www.order.refusereason.domain

import io.reactivex.Single
import ru.zenrenix.www.core.domain.Interactor

interface RefuseReasonInteractor : Interactor<RefuseReasonState> {

    fun getRefuseReasons(): Single<List<RefuseReason>>

    fun setCurrentReason(id: Long)

    fun setCurrentReasonComment(comment: String)
}
