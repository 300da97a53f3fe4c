/*
 * Coordinates the picker. Map moves pass through a debounced subject into address lookups, typed
 * text goes into address searches, and chosen items go into the model state. Progress, Done and
 * the result list follow the model's state stream, while the address text and map center are
 * pushed directly.
 */
package ru.zenrenix.www.map.mappointpicker.presentation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.domain.map.MapPoint
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.map.mappointpicker.domain.MapPointPickerInteractor
import ru.zenrenix.www.map.mappointpicker.domain.MapPointPickerState
import ru.zenrenix.www.map.mappointpicker.presentation.adapter.MapPointPickerItem

class MapPointPickerPresenter @Inject constructor(
    interactor: MapPointPickerInteractor
) : BasePresenter<MapPointPickerState, MapPointPickerView, MapPointPickerInteractor>(interactor) {

    companion object {
        /**
         * Queries shorter than this do not search: "ab" is ignored, "abc" searches.
         */
        private const val MIN_QUERY_LENGTH = 3
        /**
         * Camera positions arriving within 500 ms of each other collapse into one lookup for the
         * last of them.
         */
        private const val DEBOUNCE_MS = 500L
    }

    private val cameraSubject = PublishSubject.create<Pair<Double, Double>>()
    /**
     * Starts disposed, so the first dispose call in onAddressChanged does nothing.
     */
    private var searchDisposable: Disposable = Disposables.disposed()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val mapPoint = interactor.state.mapPoint
        viewState.setMapCenter(mapPoint)
        viewState.renderBottomSheetState(true)
        interactor.observeState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                viewState.renderProgress(state.isLoading)
                // Done needs a non-empty address and no running lookup; a lookup clears the
                // address first, so after a failed lookup Done stays off until another lookup
                // succeeds.
                viewState.renderDoneEnabled(!state.isLoading && state.mapPoint.address.isNotEmpty())
                viewState.renderAddressList(state.addresses.mapIndexed { index, point ->
                    MapPointPickerItem(index.toLong(), point.address, point.latitude, point.longitude)
                })
            }, { LogUtils.error(it) })
            .disposeOnDestroy()
        cameraSubject
            .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)
            .switchMapMaybe { (latitude, longitude) ->
                interactor.findAddress(latitude, longitude)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { viewState.showMessageGetAddressFailed() }
                    .toMaybe()
                    .onErrorComplete()
            }
            .subscribe({ viewState.renderAddress(it.address) }, { LogUtils.error(it) })
            .disposeOnDestroy()
        // A point without an address goes through the same debounced lookup, so its address
        // appears about 500 ms later.
        if (mapPoint.address.isEmpty()) {
            cameraSubject.onNext(mapPoint.latitude to mapPoint.longitude)
        } else {
            viewState.renderAddress(mapPoint.address)
        }
    }

    fun onMyLocationMissing() {
        viewState.showMessageNoMyLocation()
    }

    fun onCameraChanged(latitude: Double, longitude: Double) {
        cameraSubject.onNext(latitude to longitude)
    }

    /**
     * Every edit cancels the previous search, even an edit too short to start a new one; results
     * reach the view only through the state's addresses.
     */
    fun onAddressChanged(query: String) {
        searchDisposable.dispose()
        if (query.length < MIN_QUERY_LENGTH || query == interactor.state.mapPoint.address) return
        viewState.renderBottomSheetState(false)
        searchDisposable = interactor.searchAddresses(query)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { viewState.showMessageGetAddressFailed() })
            .disposeOnDestroy()
    }

    /**
     * The search is disposed before the point is set, so a late result cannot refill the addresses
     * that setMapPoint just cleared.
     */
    fun onAddressItemClick(item: MapPointPickerItem) {
        val mapPoint = MapPoint(item.address, item.latitude, item.longitude)
        searchDisposable.dispose()
        interactor.setMapPoint(mapPoint)
        viewState.closeKeyboard()
        viewState.renderBottomSheetState(true)
        viewState.setMapCenter(mapPoint)
        viewState.renderAddress(mapPoint.address)
    }

    fun onButtonDoneClick() {
        viewState.closeWithResult(interactor.state.mapPoint)
    }
}
