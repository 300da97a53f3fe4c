/*
 * Driver sheet kinds, all children of CandidateWorksheet for which isWorksheet returns false.
 */
package ru.zenrenix.www.candidate.candidatemain.domain

sealed class DriverSheet: CandidateWorksheet() {
    object PersonalData: DriverSheet()
    object Passport: DriverSheet()
    object DriverLicense: DriverSheet()
    object Attributes: DriverSheet()
}
