/*
 * Binds the client card: the displayed name, the person or company type, rating, a comment with
 * links, the passenger, phone and chat buttons, and an unread-messages badge. The card is shown
 * only when isEnabled is true and at least one of these items has content. Each child view decides
 * its own visibility from its own field, independently of the card.
 */
package ru.zenrenix.www.order.core.presentation.render

import android.view.View.GONE
import android.view.View.VISIBLE
import ru.zenrenix.www.core.presentation.extensions.renderLinks
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.order.R
import ru.zenrenix.www.order.core.domain.OrderClientType
import ru.zenrenix.www.order.databinding.OrderClientBinding

/**
 * The rating is shown with two decimals, e.g. 4.567 becomes "4.57".
 */
private const val RATING_FORMAT = "%.2f"
/**
 * Label used for the unread badge once the count reaches 99.
 */
private const val MAX_CHAT_MESSAGES = "99"

fun renderOrderClient(
    binding: OrderClientBinding,
    clientItem: OrderClientItem,
    phoneClick: () -> Unit,
    chatClick: () -> Unit
) {
    with(binding) {
        // The == true checks count a flag only when it is exactly true.
        root.visibility =
            if (clientItem.isEnabled == true &&
                (
                    clientItem.customerName.isNotEmpty() ||
                        clientItem.clientName.isNotEmpty() ||
                        clientItem.isPhoneEnabled == true ||
                        clientItem.isButtonChatVisible == true ||
                        clientItem.passengerName.isNotEmpty() ||
                        clientItem.unreadMessagesCount > 0 ||
                        clientItem.clientRating > 0
                    )
            ) {
                VISIBLE
            } else {
                GONE
            }

        // customerName takes priority over clientName, and a generic client label is used when
        // both are empty.
        textClientName.text = when {
            clientItem.customerName.isNotEmpty() -> clientItem.customerName
            clientItem.clientName.isNotEmpty() -> clientItem.clientName
            else -> root.context.getString(R.string.opponent_name_client)
        }
        // The type label depends on clientName being non-empty, even when customerName is the name
        // actually shown.
        textClientType.visibility =
            if (clientItem.clientType != null && clientItem.clientName.isNotEmpty()) VISIBLE else GONE
        // An unknown or null type leaves the text null.
        textClientType.text = when (clientItem.clientType) {
            OrderClientType.PERSON -> root.context.getString(R.string.order_str_fiz_person)
            OrderClientType.COMPANY -> root.context.getString(R.string.order_str_jur_person)
            else -> null
        }
        textClientRating.text = RATING_FORMAT.format(clientItem.clientRating)
        textClientRating.visibility = if (clientItem.clientRating > 0) VISIBLE else GONE

        textClientComment.renderLinks(clientItem.clientComment)
        textClientComment.visibility = if (clientItem.clientComment.isNotEmpty()) VISIBLE else GONE

        textClientPassenger.text = clientItem.passengerName
        textClientPassenger.visibility =
            if (clientItem.passengerName.isNotEmpty()) VISIBLE else GONE

        imagePhone.visibility =
            if (clientItem.isPhoneEnabled == true) VISIBLE else GONE
        // Listeners are attached even while the button is hidden.
        imagePhone.setThrottleClickListener { phoneClick() }

        layoutChat.visibility =
            if (clientItem.isButtonChatVisible == true) VISIBLE else GONE
        layoutChat.setThrottleClickListener { chatClick() }

        textUnreadMessages.visibility =
            if (clientItem.unreadMessagesCount > 0) VISIBLE else GONE
        // Any count of 99 or more reads "99", e.g. 150 shows "99".
        textUnreadMessages.text =
            if (clientItem.unreadMessagesCount >= 99) MAX_CHAT_MESSAGES else clientItem.unreadMessagesCount.toString()
    }
}
