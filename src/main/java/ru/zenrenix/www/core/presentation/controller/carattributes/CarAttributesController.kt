/*
 * Pairs the latest car id with the latest attribute list from the network source and rewrites that
 * car's stored attribute values whenever a new list arrives. Each write runs on the IO scheduler:
 * it deletes the car's rows, then inserts one entity per received attribute.
 */
package ru.zenrenix.www.core.presentation.controller.carattributes

import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.CarAttributeValuesDao
import ru.zenrenix.www.core.data.database.entity.CarAttributeValueEntity
import ru.zenrenix.www.core.data.network.carattribute.CarAttributeNetwork
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController

/**
 * Keeps the attribute values the server sends for the driver's car in CarAttributeValues, replacing
 * the car's stored ones.
 */
class CarAttributesController @Inject constructor(
    private val carAttributesNetwork: CarAttributeNetwork,
    private val carAttributesDao: CarAttributeValuesDao
) : BaseSimpleController() {

    override fun onCreate() {
        // distinctUntilChanged compares lists by reference. Car 5 with list A is saved, car 7
        // arriving with the same list A is dropped, and a new list B then replaces car 7's values.
        // Ids of 0 or below never write.
        disposeOnDestroy(
            Observable.combineLatest(
                carAttributesNetwork.observeCarId(),
                carAttributesNetwork.observeCarAttributes()
            ) { carId, attributes -> carId to attributes }
                .filter { (carId, _) -> carId > 0 }
                .distinctUntilChanged { previous, current -> previous.second === current.second }
                .observeOn(Schedulers.io())
                .subscribeBy(onNext = { (carId, attributes) ->
                    carAttributesDao.deleteCarAttributeValues(carId)
                    carAttributesDao.insertList(attributes.map {
                        // One row per received attribute, tied to the current car id, with all
                        // three value fields copied from it.
                        CarAttributeValueEntity(
                            carId = carId,
                            attributeRemoteId = it.id,
                            booleanValue = it.boolValue,
                            stringValue = it.strValue,
                            doubleValue = it.getNumberValueCommon()
                        )
                    })
                }, onError = LogUtils::error)
        )
    }
}
