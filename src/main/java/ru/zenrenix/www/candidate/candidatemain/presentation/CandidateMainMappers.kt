/*
 * Turns a navigation destination id into the worksheet it stands for, and into whether a progress
 * indicator applies. Both extension functions on Int switch on the same fragment ids. Only the
 * worksheet mapping also looks at the candidate's status, and it uses the status only for ids it
 * doesn't list.
 */
package ru.zenrenix.www.candidate.candidatemain.presentation

import ru.zenrenix.www.candidate.R
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateStatus
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateWorksheet
import ru.zenrenix.www.candidate.candidatemain.domain.CarSheet
import ru.zenrenix.www.candidate.candidatemain.domain.DriverSheet
import ru.zenrenix.www.candidate.candidatemain.domain.PhotoSheet
import ru.zenrenix.www.candidate.candidatemain.domain.ProgressState

/**
 * Each listed fragment id gives a fixed sheet whatever the status. Any other id picks a worksheet
 * by status: New gives WorksheetInProgress, Confirmed gives WorksheetConfirmed, and every other
 * status gives Worksheet.
 */
fun Int.toCandidateWorksheet(status: CandidateStatus): CandidateWorksheet = when (this) {

    R.id.fragment_candidate_referral_code -> CandidateWorksheet.ReferralCode

    R.id.fragment_candidate_condition -> CandidateWorksheet.Condition

    R.id.fragment_candidate_partner -> CandidateWorksheet.Partner

    R.id.fragment_candidate_personal_data -> DriverSheet.PersonalData

    R.id.fragment_candidate_passport -> DriverSheet.Passport

    R.id.fragment_candidate_driver_license -> DriverSheet.DriverLicense

    R.id.fragment_candidate_driver_attribute -> DriverSheet.Attributes

    R.id.fragment_candidate_car -> CarSheet.Car

    R.id.fragment_candidate_car_attribute -> CarSheet.Attributes

    R.id.fragment_candidate_photo -> PhotoSheet.PhotoInspection

    else -> when (status) {
        // Reached only when the id matched none of the branches above.
        CandidateStatus.New -> CandidateWorksheet.WorksheetInProgress
        CandidateStatus.Confirmed -> CandidateWorksheet.WorksheetConfirmed
        else -> CandidateWorksheet.Worksheet
    }

}

/**
 * The seven ids from personal data through photo give Progress. Referral code, condition, partner
 * and any unlisted id give None.
 */
fun Int.toProgressState(): ProgressState = when (this) {
    R.id.fragment_candidate_personal_data,
    R.id.fragment_candidate_passport,
    R.id.fragment_candidate_driver_license,
    R.id.fragment_candidate_driver_attribute,
    R.id.fragment_candidate_car,
    R.id.fragment_candidate_car_attribute,
    R.id.fragment_candidate_photo -> ProgressState.Progress
    else -> ProgressState.None
}
