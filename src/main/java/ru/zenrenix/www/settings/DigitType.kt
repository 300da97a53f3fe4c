package ru.zenrenix.www.settings

/**
 * Digits a number preference accepts: whole numbers, or whole numbers with a sign.
 */
enum class DigitType {
    INT, SIGNED
}
