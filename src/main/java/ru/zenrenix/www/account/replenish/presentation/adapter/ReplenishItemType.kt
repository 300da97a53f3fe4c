/*
 * Lists the view types of the replenish list; each item uses the ordinal as its typeId.
 */
package ru.zenrenix.www.account.replenish.presentation.adapter

enum class ReplenishItemType {
    DESCRIPTION
}
