package ru.zenrenix.www.candidate.candidatereferralcode.data.networksource

import io.reactivex.Single

/** Проверка реферального кода на сервере анкет */
interface CandidateNetworkSource {
    fun checkReferralCode(code: String): Single<Boolean>
}
