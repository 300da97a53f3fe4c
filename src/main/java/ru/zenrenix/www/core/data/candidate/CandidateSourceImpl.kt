/*
 * Answers each CandidateSource call straight from AppPreference: the use-candidate flag, the
 * started-work flag and an observable of that flag. It keeps no state of its own.
 */
package ru.zenrenix.www.core.data.candidate

import io.reactivex.Observable
import javax.inject.Inject
import ru.zenrenix.www.core.data.preferences.AppPreference

class CandidateSourceImpl @Inject constructor(
    private val appPreference: AppPreference
) : CandidateSource {

    override fun useCandidate(): Boolean = appPreference.isUseCandidate

    override fun isCandidateStartedWork(): Boolean = appPreference.getIsCandidateStartedWork()

    override fun observeCandidateStartedWork(): Observable<Boolean> =
        appPreference.observeCandidateStartedWork()
}
