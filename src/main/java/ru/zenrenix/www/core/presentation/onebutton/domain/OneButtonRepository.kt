/*
 * Declares starting a shift, plain or with a waybill and car, and resetting that start.
 */
package ru.zenrenix.www.core.presentation.onebutton.domain

public interface OneButtonRepository {
    public fun startShift()

    public fun startShiftWithWaybill(wayBillId: Int, waybillCarId: Int)

    public fun resetStartShift()
}
