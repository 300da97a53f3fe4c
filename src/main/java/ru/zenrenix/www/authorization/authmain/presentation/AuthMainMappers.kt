/*
 * Maps navigation destination ids to AuthSheet values, so a destination change can be read as a
 * sheet. The login id becomes SuccessCandidateStart when the candidate flag is set, and any id not
 * in the map becomes Unknown.
 */
package ru.zenrenix.www.authorization.authmain.presentation

import ru.zenrenix.www.authorization.R
import ru.zenrenix.www.authorization.authmain.domain.AuthSheet

private val destinationStateMap = mapOf(
    R.id.fragment_auth_login to AuthSheet.StartLoginSheet,
    R.id.fragment_auth_settings to AuthSheet.SettingsSheet,
    R.id.fragment_auth_sms to AuthSheet.SmsSheet,
    R.id.fragment_auth_result to AuthSheet.ResultSheet,
    R.id.fragment_auth_quest to AuthSheet.QuestSheet,
    R.id.fragment_connect_error to AuthSheet.ErrorSheet(false)
)

fun Int.toAuthSheet(
    isSuccessCandidate: Boolean
): AuthSheet {
    // For example, fragment_auth_login with true gives SuccessCandidateStart and with false gives
    // StartLoginSheet.
    if (this == R.id.fragment_auth_login && isSuccessCandidate) {
        return AuthSheet.SuccessCandidateStart
    }

    return destinationStateMap[this] ?: AuthSheet.Unknown
}
