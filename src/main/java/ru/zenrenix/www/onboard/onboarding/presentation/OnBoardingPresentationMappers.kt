package ru.zenrenix.www.onboard.onboarding.presentation

import ru.zenrenix.www.onboard.onboarding.domain.PermissionType

/**
 * Получение текущего типа страницы pagerViewer
 * @param useWrite - показывать экран ответа за запись данных
 * @param useNotification - показывать экран ответа за уведомления
 * @param useOverlay - показывать экран ответа за DrawOverlays
 * @param useLocation - показывать экран ответа за геолокацию
 */
fun Int.toPermissionType(
    useWrite: Boolean,
    useNotification: Boolean,
    useOverlay: Boolean,
    useLocation: Boolean
): PermissionType {

    // Страницы разрешений нумеруются с 1, нулевая и прочие страницы - PermissionType.Empty
    return listOfNotNull(
        if (useWrite) PermissionType.PermissionWrite else null,
        if (useNotification) PermissionType.PermissionNotification else null,
        if (useOverlay) PermissionType.PermissionOverlay else null,
        if (useLocation) PermissionType.PermissionLocation else null
    ).mapIndexed { index, type -> index + 1 to type }.toMap().getOrElse(this) { PermissionType.Empty }
}
