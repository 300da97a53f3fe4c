/*
 * Reacts to a message posted after printing, and does nothing unless the taximeter is showing
 * print.
 */
package ru.zenrenix.www.ui.fragments

import android.os.Handler
import android.os.Message

import ru.zenrenix.www.service.TaximeterData

class AfterPrintHandler internal constructor(
    private val taximeter: TaximeterData,
    private val fragment: BillFragment
) : Handler() {
    override fun handleMessage(msg: Message) {
        if (taximeter.showingPrint) {
            fragment.rebuildPrintAct(false)
            fragment.checkIsPrinted = true
            // Only a message whose what is 1 also closes the order, after the print state is
            // updated.
            if (msg.what == 1) {
                fragment.closeOrder()
            }
        }
    }
}
