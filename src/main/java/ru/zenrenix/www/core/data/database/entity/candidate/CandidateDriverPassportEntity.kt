/*
 * The passport columns of a candidate driver, as a plain class with no table.
 */
package ru.zenrenix.www.core.data.database.entity.candidate

data class CandidateDriverPassportEntity(
    val passNumber: String? = null,
    val unixPassDate: Long = 0,
    val passIssue: String? = null
)
