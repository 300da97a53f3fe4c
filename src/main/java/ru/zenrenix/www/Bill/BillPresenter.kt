package ru.zenrenix.www.Bill

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ru.zenrenix.www.Core
import ru.zenrenix.www.core.presentation.bill.BillDriverPayType
import ru.zenrenix.www.service.TaximeterData

/**
 * Presenter of the bill sum page: passes the bills of the order the page opened for to the view
 * (the taximeter's order is reset once that order completes) and records how the driver takes the
 * payment.
 */
class BillPresenter(private var view: BillSumContract?) {

    private val taximeter: TaximeterData? = Core.getTaximeterDataNullable()
    private var billObserver: Disposable? = null
    private var firstLoadData = true

    fun loadDataAndUpdate() {
        val taximeter = taximeter ?: return

        billObserver?.dispose()
        val orderId = taximeter.orderId
        billObserver = TaximeterData.updateBillSubject
            .filter { it.orderId == orderId || taximeter.isBorder }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { items ->
                view?.updatePrices(items, firstLoadData)
                firstLoadData = false
            }
        taximeter.updateBillFragment()
    }

    fun onCashPay() {
        taximeter?.driverPayType = BillDriverPayType.CashType
    }

    fun onShowQRCode() {
        taximeter?.driverPayType = BillDriverPayType.QRType
    }

    fun detach() {
        billObserver?.dispose()
        billObserver = null
        view = null
    }
}
