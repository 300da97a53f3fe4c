package ru.zenrenix.www.menu.controller.waybill

import android.content.Context
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.waybill.WaybillDao
import ru.zenrenix.www.core.data.database.entity.waybill.WaybillEntity
import ru.zenrenix.www.core.data.network.waybill.WaybillNetwork
import ru.zenrenix.www.core.data.network.waybill.WaybillResponse
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController

/**
 * Keeps the driver's current waybill in the Waybill table: a new waybill or state replaces the
 * stored one (and its saved document), no waybill removes it.
 */
class WaybillController @Inject constructor(
    private val context: Context,
    private val waybillNetwork: WaybillNetwork,
    private val waybillDao: WaybillDao
) : BaseSimpleController() {

    override fun onCreate() {
        disposeOnDestroy(
            waybillNetwork.observeWaybill()
                .observeOn(Schedulers.io())
                .subscribeBy(onNext = ::saveWaybill, onError = LogUtils::error)
        )
    }

    override fun onAfterStartNetwork() {
        waybillNetwork.sendGetWaybill()
    }

    private fun saveWaybill(response: WaybillResponse) {
        val stored = waybillDao.getWaybill(user.id)
        if (stored != null && stored.remoteId == response.id && stored.version == response.state) return
        waybillNetwork.currentWaybillId = response.id.takeIf { it != 0 }
        stored?.let {
            it.waybillUri?.let { uri -> context.contentResolver.delete(uri, null, null) }
            waybillDao.delete(it)
        }
        if (response.id != 0) {
            waybillDao.insert(WaybillEntity(remoteId = response.id, version = response.state, userId = user.id))
        }
    }
}
