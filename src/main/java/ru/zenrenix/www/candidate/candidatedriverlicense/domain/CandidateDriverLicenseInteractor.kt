/*
 * Contract the license presenter uses: load the stored license into state, then check and save a
 * license typed on the screen.
 */
package ru.zenrenix.www.candidate.candidatedriverlicense.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor

interface CandidateDriverLicenseInteractor : Interactor<CandidateDriverLicenseState> {

    fun getLicense(): Completable

    fun saveLicense(license: CandidateDriverLicense): Completable
}
