/*
 * Car form values; blank string defaults, and carId 0 makes saveCar insert.
 */
package ru.zenrenix.www.candidate.candidatecar.domain

data class CandidateCar(
    val carId: Long = 0L,
    val mark: String = "",
    val model: String = "",
    val number: String = "",
    val year: String = "",
    val color: String = ""
)
