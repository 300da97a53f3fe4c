/*
 * Loads refuse reasons from the local DAO and maps each stored row to the domain RefuseReason.
 */
package ru.zenrenix.www.order.refusereason.data

import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.refusereason.RefuseReasonDao
import ru.zenrenix.www.order.refusereason.domain.RefuseReason

class RefuseReasonRepositoryImpl @Inject constructor(
    private val refuseReasonDao: RefuseReasonDao

) : RefuseReasonRepository {

    override fun getRefuseReasons(): Single<List<RefuseReason>> {
        // fromCallable defers the DAO query until subscription, so the subscriber's scheduler
        // decides which thread runs it.
        return Single.fromCallable {
            refuseReasonDao.getRefuseReasons().map { it.toRefuseReason() }
        }
    }
}
