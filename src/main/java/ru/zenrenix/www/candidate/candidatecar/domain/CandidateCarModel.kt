/*
 * Keeps the car form state and drives validation, saving and navigation through the repository.
 * The initial state is seeded with colors and marks from the repository. getCar then loads or
 * creates the stored car and copies field visibility into state. checkCorrectCar merges input into
 * state.carData, and saveCar persists exactly that data, so only input that has passed through a
 * check is saved. Routing sets the next router and then resets it to StartRoute.
 */
package ru.zenrenix.www.candidate.candidatecar.domain

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.zenrenix.www.candidate.candidatecar.data.CandidateCarRepository
import ru.zenrenix.www.core.domain.BaseModel
import ru.zenrenix.www.core.domain.RxSchedulers
import ru.zenrenix.www.core.domain.extensions.ioToMain

class CandidateCarModel @Inject constructor(
    schedulers: RxSchedulers,
    private val repository: CandidateCarRepository
) : BaseModel<CandidateCarState>(
    CandidateCarState(
        carColors = repository.carColors,
        carMarks = repository.getCarMarks()
    ), schedulers
), CandidateCarInteractor {

    override fun checkCorrectCar(
        mark: String,
        model: String,
        color: String,
        number: String,
        year: String,
        routeToNext: Boolean
    ) {

        // The first failing visible field wins, checked in the order mark, model, color, number,
        // year; for example, a blank model and a blank year give FieldError.Model. Hidden fields
        // never produce an error.
        val error = when {
            repository.markIsVisible && mark.isBlank() -> FieldError.Mark
            repository.modelIsVisible && model.isBlank() -> FieldError.Model
            // A non-blank color still fails when it is not in the repository's color list.
            repository.colorIsVisible && (color.isBlank() || !repository.isCorrectColor(color)) -> FieldError.Color
            repository.numberIsVisible && number.isBlank() -> FieldError.Number
            repository.yearIsVisible && year.isBlank() -> FieldError.Year
            else -> FieldError.None
        }

        // обновляем данные из списков
        var updatedCar = state.carData.copy()
        // Blank or hidden inputs keep the previous value, so clearing a field does not erase what
        // was already stored.
        if (repository.markIsVisible && mark.isNotBlank()) updatedCar = updatedCar.copy(mark = mark)
        if (repository.modelIsVisible && model.isNotBlank()) updatedCar = updatedCar.copy(model = model)
        if (repository.colorIsVisible && color.isNotBlank()) updatedCar = updatedCar.copy(color = color)
        if (repository.numberIsVisible && number.isNotBlank()) updatedCar = updatedCar.copy(number = number)
        if (repository.yearIsVisible && year.isNotBlank()) updatedCar = updatedCar.copy(year = year)

        // Stored even when a check failed, so partial input survives.
        updateState(state.copy(carData = updatedCar))

        // Without routeToNext the call only stores data; an error is shown, or routing attempted,
        // only when routeToNext is true.
        when {
            // The error stays shown until a field changes (clearFieldError).
            error != FieldError.None && routeToNext -> updateState(state.copy(dataError = error))
            routeToNext -> routeToNextStep()
        }
    }

    override fun clearFieldError() {
        // The guard avoids an extra state update when no error is shown.
        if (state.dataError.isError) updateState(state.copy(dataError = FieldError.None))
    }

    override fun saveCar(): Completable {
        // A color outside the list is saved as an empty string. fromSingle drops the id returned
        // by the repository, and carId in state is left as it was.
        return Completable.fromSingle(
            repository
                .saveCar(
                    state.carData.carId,
                    state.carData.mark,
                    state.carData.model,
                    if (repository.isCorrectColor(state.carData.color)) state.carData.color else "",
                    state.carData.number,
                    state.carData.year
                )
                .subscribeOn(Schedulers.io())
        )
    }

    override fun getCar(): Single<CandidateCar> {
        // The loaded car replaces carData, and the visibility flags are then read again from the
        // repository into dataVisibility.
        return repository.getCar()
            .ioToMain()
            .doOnSuccess { car ->
                car?.let {
                    updateState(state.copy(carData = car))
                }

                with(state) {
                    updateState(
                        copy(
                            dataVisibility =
                            dataVisibility.copy(
                                markIsVisible = repository.markIsVisible,
                                modelIsVisible = repository.modelIsVisible,
                                numberIsVisible = repository.numberIsVisible,
                                yearIsVisible = repository.yearIsVisible,
                                colorIsVisible = repository.colorIsVisible
                            )
                        )
                    )
                }
            }
    }

    override fun routeToNextStep() {
        updateState(
            state.copy(
                router = repository.getNextStep(state.carData.carId)
            )
        )
        // Resetting right afterwards leaves StartRoute as the stored router once the next route
        // has been set.
        updateState(
            state.copy(
                router = Router.StartRoute
            )
        )
    }

    override fun getCarModels(mark: String): Completable {
        // A blank or unknown mark completes at once and leaves carModels unchanged.
        return if (mark.isNotBlank() && state.carMarks.contains(mark)) {
            repository.getCarModels(mark)
                .ioToMain()
                .doOnSuccess { list ->
                    updateState(state.copy(carModels = list))
                }
                .ignoreElement()
        } else Completable.complete()
    }
}
