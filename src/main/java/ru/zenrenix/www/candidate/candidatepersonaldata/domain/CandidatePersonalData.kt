/*
 * Values of the personal data form. The birthdate stays text until saving converts it, and id
 * defaults to 0.
 */
package ru.zenrenix.www.candidate.candidatepersonaldata.domain

data class CandidatePersonalData(
    val id: Long = 0,
    val name: String = "",
    val city: String = "",
    val phone: String = "",
    val address: String = "",
    val birthdateStr: String = "",
    val isMale: Boolean = true,
    val inn: String = "",
    val insuranceNumber: String = ""
)
