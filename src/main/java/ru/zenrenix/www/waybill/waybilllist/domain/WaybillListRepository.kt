/*
 * Domain-side contract for recording which waybill and car become current.
 */
package ru.zenrenix.www.waybill.waybilllist.domain

interface WaybillListRepository {

    fun setCurrentWaybill(waybillId: Int, carId: Int)
}
