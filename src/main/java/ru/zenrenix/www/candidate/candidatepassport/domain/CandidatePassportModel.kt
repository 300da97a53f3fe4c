/*
 * Passport step logic for one driver id: loading copies the stored passport into the state, and
 * saving validates, records errors and, on success, publishes the next route.
 */
package ru.zenrenix.www.candidate.candidatepassport.domain

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidatepassport.data.CandidatePassportRepository
import ru.zenrenix.www.candidate.candidatepassport.presentation.CandidatePassportPresentationModule
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers

class CandidatePassportModel @Inject constructor(
    schedulers: RxSchedulers,
    @CandidatePassportPresentationModule.DriverId private val driverId: Long,
    private val repository: CandidatePassportRepository
) : BaseModel<CandidatePassportState>(CandidatePassportState(), schedulers), CandidatePassportInteractor {

    override fun getPassport(): Completable =
        repository.getPassport(driverId)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { passport -> updateState { copy(passport = passport) } }
            .ignoreElement()

    override fun savePassport(passport: CandidatePassport): Completable {
        // Validation updates the state when savePassport is called, before anyone subscribes; a
        // number of only spaces counts as missing.
        val numberError = passport.number.isBlank()
        val dateError = !repository.isCorrectDate(passport.dateStr)
        updateState { copy(passport = passport, numberError = numberError, dateError = dateError) }
        // Failed validation completes without saving and leaves the errors in the state for the
        // view.
        if (numberError || dateError) return Completable.complete()
        return repository.savePassport(driverId, passport)
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                updateState { copy(router = repository.getNextStep(driverId)) }
                // Reset right away, so the route shows up in a single update and is not left in
                // the state.
                updateState { copy(router = Router.StartRoute) }
            }
    }
}
