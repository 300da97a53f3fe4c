/*
 * Expands an optional network order into a live stream of optional domain orders. A present order
 * is combined with parking, its market, the user's order settings and locale settings, and is
 * rebuilt whenever any of them emits; an absent order yields a single empty value.
 */
package ru.zenrenix.www.order.regularorder.data

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.util.Optional

import ru.zenrenix.www.core.data.database.entity.locale.LocaleSettingsEntity
import ru.zenrenix.www.core.data.database.entity.order.OrderSettingsEntity
import ru.zenrenix.www.core.data.database.entity.ordermarket.OrderMarketEntity
import ru.zenrenix.www.core.data.network.order.OrderResponse
import ru.zenrenix.www.core.data.network.parking.ParkingResponse
import ru.zenrenix.www.core.presentation.extensions.getOrNull
import ru.zenrenix.www.order.core.data.calcTimeToStartAddress
import ru.zenrenix.www.order.core.data.toOrderMarket
import ru.zenrenix.www.order.core.domain.OrderCategory
import ru.zenrenix.www.order.regularorder.domain.RegularOrder

/**
 * Gets an order, then creates an order observable that combines the order with other data:
 *      1. parking for a parking category;
 *      2. information about the market of the order;
 *      3. global order settings;
 *      4. global locale settings.
 *
 * @param orderCategory Order's category.
 * @param repository Instance of repository.
 */
internal class RegularOrderCombiner(
    private val orderCategory: OrderCategory,
    private val repository: RegularOrderRepositoryImpl
) : (Optional<OrderResponse>) -> ObservableSource<out Optional<RegularOrder>> {

    override fun invoke(optOrder: Optional<OrderResponse>): ObservableSource<out Optional<RegularOrder>> {
        // An empty input skips every lookup, and the else branch emits one empty optional.
        return if (optOrder.isPresent) {
            val order = optOrder.get()

            // Only a parking category queries the network; other categories get a one-item empty
            // stream, so combineLatest still gets a value from every source.
            val parkingObservable = when (orderCategory) {
                is OrderCategory.CategoryParking ->
                    repository.parkingNetwork.observeParking(orderCategory.parkingId.toLong())
                else -> Observable.fromCallable { Optional.empty<ParkingResponse>() }
            }

            // A null market id is replaced by 0 before the market lookup.
            val orderMarketObservable = repository.orderMarketDao.observeOrderMarket(order.marketId ?: 0)
            val orderSettingsObservable = repository.orderSettingsDao.observeOrderSettings(repository.userId)
            val localeObservable = repository.localeSettingsDao.observeLocaleSettings()

            // Emits nothing until every source has emitted once, then recomputes on each later
            // emission. The parking flag is true only for a parking category whose parking is
            // present with zero cars: carsCount 0 gives true, and 3 gives false.
            Observable.combineLatest(
                parkingObservable,
                orderMarketObservable,
                orderSettingsObservable,
                localeObservable
            ) { optParking: Optional<ParkingResponse>,
                optOrderMarket: Optional<OrderMarketEntity>,
                orderSettings: OrderSettingsEntity,
                localeSettings: LocaleSettingsEntity ->
                val isParkingFromLeadingCategory = orderCategory is OrderCategory.CategoryParking
                        && optParking.isPresent && (0 == optParking.get().carsCount)
                val orderMarket = optOrderMarket.getOrNull()?.toOrderMarket()

                // Time to the start address uses the order's time and distance, both settings and
                // the server time delta, which is read again on each emission.
                val timeToStartAddress = calcTimeToStartAddress(
                    order.timeToStartAddress,
                    order.distanceToStartAddress,
                    orderSettings,
                    localeSettings,
                    repository.appPreference.getServerTimeDelta()
                )

                Optional.of(order.toRegularOrder(isParkingFromLeadingCategory, orderMarket, timeToStartAddress))
            }

        } else Observable.fromCallable { Optional.empty<RegularOrder>() }
    }
}
