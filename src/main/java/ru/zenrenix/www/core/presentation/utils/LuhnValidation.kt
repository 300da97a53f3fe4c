package ru.zenrenix.www.core.presentation.utils

/**
 * Luhn checksum of a card number; spaces and other non-digits from an input mask are ignored.
 */
fun isLuhnValid(cardNumber: String): Boolean {
    val digits = cardNumber.filter { it.isDigit() }.map { it - '0' }
    if (digits.size < 2) {
        return false
    }
    val sum = digits.reversed().mapIndexed { index, digit ->
        if (index % 2 == 1) {
            val doubled = digit * 2
            if (doubled > 9) doubled - 9 else doubled
        } else {
            digit
        }
    }.sum()
    return sum % 10 == 0
}
