/*
 * Personal data screen state: the form values, visible fields, city choices, phone mask, the
 * current field error and the pending route.
 */
package ru.zenrenix.www.candidate.candidatepersonaldata.domain

data class CandidatePersonalDataState(
    val personalData: CandidatePersonalData = CandidatePersonalData(),
    val dataVisibility: FieldVisibility = FieldVisibility(),
    val cities: List<String> = emptyList(),
    val phoneMask: String = "",
    val fieldError: PersonalDataFieldError = PersonalDataFieldError.None,
    val router: Router = Router.StartRoute
)
