/*
 * Builds a stream that checks stored order filter and distribution entities against server data.
 * On invoke, it loads parking names and then zones, using the zones in the database when the
 * server returns none. It then reads all entities synchronously and runs four chained passes:
 * filters, distributions, parkings and zones. Each step is subscribed on the IO scheduler.
 */
package ru.zenrenix.www.order.controller.orderFilterDistr

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers

import ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs.OrderFilterDistrEntity
import ru.zenrenix.www.core.data.network.orderfiltersdistrs.CollectionResponse

/**
 * The distributions are fixed at construction, while the filters arrive on each call, so one
 * instance checks many filter lists against the same distributions.
 */
internal class StoredFilterDistribValidator(private val controller: FilterDistribValidationController,
                                                                   private val distribs: List<CollectionResponse>)
    : (List<CollectionResponse>) -> ObservableSource<out List<OrderFilterDistrEntity>> {

    override fun invoke(filters: List<CollectionResponse>): ObservableSource<out List<OrderFilterDistrEntity>> {
        // Because this uses switchMap, a new parking list cancels the zone and entity work started
        // for the previous one.
        return controller.parkingNetwork.observeParkingNameList()
                .subscribeOn(Schedulers.io())
                .switchMap { parkings ->
                    controller.zoneNetwork.getZoneComboObject()
                            .subscribeOn(Schedulers.io())
                            .switchMap { zoneObject ->
                                // No zones from the server: fall back to the zones stored in the database
                                if (zoneObject.zones.isEmpty()) Observable.just(controller.selectAllZonesFromDB()) else Observable.just(zoneObject.zones)
                            }
                            .subscribeOn(Schedulers.io())
                            .switchMap { zones ->
                                Observable
                                        .fromCallable { controller.getAllEntitiesSync() }
                                        .observeOn(Schedulers.io())
                                        .doOnNext { entities ->
                                            val validatedByFilters = controller.validateFiltersCommonParams(entities, filters)
                                            // Each pass receives the result of the pass before it,
                                            // so reordering these calls changes what the later
                                            // passes see.
                                            val validatedByDistribs = controller.validateDistributionsCommonParams(validatedByFilters, distribs)
                                            val validatedByParkings = controller.validateParkingsParams(validatedByDistribs, parkings)
                                            // This result is discarded, and doOnNext emits the
                                            // list from getAllEntitiesSync unchanged.
                                            controller.validateZonesParams(validatedByParkings, zones)
                                        }
                            }
                }
    }
}
