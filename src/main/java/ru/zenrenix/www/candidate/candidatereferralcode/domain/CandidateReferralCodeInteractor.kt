/*
 * Used by the referral-code presenter to load the stored code into state, check a code, or skip to
 * the worksheet.
 */
package ru.zenrenix.www.candidate.candidatereferralcode.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.zenrenix.www.core.domain.Interactor

interface CandidateReferralCodeInteractor : Interactor<CandidateReferralCodeState> {

    fun getReferralCode(): Completable

    /** true — код верный и сохранён */
    fun checkReferralCode(code: String): Single<Boolean>

    fun skip()
}
