/*
 * Overall result shown on the worksheet. Only RejectedState carries data, the rejection text; the
 * others are singletons.
 */
package ru.zenrenix.www.candidate.candidateworksheet.domain

/** Что стало с анкетой после заполнения и отправки */
sealed class CreationResultState {
    object EmptyState : CreationResultState()
    object LoadedState : CreationResultState()
    object ProgressState : CreationResultState()
    object ProgressPhotoState : CreationResultState()
    object ErrorPhotoState : CreationResultState()
    object DeletedState : CreationResultState()
    data class RejectedState(val text: String) : CreationResultState()
    object ConfirmedState : CreationResultState()
}
