/*
 * Maps the replenish settings reply to ReplenishSettings. The currency comes from the caller, not
 * the reply, and the commission message becomes the comment.
 */
package ru.zenrenix.www.account.replenish.data

import ru.zenrenix.www.account.replenish.domain.ReplenishSettings
import ru.zenrenix.www.core.data.network.account.AccountReplenishSettingsResponse

internal fun AccountReplenishSettingsResponse.toReplenishSettings(currency: String) =
    ReplenishSettings(
        minSum = minimumSum,
        comment = commissionMessage,
        currency = currency
    )
