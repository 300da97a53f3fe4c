/*
 * Holds and drives the referral-code screen state. Loading puts the stored code into state. A
 * check validates the trimmed code and saves it only when it is valid. A valid check and a skip
 * both emit a navigation.
 */
package ru.zenrenix.www.candidate.candidatereferralcode.domain

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidatereferralcode.data.CandidateReferralCodeRepository
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers

class CandidateReferralCodeModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: CandidateReferralCodeRepository
) : BaseModel<CandidateReferralCodeState>(CandidateReferralCodeState(), schedulers), CandidateReferralCodeInteractor {

    override fun getReferralCode(): Completable =
        repository.getReferralCode()
            .subscribeOn(Schedulers.io())
            .doOnSuccess { code -> updateState { copy(referralCode = code) } }
            .ignoreElement()

    /**
     * The trimmed code is both checked and stored, so " ABC " becomes "ABC". A network or save
     * error skips the state update and reaches the subscriber.
     */
    override fun checkReferralCode(code: String): Single<Boolean> =
        repository.checkReferralCode(code.trim())
            .subscribeOn(Schedulers.io())
            .flatMap { isCorrect ->
                if (isCorrect) repository.saveReferralCode(code.trim()).toSingleDefault(true) else Single.just(false)
            }
            .doOnSuccess { isCorrect ->
                updateState { copy(referralCode = code.trim(), isCorrectCode = isCorrect) }
                if (isCorrect) route()
            }

    override fun skip() = route()

    /**
     * Sets the route and then resets it to StartRoute, which the presenter ignores, so navigation
     * does not linger in state.
     */
    private fun route() {
        updateState { copy(router = Router.RouteToWorksheet) }
        updateState { copy(router = Router.StartRoute) }
    }
}
