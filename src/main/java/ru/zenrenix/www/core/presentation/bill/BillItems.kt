/*
 * Holds one immutable set of values for a bill: the payment sums as floats and as prepared
 * strings, flags for showing and enabling rows and buttons, auto-payment, QR and driver pay-type
 * state, the order id and two countdown values.
 */
package ru.zenrenix.www.core.presentation.bill

/**
 * Both timer fields default to -1, and the flags that have defaults default to false. Callers must
 * pass every other field. Being a data class, its equals and copy cover every constructor field.
 */
data class BillItems(
    val cashSum: Float,
    val bankCardSum: Float,
    val cashlessSum: Float,
    val bonusSum: Float,
    val cashlessSumForBill: String,
    val sumStr: String,
    val isVisibleBonusRow: Boolean,
    val isVisibleBankCardRow: Boolean,
    val autoPaymentStatus: BillAutoPayStatus,
    val showingPrint: Boolean,
    val isUseAutoPayment: Boolean,
    val printCheckManually: Boolean,
    val needWaitPayment: Boolean,
    val tpOrderWasPaid: Boolean,
    val clientPayWithQRCode: Boolean,
    val usePayWithQRCode: Boolean,
    val showPayWithQrCode: Boolean,
    val orderId: Int,
    val isVisibleQrButton: Boolean,
    val driverPayType: BillDriverPayType,
    val isVisibleCashButton: Boolean,
    val isEnableCashButton: Boolean,
    val blockCashButtonTimerSeconds: Int = -1,
    val blockFinishButtonTimerSeconds: Int = -1,
    val useCostForDriver: Boolean = false,
    val isInitQrStatus: Boolean = false,
    val isEnableSuccessButton: Boolean = false,
    val isEnableCashlessButton: Boolean = false,
    val finishTaximeter: Boolean = false,
    val isExistOrder: Boolean = false,
    val waitingFiscalData: Boolean,
    val isVisibleBadTerm: Boolean,
    val isVisibleDispCall: Boolean,
    val isNeedTerminateBill: Boolean,
    val isBankCardPayType: Boolean = false,
    val needClose: Boolean = false
)
