/*
 * The presenter keeps the typed name and the read-only flag itself, while the mode, the content
 * items, the edited list item and the item being picked live in the interactor's state.
 * setArguments must come first, because isFilter and every later step read the mode it sets.
 * Picking runs from onSelectClick through the view's picker and back into onContentValuesPicked.
 * onSaveClick turns the name and content items into a list item, then saves or updates it.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.presentation

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.core.data.orderfiltersdistrs.BaseContentValueResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionType
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderDistribsEnum
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrContentItemResponse
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFiltersEnum
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.domain.OrderFiltersDistrsEditInteractor
import ru.zenrenix.www.orderfilters.orderfiltersdistrsedit.domain.OrderFiltersDistrsEditState
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain.FilterDistribWorkMode

/**
 * Edits one filter or distribution (a new one when no item is given): its name and the content
 * items the server offers. Saving a new one turns it on, and the controllers send it.
 */
class OrderFiltersDistrsEditPresenter @Inject constructor(
    interactor: OrderFiltersDistrsEditInteractor
) : BasePresenter<OrderFiltersDistrsEditState, OrderFiltersDistrsEditView, OrderFiltersDistrsEditInteractor>(interactor) {

    private var name = ""
    private var isReadOnly = false

    private val isFilter: Boolean
        get() = interactor.state.mode == FilterDistribWorkMode.FILTER

    fun setArguments(item: OrderFilterDistrListItem?, mode: FilterDistribWorkMode, readOnly: Boolean) {
        // Any mode other than NONE means the arguments were already taken. The fragment repeats
        // this call each time its view is created, and those later calls leave the typed name and
        // edited items alone.
        if (interactor.state.mode != FilterDistribWorkMode.NONE) return
        interactor.state.mode = mode
        isReadOnly = readOnly
        name = item?.name.orEmpty()
        // The mode must be set above first, because isFilter reads it here. The emitted list
        // itself is not used; render reads the items from the interactor's state.
        val contentItems = if (isFilter) interactor.getFilterContentItems(item) else interactor.getDistribContentItems(item)
        contentItems.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ render() }, LogUtils::error)
            .disposeOnDestroy()
    }

    /**
     * Only the content items the server offers (those with options) are shown.
     */
    private fun render() {
        val state = interactor.state
        // The invalid flag is true only for an existing list item marked invalid; a new item gives
        // false.
        viewState.renderContent(
            name, state.contentItems.orEmpty().filter { it.options != null }, state.mode, isReadOnly, state.currentListItem?.invalid == true
        )
    }

    fun onNameChanged(text: String) {
        name = text
    }

    fun onSwitchChanged(item: OrderFilterDistrContentItemResponse, isChecked: Boolean) {
        // Changes the item in place. render's filter keeps the same objects as the state's list,
        // so onSaveClick saves this flag.
        item.use = isChecked
    }

    fun onSelectClick(item: OrderFilterDistrContentItemResponse) {
        if (isReadOnly) return
        // Remembered so that onContentValuesPicked knows which item the picker's answer belongs
        // to.
        interactor.state.currentContentItem = item
        val values: Observable<List<BaseContentValueResponse>> = when {
            // take(1) keeps only the first zone or parking list, so each click opens one picker
            // even if the source emits again.
            isFilter && item.type in listOf(OrderFiltersEnum.SOURCE_ZONES.ordinal, OrderFiltersEnum.DESTINATION_ZONES.ordinal) ||
                !isFilter && item.type == OrderDistribsEnum.SOURCE_ZONES.ordinal -> interactor.getZonesList().take(1)
            isFilter && item.type == OrderFiltersEnum.PARKINGS.ordinal ||
                !isFilter && item.type == OrderDistribsEnum.PARKINGS.ordinal -> interactor.getParkingList().take(1)
            isFilter && item.type == OrderFiltersEnum.CITY_COUNTRY.ordinal -> Observable.just(interactor.getListContentCityCountry(item))
            isFilter && item.type == OrderFiltersEnum.MARKET_ORDER_CLASS.ordinal -> Observable.just(interactor.getMarketOrderClassContent(item))
            else -> Observable.just(item.options.orEmpty().map { option ->
                BaseContentValueResponse(option, item.values.orEmpty().any { it.identity == option }, option)
            })
        }
        values.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.showContentPicker(item, it) }, LogUtils::error)
            .disposeOnDestroy()
    }

    /**
     * The chosen values become the values of the item being picked, and an item with values is
     * used.
     */
    fun onContentValuesPicked(values: List<BaseContentValueResponse>) {
        val item = interactor.state.currentContentItem ?: return
        // Only checked values are kept, so unchecking everything leaves an empty list and turns
        // the item off.
        item.values = values.filter { it.checked }
        item.use = !item.values.isNullOrEmpty()
        render()
    }

    fun onSaveClick() {
        // In read-only mode the action button closes the screen without saving.
        if (isReadOnly) {
            viewState.close()
            return
        }
        if (name.isBlank()) {
            viewState.showNameRequired()
            return
        }
        val state = interactor.state
        val current = state.currentListItem
        // A new item starts with id 0, version 0, enabled, USER type and the current user's id.
        // For new and existing items alike, the copy sets the name and content items and clears
        // selected and invalid.
        val item = (current ?: OrderFilterDistrListItem(
            id = 0L,
            version = 0,
            name = name,
            enabled = true,
            filterType = CollectionType.USER,
            userId = interactor.getCurrentUserId().toLong()
        )).copy(name = name, contentItems = state.contentItems.orEmpty(), selected = null, invalid = false)
        val filter = isFilter
        val save = if (current == null) interactor.saveListItem(item, filter) else interactor.updateListItem(item, filter)
        // doOnNext runs on the io thread after each emitted save. Only an enabled distribution
        // sends its parameters, and a new item is always enabled.
        save.subscribeOn(Schedulers.io())
            .doOnNext { if (!filter && item.enabled) interactor.sendDistribOrdersParams() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.close() }, LogUtils::error)
            .disposeOnDestroy()
    }
}
