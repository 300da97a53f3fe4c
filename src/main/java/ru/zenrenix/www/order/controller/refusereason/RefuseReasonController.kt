package ru.zenrenix.www.order.controller.refusereason

import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.TableVersionDao
import ru.zenrenix.www.core.data.database.dao.refusereason.RefuseReasonDao
import ru.zenrenix.www.core.data.database.entity.TableVersionEntity
import ru.zenrenix.www.core.data.database.entity.refusereason.RefuseReasonEntity
import ru.zenrenix.www.core.data.network.refusereason.RefuseReasonNetwork
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController

/**
 * Keeps the refuse reasons in the database: asks the server for them with the stored version and
 * replaces the stored list with each list it sends.
 */
class RefuseReasonController @Inject constructor(
    private val refuseReasonNetwork: RefuseReasonNetwork,
    private val refuseReasonDao: RefuseReasonDao,
    private val tableVersionDao: TableVersionDao
) : BaseSimpleController() {

    override fun onCreate() {
        disposeOnDestroy(
            refuseReasonNetwork.observeRefuseReasons()
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onNext = { response ->
                        refuseReasonDao.deleteAll()
                        refuseReasonDao.insertList(response.reasons.map { RefuseReasonEntity(remoteId = it.remoteId, name = it.name) })
                        tableVersionDao.insertOrUpdate(TableVersionEntity(tableName = TABLE_NAME, version = response.version))
                    },
                    onError = LogUtils::error
                ),
            Completable.fromAction {
                refuseReasonNetwork.sendRefuseReasonsRequest(tableVersionDao.getTableVersion(TABLE_NAME)?.version ?: 0)
            }
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = LogUtils::error)
        )
    }

    private companion object {
        const val TABLE_NAME = "RefuseReasons"
    }
}
