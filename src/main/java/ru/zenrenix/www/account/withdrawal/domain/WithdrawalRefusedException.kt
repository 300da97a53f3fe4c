/*
 * Refused withdrawal that carries its sum error; an empty sumError means no bank card, and the
 * message says so.
 */
package ru.zenrenix.www.account.withdrawal.domain

import java.util.Optional

class WithdrawalRefusedException(val sumError: Optional<WithdrawalSumError>) :
    IllegalStateException("Withdrawal is refused: ${sumError.map { it.name }.orElse("no bank card")}")
