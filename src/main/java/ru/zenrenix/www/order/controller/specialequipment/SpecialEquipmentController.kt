package ru.zenrenix.www.order.controller.specialequipment

import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.TableVersionDao
import ru.zenrenix.www.core.data.database.dao.specialequipment.SpecialEquipmentTypeDao
import ru.zenrenix.www.core.data.database.entity.TableVersionEntity
import ru.zenrenix.www.core.data.database.entity.specialequipment.SpecialEquipmentTypeEntity
import ru.zenrenix.www.core.data.network.specialequipment.SpecialEquipmentNetwork
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController

/**
 * Keeps the special equipment types in the database: asks the server for them with the stored
 * version and replaces the stored list with each list it sends.
 */
class SpecialEquipmentController @Inject constructor(
    private val specialEquipmentNetwork: SpecialEquipmentNetwork,
    private val specialEquipmentTypeDao: SpecialEquipmentTypeDao,
    private val tableVersionDao: TableVersionDao
) : BaseSimpleController() {

    override fun onCreate() {
        disposeOnDestroy(
            specialEquipmentNetwork.observeSpecialEquipmentTypes()
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onNext = { response ->
                        specialEquipmentTypeDao.deleteAll()
                        specialEquipmentTypeDao.insertList(response.types.map { SpecialEquipmentTypeEntity(remoteId = it.remoteId, name = it.name) })
                        tableVersionDao.insertOrUpdate(TableVersionEntity(tableName = TABLE_NAME, version = response.version))
                    },
                    onError = LogUtils::error
                ),
            Completable.fromAction {
                specialEquipmentNetwork.sendSpecialEquipmentTypesRequest(tableVersionDao.getTableVersion(TABLE_NAME)?.version ?: 0)
            }
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = LogUtils::error)
        )
    }

    private companion object {
        const val TABLE_NAME = "SpecialEquipmentTypes"
    }
}
