/*
 * Bundles the car form's state: car data, field visibility, current error, route and choice lists.
 */
package ru.zenrenix.www.candidate.candidatecar.domain

/**
 * With all defaults it starts at StartRoute, with no error, empty lists and saveCar false.
 */
data class CandidateCarState(
    val carData: CandidateCar = CandidateCar(),
    val dataVisibility: FieldVisibility = FieldVisibility(),
    val dataError: FieldError = FieldError.None,
    val router: Router = Router.StartRoute,
    val candidateMapValues: Map<String, String> = emptyMap(),
    val carColors: List<String> = emptyList(),
    val carMarks: List<String> = emptyList(),
    val carModels: List<String> = emptyList(),
    val saveCar: Boolean = false
)
