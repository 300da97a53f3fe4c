/*
 * Form, per-field error flags and pending route; StartRoute means none.
 */
package ru.zenrenix.www.candidate.candidatepassport.domain

data class CandidatePassportState(
    val passport: CandidatePassport = CandidatePassport(),
    val numberError: Boolean = false,
    val dateError: Boolean = false,
    val router: Router = Router.StartRoute
)
