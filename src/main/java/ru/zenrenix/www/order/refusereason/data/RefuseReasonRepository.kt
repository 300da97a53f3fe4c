package ru.zenrenix.www.order.refusereason.data

import io.reactivex.Single
import ru.zenrenix.www.order.refusereason.domain.RefuseReason

interface RefuseReasonRepository {
    fun getRefuseReasons(): Single<List<RefuseReason>>
}
