/*
 * Reacts to successful authorization reports by recording them in preferences and, when a matching
 * candidate is stored, marking it stopped. The subscription starts in onCreate and is passed to
 * disposeOnDestroy.
 */
package ru.zenrenix.www.core.presentation.controller.candidate

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidatemain.domain.CandidateStatus
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateDao
import ru.zenrenix.www.core.data.network.candidate.CandidateNetwork
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController

/**
 * When the dispatcher authorizes the driver, keeps the authorization and, for a candidate, stops the
 * candidate's application: the candidate now works as a driver.
 */
class CandidateController @Inject constructor(
    private val candidateDao: CandidateDao,
    private val candidateNetwork: CandidateNetwork,
    private val appPreference: AppPreference
) : BaseSimpleController() {

    override fun onCreate() {
        // Only true reports pass. The handler runs on the IO scheduler because it queries the DAO,
        // and an error is logged and ends the stream.
        disposeOnDestroy(
            candidateNetwork.observeSuccessAuthorization()
                .filter { it }
                .observeOn(Schedulers.io())
                .subscribeBy(onNext = { onSuccessAuthorization() }, onError = LogUtils::error)
        )
    }

    private fun onSuccessAuthorization() {
        appPreference.setSuccessAuthorization(true)
        // A remote id of 0 skips the lookup. The status write and the started-work flag both need
        // a stored row for that id.
        if (appPreference.candidateRemoteId != 0 && candidateDao.getCandidateByRemoteId(appPreference.candidateRemoteId) != null) {
            candidateDao.setSuspendCandidate(CandidateStatus.Stopped.status)
            appPreference.setCandidateStartedWork(true)
        }
    }
}
