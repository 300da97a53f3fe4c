/*
 * Partner option: the name is listed in the spinner, and the id is stored when chosen.
 */
package ru.zenrenix.www.candidate.candidatepartner.domain

data class CandidatePartner(
    val id: Int,
    val name: String
)
