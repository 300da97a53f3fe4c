/*
 * Connects one shared taximeter data object to up to four optional views (calc, tariff, main and
 * order info) and pushes data and state changes to whichever are attached. On construction it
 * builds a viewItems snapshot from the data and subscribes to the update subject, sending each
 * update type to the views that use it. A second subscription shows the bill on the calc view when
 * the client finishes an order. Attaching the calc or tariff view also hands this presenter to the
 * data object as a timer listener, and ticks come back through the TimerContract callbacks.
 * onDispose releases both subscriptions.
 */
package ru.zenrenix.www.ui.fragments

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import ru.zenrenix.www.Core
import ru.zenrenix.www.misc.TaximeterState
import ru.zenrenix.www.service.TaximeterData

class TaximeterPresenter:TimerContract {

    var viewItems: TaximeterItems? = null
    /**
     * Read once at construction and may be null; the safe-call methods then do nothing and
     * reWriteData leaves viewItems null.
     */
    var taximeterData = Core.getTaximeterDataNullable()

    private var calcView: TaximeterCalcContract? = null

    private var mainView: BaseTaximeterContract? = null

    private var orderView: BaseTaximeterContract? = null

    private var tariffView: TaximeterTariffContract? = null

    private var taximeterObserver: Disposable? = null

    private var finishOrderObserver: Disposable? = null

    init {
        reWriteData()

        if (taximeterObserver == null)
            // Subscribed on the io scheduler but observed on the main thread, so every view call
            // below runs on the UI thread.
            taximeterObserver = TaximeterData.updateTaximeterSubject.subscribeOn(
                    Schedulers.io()
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // viewItems is rebuilt before dispatch, so views that read it get the
                        // values from this update.
                        reWriteData()

                        // The emitted value is matched by its string form, so it must equal a
                        // constant name exactly or valueOf throws IllegalArgumentException.
                        when (TaximeterUpdateType.valueOf(it.toString())) {
                            TaximeterUpdateType.TAXIMETER -> {
                                tariffView?.updateView()
                                calcView?.updateView()
                            }
                            // Passes false because this state change did not come from the pause
                            // button.
                            TaximeterUpdateType.STATE -> updateByTaximeterState(false)
                            TaximeterUpdateType.ORDER -> {
                                orderView?.updateView()
                            }
                        }
                    }

        // This subscription is stored so onDispose releases it; until then it calls showBill on
        // whatever calcView is attached.
        finishOrderObserver = taximeterData?.tsClientFinishOrder?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                calcView?.showBill()
            }
    }

    /**
     * Reads the current state and the button flags from the data and returns quietly when there is
     * no data.
     */
    fun updateByTaximeterState(startPausing: Boolean) {
        if (taximeterData == null) return

        updateByTaximeterState(taximeterData!!.state, taximeterData!!.visibilityPausingBtn,
            taximeterData!!.visibilityStopingBtn,taximeterData!!.stoppingMode, startPausing)
    }

    /**
     * All four views get identical arguments, and the safe calls skip any view that is detached.
     */
    private fun updateByTaximeterState(state: TaximeterState, visibilityPausingBtn: Boolean, visibilityStoppingBtn: Boolean,
                                       stoppingMode: Boolean, startPausing:Boolean){
        calcView?.updateByState(state, visibilityPausingBtn, visibilityStoppingBtn, stoppingMode, startPausing)
        tariffView?.updateByState(state, visibilityPausingBtn, visibilityStoppingBtn, stoppingMode, startPausing)
        mainView?.updateByState(state, visibilityPausingBtn, visibilityStoppingBtn, stoppingMode, startPausing)
        orderView?.updateByState(state, visibilityPausingBtn, visibilityStoppingBtn, stoppingMode, startPausing)
    }

    fun attachTaximeterCalc(contract: TaximeterCalcContract) {
        this.calcView = contract
        // Needed so CALC_ROUTE ticks reach onTimerTick and end up in updateProgressRoute.
        taximeterData?.initCalcTimerListener(this)
    }

    fun attachTaximeterTariff(contract: TaximeterTariffContract) {
        this.tariffView = contract
        // detachTariffView passes null here, so release ticks stop once the tariff view is gone.
        taximeterData?.initReleaseTimerListener(this)
    }

    fun attachTaximeterMain(contract: BaseTaximeterContract){
        this.mainView = contract
    }

    fun attachOrderInfo(contract: BaseTaximeterContract){
        this.orderView = contract
    }

    private fun reWriteData() {
        // Does nothing when there is no data, so any earlier viewItems stays in place.
        taximeterData?.apply {

            // When the stored field is null, the flag is true only if extra strings 1 to 5 are all
            // a single space; if getMoreString(3) is "x", it is false. Otherwise the stored value
            // is inverted. This local shadows the data's own field inside apply.
            val calcByTaximeter = if (fieldCalcByTaximeterIsNull) {
                getMoreString(1) == " " &&
                        getMoreString(2) == " " &&
                        getMoreString(3) == " " &&
                        getMoreString(4) == " " &&
                        getMoreString(5) == " "
            } else !calcByTaximeter

            viewItems = TaximeterItems(
                caption, getMoreString(0),
                getMoreString(1), getMoreString(2),
                getMoreString(3), getMoreString(4),
                getMoreString(5), tripDistance,
                tripTimeSecInStr, sumStr,
                speed, visibilityPausingBtn,
                isVisibleTariffButton, stoppingMode,
                state, scriptBtnsList,
                isExistOrder, calcByTaximeter, isEnableCalcButton,
                releaseTimeText
            )
        }
    }

    override fun onTimerStart() {
    }

    override fun onTimerTick(calcType: TaximeterTimerType, text: String) {
        when (calcType) {
            TaximeterTimerType.CALC_ROUTE -> {
                calcView?.updateProgressRoute(text)
            }
            TaximeterTimerType.RELEASE -> {
                tariffView?.updateBtnRelease(text)
            }
        }
    }

    /**
     * A finished route calculation shows the bill; a finished release timer is stopped through the
     * data object.
     */
    override fun onTimerFinish(calcType: TaximeterTimerType) {
        when (calcType) {
            TaximeterTimerType.CALC_ROUTE -> {
                calcView?.showBill()
            }
            TaximeterTimerType.RELEASE -> {
                taximeterData!!.stopReleaseTimer()
            }
        }
    }

    /**
     * Returns true when the screen may close: either there is no data, or there is no order and
     * the state is not inited, started, stopped or waiting, in which case it navigates home first.
     * Returns false otherwise and does not navigate.
     */
    fun checkTaximeterStateAndClose(): Boolean {
        if (taximeterData == null)
            return true

        if (taximeterData!!.isExistOrder)
            return false

        val state = taximeterData!!.state
        if (state != null && (state.isInited || state.isStarted || state.isStoped || state.isWaiting)) {
            return false
        }

        calcView?.navigateToHome()
        return true
    }

    fun saveData() {
        taximeterData?.save()
    }

    /**
     * When there are combined orders and no dialog is requested, it only shows progress. Otherwise
     * it tries to calculate and show the bill; if that fails while route calculation is on and
     * there are no combined orders, it forces the dialog.
     */
    fun calcOrder(isShowingDialog: Boolean) {
        if (!taximeterData!!.orderData.combinedOrders.isEmpty()
            && !isShowingDialog
        ) {
            calcView?.showProgressOrDialog(
                isShow = true, isForceShow = false
            )
        } else {

            if (taximeterData!!.calcOrderAndShowBill()) {
                calcView?.showBill()
            }
            else {
                if (taximeterData!!.useCalcTMRoute) {
                    if (taximeterData!!.orderData.combinedOrders.isEmpty()) {
                        calcView?.showProgressOrDialog(isShow = false,
                            isForceShow = true
                        )
                    }
                }
            }
        }
    }

    fun clickService() {
        // A single script button with a listener is invoked directly with a null view; otherwise
        // the button list is marked unchanged and opened as a list.
        if (taximeterData!!.scriptBtnsList.size == 1 && taximeterData!!.scriptBtnsList[0].listener != null) {
            taximeterData!!.scriptBtnsList[0].listener!!.onClick(null)
        }
        else {
            taximeterData!!.setTariffButtonsChanged(false)

            //открытие диалогового окна с моделью scriptBtnsList,
            // в item которой вложен listener
            if (calcView != null) {
                calcView?.openListTariffButton(taximeterData!!.scriptBtnsList)
            }
        }
    }

    fun setStopMode() {
        // Acts only while the stop button is visible: it toggles the mode, refreshes all views,
        // then saves.
        if (taximeterData!!.visibilityStopingBtn) {
            taximeterData!!.startOrEndStoppingMode()

            updateByTaximeterState(false)

            taximeterData!!.save()
        }
    }

    /**
     * Not started leads to start. Started with the pause button visible leads to stop, with
     * startPausing set to true. Started with pause hidden changes nothing in the data, but the
     * views are still refreshed.
     */
    fun startOrPause() {
        var startPausing = false

        if (!taximeterData!!.state.isStarted) {
            taximeterData!!.start()
        } else if (taximeterData!!.visibilityPausingBtn) {
            taximeterData!!.stop()
            startPausing = true
        }

        // Pushes the current viewItems, which is rebuilt only when an update arrives, not by start
        // or stop here.
        updateByTaximeterData()
        updateByTaximeterState(startPausing)
    }

    fun updateByTaximeterData() {
        if (viewItems == null) return

        calcView?.updateByTaximeterData(viewItems!!)
        tariffView?.updateByTaximeterData(viewItems!!)
    }

    fun updateRoutePointChecked(){
        taximeterData?.updateRoutePoint()
    }

    /**
     * Releases only the subscriptions; it leaves the views attached.
     */
    fun onDispose(){
        taximeterObserver?.dispose()
        finishOrderObserver?.dispose()
    }

    fun detachCalcView() {
        calcView = null
    }

    fun detachMainView(){
        this.mainView = null
    }

    fun detachTariffView() {
        this.tariffView = null
        taximeterData?.initReleaseTimerListener(null)
    }

    fun detachOrderInfoView(){
        this.orderView = null
    }
}
