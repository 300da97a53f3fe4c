/*
 * Forwards each call one-to-one to StandOutWrapper, so callers can depend on the injectable
 * interface instead of the wrapper.
 */
package ru.zenrenix.www.core.presentation.standoutwindow

import javax.inject.Inject
import ru.zenrenix.www.standout.StandOutWrapper

class StandOutWindowDelegateImpl @Inject constructor() : StandOutWindowDelegate {

    override fun showMessage(caption: String?, text: String, timeoutSec: Int) =
        StandOutWrapper.showMessage(caption, text, timeoutSec)

    override fun showNewOrder(isNewOrderInQueue: Boolean) = StandOutWrapper.showNewOrder(isNewOrderInQueue)

    override fun closeNewOrder() = StandOutWrapper.closeNewOrder()

    /**
     * The names differ at this point: the taximeter calls map to the wrapper's Act methods, and
     * the at-place calls map to its View methods.
     */
    override fun showTaximeter() = StandOutWrapper.showTaximeterAct()

    override fun closeTaximeter() = StandOutWrapper.closeTaximeterAct()

    override fun showAtPlace() = StandOutWrapper.showAtPlaceView()

    override fun closeAtPlace() = StandOutWrapper.closeAtPlaceView()

    override fun closeAll() = StandOutWrapper.closeAll()
}
