package ru.zenrenix.www.candidate.candidatereferralcode.data

import io.reactivex.Completable
import io.reactivex.Single

interface CandidateReferralCodeRepository {

    fun getReferralCode(): Single<String>

    fun checkReferralCode(code: String): Single<Boolean>

    /** Код сохраняется у водителя анкеты и уходит на сервер вместе с ней */
    fun saveReferralCode(code: String): Completable
}
