/*
 * Form values of a driver license as the screen shows them; every field defaults to an empty
 * string.
 */
package ru.zenrenix.www.candidate.candidatedriverlicense.domain

data class CandidateDriverLicense(
    val number: String = "",
    val category: String = "",
    val expireDateStr: String = ""
)
