/*
 * Technical check outcome of a waybill: not done, passed or failed.
 */
package ru.zenrenix.www.core.data.network.waybill

enum class WaybillTechStateResponse {
    NOT_PASSED,
    SUCCESS,
    FAILURE
}
