/*
 * Referral-code screen state; it starts empty, unconfirmed, and with no navigation pending.
 */
package ru.zenrenix.www.candidate.candidatereferralcode.domain

data class CandidateReferralCodeState(
    val referralCode: String = "",
    val isCorrectCode: Boolean = false,
    val router: Router = Router.StartRoute
)
