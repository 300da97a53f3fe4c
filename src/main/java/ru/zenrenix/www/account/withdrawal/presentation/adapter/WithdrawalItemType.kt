/*
 * Row kinds for the withdrawal list; ordinals serve as adapter view types.
 */
package ru.zenrenix.www.account.withdrawal.presentation.adapter

enum class WithdrawalItemType {
    DESCRIPTION
}
