/*
 * Row kinds of the operations list; each item's typeId uses the ordinal.
 */
package ru.zenrenix.www.account.operations.presentation.adapter

enum class OperationsItemType {
    DATE, OPERATION, BOTTOM_BORDER, DIVIDER
}
