/*
 * Keeps the license form, the allowed categories, the field errors and the router in state.
 * getLicense loads the stored license on an io thread. saveLicense first checks each field and
 * records the result in state, then saves only when every field is valid. After a save the router
 * is set briefly to the repository's next step.
 */
package ru.zenrenix.www.candidate.candidatedriverlicense.domain

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidatedriverlicense.data.CandidateDriverLicenseRepository
import ru.zenrenix.www.candidate.candidatedriverlicense.presentation.CandidateDriverLicensePresentationModule
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers

class CandidateDriverLicenseModel @Inject constructor(
    schedulers: RxSchedulers,
    @CandidateDriverLicensePresentationModule.DriverId private val driverId: Long,
    private val repository: CandidateDriverLicenseRepository
) : BaseModel<CandidateDriverLicenseState>(
    CandidateDriverLicenseState(categories = repository.getCategories()),
    schedulers
), CandidateDriverLicenseInteractor {

    override fun getLicense(): Completable =
        repository.getLicense(driverId)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { license -> updateState { copy(license = license) } }
            .ignoreElement()

    /**
     * The checks and the state update run when this method is called, before anything subscribes
     * to the result.
     */
    override fun saveLicense(license: CandidateDriverLicense): Completable {
        val numberError = license.number.isBlank()
        val categoryError = license.category !in state.categories
        val dateError = !repository.isCorrectDate(license.expireDateStr)
        // The typed license is kept in state even when it is invalid, so the state holds what was
        // entered next to the error flags.
        updateState { copy(license = license, numberError = numberError, categoryError = categoryError, dateError = dateError) }
        // Example: with categories [A, B] and category "E", categoryError is true and an already
        // completed Completable is returned; nothing is saved and the router stays unchanged.
        if (numberError || categoryError || dateError) return Completable.complete()
        return repository.saveLicense(driverId, license)
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                updateState { copy(router = repository.getNextStep(driverId)) }
                // The router goes back to StartRoute right away, so only the state from the
                // previous update carries the next step.
                updateState { copy(router = Router.StartRoute) }
            }
    }
}
