/*
 * Immutable snapshot of the condition screen; updates are made by copying with changed fields.
 */
package ru.zenrenix.www.candidate.candidatecondition.domain

data class CandidateConditionState(
    val dataState: DataState = DataState.Loading,
    val router: Router = Router.None,
    val conditionText: String = "",
    val isConnectionError: Boolean = false,
    val setLocalCondition: Boolean = false
)
