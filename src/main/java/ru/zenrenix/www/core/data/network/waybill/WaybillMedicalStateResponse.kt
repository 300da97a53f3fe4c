/*
 * Medical check outcome of a waybill: not done, passed or failed.
 */
package ru.zenrenix.www.core.data.network.waybill

enum class WaybillMedicalStateResponse {
    NOT_PASSED,
    SUCCESS,
    FAILURE
}
