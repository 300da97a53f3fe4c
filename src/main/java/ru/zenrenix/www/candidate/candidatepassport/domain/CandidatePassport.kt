/*
 * Passport form values as entered; dateStr is the date text checked by isCorrectDate.
 */
package ru.zenrenix.www.candidate.candidatepassport.domain

data class CandidatePassport(
    val number: String = "",
    val dateStr: String = "",
    val issue: String = ""
)
