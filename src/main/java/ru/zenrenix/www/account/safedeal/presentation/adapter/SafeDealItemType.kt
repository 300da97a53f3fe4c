/*
 * Row types for the safe-deal list; each constant's ordinal serves as a list item type id.
 */
package ru.zenrenix.www.account.safedeal.presentation.adapter

enum class SafeDealItemType {
    DESCRIPTION
}
