/*
 * Holds the details of one fiscal operation, as TaximeterNetwork.observeFiscalOperation emits it
 * wrapped in Optional.
 */
package ru.zenrenix.www.core.data.network.taximeter

/**
 * Every property has a default, so an instance can be built from any subset of parsed fields; text
 * fields that are not set stay null, except receiptUrl, which is the only non-null String.
 */
data class FiscalOperationResponse(
    val isSuccess: Boolean = false,
    val orderId: Int = 0,
    val kind: Int = 0,
    val completeTime: Int = 0,
    val taxation: String? = null,
    val taxSum: Float = 0.0f,
    val taxRate: String? = null,
    val commodityName: String? = null,
    val organizationVatin: String? = null,
    val organizationName: String? = null,
    val organizationAddress: String? = null,
    val ofdVatin: String? = null,
    val ofdName: String? = null,
    val fnsUrl: String? = null,
    val operatorName: String? = null,
    val registrationNumber: String? = null,
    val fiscalNumber: String? = null,
    val serialNumber: String? = null,
    val shiftNumber: Int = 0,
    val checkNumber: Int = 0,
    val fiscalDocumentSign: String? = null,
    val fiscalDocumentNumber: Int = 0,
    val clientEmail: String? = null,
    val clientPhone: String? = null,
    val receiptUrl: String = ""
)
