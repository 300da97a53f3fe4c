/*
 * Fills the order's payment block. It picks one payment type by a fixed priority (QR code first,
 * then bank card, then account, then cash) and sets that type's icon, the formatted sum and the
 * bonus marker. For the chosen type, the isXPay flag only selects it, while the matching enabled
 * flag decides whether its label is non-empty and its icon visible. Each child view's visibility
 * is set on its own, and the root's visibility follows isVisible independently of them.
 */
package ru.zenrenix.www.order.core.presentation.render

import android.view.View
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.databinding.OrderPaymentBinding

/**
 * Two decimals followed by the currency: a sum of 350.5 with currency RUB gives "350.50 RUB".
 * format uses the default locale, so the decimal separator can be a comma.
 */
private const val SUM_FORMAT = "%.2f %s"

fun OrderPaymentBinding.renderOrderPayment(paymentItem: OrderPaymentItem) {
    val binding = this
    val (textPaymentType, resImagePaymentType, isVisibleImagePaymentType) =
        if (paymentItem.isQrCodePay) {
            if (paymentItem.isQrCodePayEnabled) {
                Triple(
                    binding.root.context.getString(R.string.s_qr),
                    R.drawable.ic_qr_code,
                    paymentItem.isQrCodePayEnabled
                )
            }
            else {
                Triple(
                    "",
                    R.drawable.ic_qr_code,
                    paymentItem.isQrCodePayEnabled
                )
            }
        }
        else {
            if (paymentItem.isBankCardPay) {
                if (paymentItem.isBankCardPayEnabled) {
                    Triple(
                        binding.root.context.getString(R.string.short_bank_card),
                        R.drawable.ic_bank_card_2,
                        paymentItem.isBankCardPayEnabled
                    )
                }
                else {
                    Triple(
                        "",
                        R.drawable.ic_bank_card_2,
                        paymentItem.isBankCardPayEnabled
                    )
                }
            }
            else {
                if (paymentItem.isAccountPay) {
                    if (paymentItem.isAccountPayEnabled) {
                        Triple(
                            binding.root.context.getString(R.string.s_cashless),
                            R.drawable.ic_case,
                            paymentItem.isAccountPayEnabled
                        )
                    }
                    else {
                        Triple(
                            "",
                            R.drawable.ic_case,
                            paymentItem.isAccountPayEnabled
                        )
                    }
                }
                else {
                    // Cash is the fallback when no other type is flagged, so it depends only on
                    // its enabled flag.
                    if (paymentItem.isCashPayEnabled) {
                        Triple(
                            binding.root.context.getString(R.string.s_cash),
                            R.drawable.ic_cash,
                            paymentItem.isCashPayEnabled
                        )
                    }
                    else {
                        Triple(
                            "",
                            R.drawable.ic_cash,
                            paymentItem.isCashPayEnabled
                        )
                    }
                }
            }
        }

    binding.root.visibility =
        if (paymentItem.isVisible) {
            View.VISIBLE
        }
        else {
            View.GONE
        }

    binding.textSum.apply {
        // The text is always formatted, but it is shown only for a positive sum with a non-blank
        // currency. A zero sum or a missing currency hides it.
        text = SUM_FORMAT.format(paymentItem.sum, paymentItem.currency)
        visibility =
            if (paymentItem.sum > 0f && paymentItem.currency.isNotBlank()) {
                View.VISIBLE
            }
            else {
                View.GONE
            }
    }

    binding.imagePayType.apply {
        setImageResource(resImagePaymentType)

        visibility =
            if (isVisibleImagePaymentType) {
                View.VISIBLE
            }
            else {
                View.GONE
            }
    }

    binding.imageBonus.apply {
        visibility =
            if (paymentItem.isBonusPayEnabled && paymentItem.isBonusPay) {
                View.VISIBLE
            }
            else {
                View.GONE
            }
    }
}
