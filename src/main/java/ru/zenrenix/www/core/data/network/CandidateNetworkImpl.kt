/*
 * Tracks whether the dispatcher has authorized the candidate and looks up the candidate's
 * registration status. The authorization flag lives in a NetworkSubject that
 * receiveSuccessAuthorization sets and resetAuthorization clears; getCandidateState reads the
 * stored candidate for the remote id held in AppPreference and maps it to a CandidateStatus.
 */
package ru.zenrenix.www.core.data.network

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidatemain.data.toCandidateStatus
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateStatus
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateDao
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateEntity
import ru.zenrenix.www.core.data.network.candidate.CandidateNetwork
import ru.zenrenix.www.core.data.preferences.AppPreference

/**
 * Реализация получения данных о регистрации кандидата в сервисе сети
 */
class CandidateNetworkImpl @Inject constructor(
    private val candidateDao: CandidateDao,
    private val appPreference: AppPreference
) : BaseNetwork(), CandidateNetwork {

    // ----- Properties ----------------------------------------------------------------------------

    private val successAuthorizationSubject = NetworkSubject(false)

    // ----- Methods -------------------------------------------------------------------------------

    override fun observeSuccessAuthorization(): Observable<Boolean> {
        return successAuthorizationSubject
            .observeValue()
            .distinctUntilChanged()
    }

    override fun resetAuthorization() {
        successAuthorizationSubject.onNext(false)
    }

    override fun getCandidateState(): Single<CandidateStatus> {
        // If no row matches the remote id, a default CandidateEntity is emitted so the combined
        // stream still yields a value.
        val candidateState = candidateDao.getCandidateByRemoteIdMaybe(appPreference.candidateRemoteId).defaultIfEmpty(
            CandidateEntity()
        ).toObservable()
        val tmpCommandState = Observable.just<CandidateStatus>(CandidateStatus.None)

        // combineLatest emits once the database read and the fixed None have both emitted; the
        // query runs on the io scheduler, and first keeps only that value, or None if nothing
        // comes.
        return Observable.combineLatest(candidateState, tmpCommandState,
            BiFunction { dbEntity, ramState ->
                if (dbEntity.id != 0L) {
                    // A non-zero id marks a stored row; isDeleted equal to 1 is passed as the
                    // deleted flag.
                    dbEntity.state.toCandidateStatus(dbEntity.isDeleted == 1)
                } else {
                    ramState
                }
            })
            .subscribeOn(Schedulers.io())
            .first(CandidateStatus.None)
    }

    /**
     * Поступил статус об успешной авторизации диспетчером
     */
    override fun receiveSuccessAuthorization() {
        successAuthorizationSubject.onNext(true)
    }
}
