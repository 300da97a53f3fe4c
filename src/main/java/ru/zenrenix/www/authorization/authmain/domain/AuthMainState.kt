package ru.zenrenix.www.authorization.authmain.domain

import ru.zenrenix.www.authorization.core.domain.AuthConnectResultData

/**
 * Immutable screen state; isTablet and needShowPhone have no defaults and must be given. Starts
 * with the progress bar shown and the empty sheet, so nothing is drawn until a real sheet is
 * chosen.
 */
data class AuthMainState(
    val isTablet: Boolean,
    val startState: AuthSheet = AuthSheet.Unknown,
    val connectResult: AuthConnectResultData = AuthConnectResultData(),
    val isVisibleProgressBar: Boolean = true,
    val dispPhone: String = "",
    val currentSheet: AuthSheet = AuthSheet.EmptySheet, // Текущий фрагмент
    val needShowPhone: Boolean,
    val needRecreate: Boolean = false, // Нужно ли пересоздать экран
    val finishActivity: Boolean = false,
    val authWithCandidate: Boolean = false,
    val wasSuccessAuth: Boolean = false, // Успешно авторизовались
    val authBeforeStart: Boolean = false, // Авторизация перед основным запуском программы
    val applyDeepLinkMode: Boolean = false, // Был переход через ссылку
    val isNewAuthType: Boolean = false,
    val isLoadingAuthSettingsMode: Boolean = false, // Режим Загрузки настроек
    val isFragmentVisible: Boolean = true, // Виден на экране
    val successAuthorization: Boolean = false,
    val isDuplicateDriverError: Boolean = false,
    val navigateToLogin: Boolean = false,
    val connectFinished: Boolean = false
)
