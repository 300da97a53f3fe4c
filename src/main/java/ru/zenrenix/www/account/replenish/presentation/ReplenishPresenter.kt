package ru.zenrenix.www.account.replenish.presentation

import ru.zenrenix.www.account.replenish.domain.ReplenishSettings
import ru.zenrenix.www.account.replenish.presentation.adapter.ReplenishDescriptionItem

/**
 * Maps settings to the description row; minSum becomes sumMin and currency becomes currencySymbol.
 */
private fun ReplenishSettings.toReplenishDescriptionItem() =
    ReplenishDescriptionItem(
        sumMin = minSum,
        comment = comment,
        currencySymbol = currency
    )
