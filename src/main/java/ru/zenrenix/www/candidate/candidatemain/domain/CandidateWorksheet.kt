/*
 * Sealed hierarchy of singleton sheet kinds, extended by CarSheet and DriverSheet; isWorksheet
 * splits worksheet-status objects from the rest.
 */
package ru.zenrenix.www.candidate.candidatemain.domain

sealed class CandidateWorksheet {
    object EmptySheet : CandidateWorksheet()
    object Worksheet : CandidateWorksheet()
    object WorksheetWaitPhoto : CandidateWorksheet()
    object WorksheetErrorDataSent : CandidateWorksheet()
    object WorksheetInProgress : CandidateWorksheet()
    object WorksheetConfirmed : CandidateWorksheet()
    object WorksheetRejected : CandidateWorksheet()
    object WorksheetDeleted : CandidateWorksheet()

    object ReferralCode : CandidateWorksheet()
    object Condition : CandidateWorksheet()
    object Partner : CandidateWorksheet()

    /**
     * Builds the set anew on each call; only the eight listed objects match, so ReferralCode,
     * Condition, Partner and every CarSheet or DriverSheet object return false.
     */
    fun isWorksheet(): Boolean =
        setOf(
            EmptySheet,
            Worksheet,
            WorksheetWaitPhoto,
            WorksheetErrorDataSent,
            WorksheetInProgress,
            WorksheetConfirmed,
            WorksheetRejected,
            WorksheetDeleted,
        ).contains(this)
}
