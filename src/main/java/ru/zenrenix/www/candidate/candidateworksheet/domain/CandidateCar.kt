/*
 * Car details for a candidate, with every field defaulted so an empty instance can be built.
 */
package ru.zenrenix.www.candidate.candidateworksheet.domain

data class CandidateCar(
    val id: Long = 0,
    val mark: String = "",
    val model: String = "",
    val number: String = "",
    val year: String = "",
    val color: String = ""
)
