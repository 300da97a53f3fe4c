/*
 * Maps integer automatic payment status codes to states and decides which states are shown and
 * which text resource each one uses.
 */
package ru.zenrenix.www.core.presentation.bill

import androidx.annotation.StringRes
import ru.zenrenix.www.core.R

enum class BillAutoPayStatus(private val number: Int) {

    Unknown(-1),
    None(0),
    SendReq(1),
    Create(2),
    WaitConfirm(3),
    WaitPay(4),
    Success(5),
    Error(6),
    Cancel(7);

    companion object {

        /**
         * Codes with no match fall back to Unknown; for example, 9 gives Unknown and 4 gives
         * WaitPay.
         */
        fun value(type: Int) = BillAutoPayStatus.values().find { it.number == type } ?: Unknown
    }

    fun isNone() = this == None
    fun isSuccess() = this == Success
    fun isError() = this == Error

    /**
     * Only Success and Error count as a received payment result; Cancel does not.
     */
    fun isReceivedPaymentResult() = this == Success || this == Error

    fun isVisibleStatus(): Boolean {
        return when (this) {
            Error,
            Cancel,
            SendReq,
            Create,
            WaitConfirm,
            WaitPay -> true

            None,
            Success,
            Unknown -> false
        }
    }

    @StringRes
    fun getResStringId(): Int {
        return when (this) {
            Error,
            Cancel -> R.string.err_auto_pay

            WaitConfirm -> R.string.ask_client_confirm_pay
            WaitPay -> R.string.pay_bank_card_wait

            // SendReq, Create and Unknown fall through to the else branch and show the same text
            // as WaitPay.
            None,
            Success -> R.string.simple_null

            else -> R.string.pay_bank_card_wait
        }
    }
}
