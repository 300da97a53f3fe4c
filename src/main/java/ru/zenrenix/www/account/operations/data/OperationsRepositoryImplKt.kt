/*
 * Maps network account responses into domain operation models. Each operation row is copied field
 * by field, with id and orderId converted to Long and sum to Double, and the two access flags
 * supplied by the caller. The type enum and the settings response are translated one to one.
 */
@file:JvmName("OperationsRepositoryImplKt")

package ru.zenrenix.www.account.operations.data

import ru.zenrenix.www.account.operations.domain.Operation
import ru.zenrenix.www.account.operations.domain.OperationType
import ru.zenrenix.www.account.operations.domain.OperationsSettings
import ru.zenrenix.www.core.data.network.account.AccountOperationResponse
import ru.zenrenix.www.core.data.network.account.AccountOperationTypeResponse
import ru.zenrenix.www.core.data.network.account.AccountOperationsSettingsResponse

internal fun AccountOperationResponse.toAccountOperation(
    isAccessToOrderIdEnabled: Boolean,
    isAccessToOrderInformationEnabled: Boolean
) = Operation(
    id = id.toLong(),
    date = date,
    type = type.toAccountOperationType(),
    name = name,
    sum = sum.toDouble(),
    isCash = isCash,
    orderId = orderId.toLong(),
    isAccessToOrderIdEnabled = isAccessToOrderIdEnabled,
    isAccessToOrderInformationEnabled = isAccessToOrderInformationEnabled,
    comment = comment
)

/**
 * The when has no else branch, so a new response type fails to compile here until it is mapped.
 */
private fun AccountOperationTypeResponse.toAccountOperationType() = when (this) {
    AccountOperationTypeResponse.REPLENISH -> OperationType.REPLENISH
    AccountOperationTypeResponse.WITHDRAWAL -> OperationType.WITHDRAWAL
}

/**
 * Only minDate is carried over into the domain settings.
 */
internal fun AccountOperationsSettingsResponse.toOperationsSettings() =
    OperationsSettings(minDate = minDate)
