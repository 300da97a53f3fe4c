/*
 * Row data for one operation, with typeId set to the OPERATION ordinal.
 */
package ru.zenrenix.www.account.operations.presentation.adapter

import java.time.LocalDateTime
import ru.zenrenix.www.account.operations.domain.OperationType
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem

/**
 * OperationViewHolder uses orderId and the three order flags to decide whether the order label is
 * shown, whether it includes the number, and whether it is tappable.
 */
data class OperationItem(
    override val id: Long,
    val type: OperationType,
    val date: LocalDateTime,
    val name: String,
    val sum: Double,
    val orderId: Long,
    val isOrderVisible: Boolean,
    val isAccessToOrderIdEnabled: Boolean,
    val isNavigateToOrderEnabled: Boolean,
    val comment: String
) : BaseListItem {
    override val typeId: Int = OperationsItemType.OPERATION.ordinal
}
