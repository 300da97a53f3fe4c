/*
 * Checks and saves the candidate's personal data, and holds the screen state the presenter
 * renders. getPersonalData loads the record on the io scheduler into the state. savePersonalData
 * checks the entry against the visible fields and stores it in the state with the first error.
 * Only when there is no error does it save the entry and set the next route.
 */
package ru.zenrenix.www.candidate.candidatepersonaldata.domain

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.zenrenix.www.candidate.candidatepersonaldata.data.CandidatePersonalDataRepository
import ru.zenrenix.www.candidate.candidatepersonaldata.presentation.CandidatePersonalDataPresentationModule
import ru.zenrenix.www.candidate.utils.CandidateUtils
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers

/**
 * Visibility flags, cities and phone mask are copied from the repository once, while the initial
 * state is built.
 */
class CandidatePersonalDataModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: CandidatePersonalDataRepository,
    @CandidatePersonalDataPresentationModule.DriverId private val driverId: Long
) : BaseModel<CandidatePersonalDataState>(
    CandidatePersonalDataState(
        dataVisibility = FieldVisibility(
            genderIsVisible = repository.genderIsVisible,
            addressIsVisible = repository.addressIsVisible,
            birthdateIsVisible = repository.birthdateIsVisible,
            cityIsVisible = repository.cityIsVisible,
            innIsVisible = repository.innIsVisible,
            insuranceNumberIsVisible = repository.insuranceNumberVisible
        ),
        cities = repository.getCityList(),
        phoneMask = repository.getPhoneMask()
    ),
    schedulers
), CandidatePersonalDataInteractor {

    /**
     * Completes without a value once the loaded record is in the state, so callers read it from
     * state.personalData afterwards.
     */
    override fun getPersonalData(): Completable =
        repository.getPersonalData(driverId)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { data -> updateState { copy(personalData = data) } }
            .ignoreElement()

    override fun savePersonalData(data: CandidatePersonalData): Completable {
        val visibility = state.dataVisibility
        // Checks run in this order and the first failure wins: a blank name with a blank phone
        // reports only Name. Name and phone are always required. The other fields are checked only
        // when visible, and gender is never checked.
        val error = when {
            data.name.isBlank() -> PersonalDataFieldError.Name
            data.phone.isBlank() -> PersonalDataFieldError.Phone
            visibility.cityIsVisible && !repository.isCorrectCity(data.city) -> PersonalDataFieldError.City
            visibility.birthdateIsVisible && !repository.isCorrectDate(data.birthdateStr) -> PersonalDataFieldError.Birthdate
            visibility.addressIsVisible && data.address.isBlank() -> PersonalDataFieldError.Address
            visibility.innIsVisible && data.inn.isBlank() -> PersonalDataFieldError.Inn
            visibility.insuranceNumberIsVisible && data.insuranceNumber.isBlank() -> PersonalDataFieldError.InsuranceNumber
            else -> PersonalDataFieldError.None
        }
        // The form carries no id, since the fragment always sends the default 0, so the id already
        // in the state is kept.
        val id = state.personalData.id
        // The state is updated before any save, so the entry and the error (None clears an old
        // error) reach the view even when the check fails.
        updateState { copy(personalData = data.copy(id = id), fieldError = error) }
        if (error != PersonalDataFieldError.None) return Completable.complete()
        return repository.savePersonalData(
            id = id,
            name = data.name,
            address = data.address,
            city = data.city,
            phone = data.phone,
            unixBirthdate = CandidateUtils.unixTimeFromDateStr(data.birthdateStr),
            isMale = data.isMale,
            inn = data.inn,
            insuranceNumber = data.insuranceNumber
        )
            .subscribeOn(Schedulers.io())
            .doOnSuccess { savedId ->
                updateState { copy(personalData = personalData.copy(id = savedId), router = repository.getNextStep(savedId)) }
                // The router returns to StartRoute right after the next step is set. The presenter
                // ignores StartRoute, so later state updates do not route again.
                updateState { copy(router = Router.StartRoute) }
            }
            .ignoreElement()
    }
}
