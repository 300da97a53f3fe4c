package ru.zenrenix.www.candidate.candidatecar.domain

import io.reactivex.Completable
import io.reactivex.Single

import ru.zenrenix.www.core.domain.Interactor

interface CandidateCarInteractor : Interactor<CandidateCarState> {
    fun getCar(): Single<CandidateCar>
    /**
     * With routeToNext false this only stores the entered values; true also validates and moves on
     * when valid.
     */
    fun checkCorrectCar(
        mark: String,
        model: String,
        color: String,
        number: String,
        year: String,
        routeToNext: Boolean = false
    )

    /** Hides the field error of the last check once a field changes */
    fun clearFieldError()

    fun saveCar(): Completable
    /**
     * Completes without loading when the mark is blank or not among the known marks.
     */
    fun getCarModels(mark: String): Completable
    fun routeToNextStep()
}
