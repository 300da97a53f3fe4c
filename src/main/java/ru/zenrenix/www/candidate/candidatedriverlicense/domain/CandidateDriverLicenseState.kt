/*
 * State of the license step: the form values, the allowed categories, one error flag per field,
 * and the pending router.
 */
package ru.zenrenix.www.candidate.candidatedriverlicense.domain

data class CandidateDriverLicenseState(
    val license: CandidateDriverLicense = CandidateDriverLicense(),
    val categories: List<String> = emptyList(),
    val numberError: Boolean = false,
    val categoryError: Boolean = false,
    val dateError: Boolean = false,
    val router: Router = Router.StartRoute
)
