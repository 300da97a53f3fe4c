/*
 * Runs the filter or distribution list. setWorkMode starts the first load, and every change ends
 * by reloading the list. A tap stores the item in interactor state and shows the menu. The menu's
 * action then works on that stored item: it opens the editor, or it enables, disables or removes
 * through the interactor on the io scheduler. enable marks an item on, sends distribution
 * parameters when in distribution mode, then reloads on the main thread.
 */
package ru.zenrenix.www.orderfilters.orderfiltersdistrslists.presentation

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.entity.orderfiltersdistrs.DBOrderFilterDistrType
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionItemControlAction
import ru.zenrenix.www.core.data.orderfiltersdistrs.CollectionType
import ru.zenrenix.www.core.data.orderfiltersdistrs.OrderFilterDistrListItem
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.BasePresenter
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain.FilterDistribWorkMode
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain.OrderFiltersDistrsInteractor
import ru.zenrenix.www.orderfilters.orderfiltersdistrslists.domain.OrderFiltersDistrsState

/**
 * The driver's order filters or distributions (by work mode): one of them is on; the item menu
 * turns one on or off, opens it in the editor or removes it.
 */
class OrderFiltersDistrsPresenter @Inject constructor(
    interactor: OrderFiltersDistrsInteractor
) : BasePresenter<OrderFiltersDistrsState, OrderFiltersDistrsView, OrderFiltersDistrsInteractor>(interactor) {

    /**
     * Starts as NONE, so the first real mode passed to setWorkMode differs and triggers the load.
     */
    private var workMode = FilterDistribWorkMode.NONE
    /**
     * Kept apart so a new load can dispose the previous one first, leaving two loads no chance to
     * render over each other.
     */
    private var listDisposable: Disposable? = null

    /**
     * Every mode but FILTER, NONE included, maps to the DISTRIB entity type.
     */
    private val entityType: DBOrderFilterDistrType
        get() = if (workMode == FilterDistribWorkMode.FILTER) DBOrderFilterDistrType.FILTER else DBOrderFilterDistrType.DISTRIB

    fun setWorkMode(mode: FilterDistribWorkMode) {
        // A repeat call with the same mode, as on view recreation, returns here, so old files are
        // not deleted twice and no second subscription is made.
        if (workMode == mode) return
        workMode = mode
        interactor.deleteOldDataFiles()
        // Values are dropped here; the subscription only keeps the stream running until the
        // presenter is destroyed.
        interactor.observeActionBtnVisible().subscribe({}, LogUtils::error).disposeOnDestroy()
        loadList()
    }

    /**
     * The distribution list is read once, so it is read again after every change.
     */
    private fun loadList() {
        listDisposable?.dispose()
        // Every mode but FILTER loads distribution items.
        val items = if (workMode == FilterDistribWorkMode.FILTER) interactor.getFilterListItems() else interactor.getDistribListItems()
        // DISABLED items are kept out of the rendered list in both modes.
        listDisposable = items.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list -> viewState.renderList(list.filter { it.filterType != CollectionType.DISABLED }) }, LogUtils::error)
            .disposeOnDestroy()
    }

    fun onItemClick(item: OrderFilterDistrListItem) {
        // Stored because the menu's answer comes back later through onItemAction without the item.
        interactor.state.currentListItem = item
        // The turn-off flag comes from canTurnOffDistrib in both modes.
        viewState.showItemMenu(item, interactor.canTurnOffDistrib())
    }

    fun onCreateClick() {
        viewState.showEditor(null, workMode, false)
    }

    fun onItemAction(action: CollectionItemControlAction) {
        // With no stored item, every action does nothing.
        val item = interactor.state.currentListItem ?: return
        when (action) {
            CollectionItemControlAction.ENABLE -> enable(Observable.just(item))
            // Disable does not mark this item off; it enables the item that disabledState returns
            // instead.
            CollectionItemControlAction.DISABLE -> enable(disabledState(item))
            CollectionItemControlAction.EDIT -> viewState.showEditor(item, workMode, false)
            // VIEW opens the same editor, read-only.
            CollectionItemControlAction.VIEW -> viewState.showEditor(item, workMode, true)
            // removing the one that is on turns it off as Disable does
            CollectionItemControlAction.REMOVE -> interactor.deleteListItem(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if (item.enabled) enable(disabledState(item)) else loadList() }, LogUtils::error)
                .disposeOnDestroy()
        }
    }

    /**
     * Filter mode always uses the disabled filter state. In distribution mode, turning off the
     * DEFAULT item enables the disabled distribution state, and turning off any other item enables
     * the default distribution.
     */
    private fun disabledState(item: OrderFilterDistrListItem) = when {
        workMode == FilterDistribWorkMode.FILTER -> interactor.getDisabledStateFilter()
        item.filterType == CollectionType.DEFAULT -> interactor.getDisabledStateDistrib()
        else -> interactor.getDefaultStateDistrib()
    }

    /**
     * The filter controller sends the filter that is on whenever it changes; a distribution is
     * sent from here.
     */
    private fun enable(item: Observable<OrderFilterDistrListItem>) {
        // Each emitted item is saved as on and then passed along unchanged, so later steps still
        // see its type.
        item.flatMap { interactor.updateListItem(it.id, true, entityType, it.filterType).map { _ -> it } }
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // Runs on the io thread after the update and before results move to main; the
                // parameters sent follow the enabled item's type, e.g. DEFAULT sends the default
                // distribution parameters.
                if (workMode == FilterDistribWorkMode.DISTRIB) {
                    when (it.filterType) {
                        CollectionType.DISABLED -> interactor.sendDisabledDistribOrdersParams()
                        CollectionType.DEFAULT -> interactor.sendDefaultDistribOrdersParams()
                        else -> interactor.sendDistribOrdersParams()
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadList() }, LogUtils::error)
            .disposeOnDestroy()
    }
}
