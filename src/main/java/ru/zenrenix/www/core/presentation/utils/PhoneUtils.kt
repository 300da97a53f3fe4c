package ru.zenrenix.www.core.presentation.utils

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * The number as it is dialled: separators dropped, a leading "+" kept. With a non-zero
 * phonePlusPrefixType a number is put in international form ("+" and country code) for the
 * country given by its tag, when it parses as a valid number there.
 */
fun getTmdPhoneForCalling(phone: String, phonePlusPrefixType: Int, countryNameTag: String): String {
    val trimmed = phone.trim()
    val digits = trimmed.filter { it.isDigit() }
    val dialled = if (trimmed.startsWith("+")) "+$digits" else digits
    if (phonePlusPrefixType == 0 || digits.isEmpty()) return dialled

    return try {
        val util = PhoneNumberUtil.getInstance()
        val number = util.parse(dialled, countryNameTag.uppercase())
        if (util.isValidNumber(number)) util.format(number, PhoneNumberUtil.PhoneNumberFormat.E164) else dialled
    } catch (e: Exception) {
        dialled
    }
}

@JvmName("getTmdPhoneForCallingOf")
fun String.getTmdPhoneForCalling(phonePlusPrefixType: Int, countryNameTag: String): String =
    getTmdPhoneForCalling(this, phonePlusPrefixType, countryNameTag)
