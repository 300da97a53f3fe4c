/*
 * Lists the row kinds; each ordinal serves as a list view type id.
 */
package ru.zenrenix.www.order.refusereason.presentation.adapter

enum class RefuseReasonItemType {
    REFUSE_REASON
}
