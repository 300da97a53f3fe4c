/*
 * Lists the screens the authorization flow can show as singleton objects, plus one error screen
 * carrying a wrong-version flag, with checks that sort a screen into groups.
 */
package ru.zenrenix.www.authorization.authmain.domain

sealed class AuthSheet {
    object Unknown : AuthSheet()

    object EmptySheet : AuthSheet()

    // Окно авторизации
    object StartLoginSheet : AuthSheet()

    // Окно авторизации
    object LoginSheet : AuthSheet()

    object SuccessCandidateStart : AuthSheet()

    // Настройки
    object SettingsSheet : AuthSheet()

    // Окно С кодом
    object SmsSheet : AuthSheet()

    // Результат авторизации
    object ResultSheet : AuthSheet()

    // Опрос
    object QuestSheet : AuthSheet()

    /**
     * Matched by type in isNotError, so both flag values count as an error screen.
     */
    data class ErrorSheet(val isWrongVersion: Boolean) : AuthSheet()

    // Окно загрузки
    object ConnectSheet : AuthSheet()


    val isNotSettings: Boolean get() = this != SettingsSheet
    val isNotError: Boolean get() = this !is ErrorSheet
    val isSuccessCandidate: Boolean get() = this == SuccessCandidateStart
    val isEmptySheet: Boolean get() = (this == Unknown) || (this == EmptySheet)
    /**
     * Same as isEmptySheet, but ConnectSheet also counts.
     */
    fun isEmptySheetOrLoading(): Boolean = (this == Unknown) || (this == EmptySheet) || (this == ConnectSheet)
}
