/*
 * Data contract for the car step: color, make and model lists, reading and saving the car, the
 * step that follows a saved car, a color check and one visibility flag per field.
 */
package ru.zenrenix.www.candidate.candidatecar.data

import io.reactivex.Single
import ru.zenrenix.www.candidate.candidatecar.domain.CandidateCar
import ru.zenrenix.www.candidate.candidatecar.domain.Router

interface CandidateCarRepository {

    val carColors: List<String>

    fun getCarMarks(): List<String>

    fun getCarModels(mark: String): Single<List<String>>

    fun getCar(): Single<CandidateCar>

    fun saveCar(id: Long, mark: String, model: String, color: String, number: String, year: String): Single<Long>

    fun getNextStep(carId: Long): Router

    fun isCorrectColor(color: String): Boolean

    val colorIsVisible: Boolean

    val modelIsVisible: Boolean

    val markIsVisible: Boolean

    val numberIsVisible: Boolean

    val yearIsVisible: Boolean
}
