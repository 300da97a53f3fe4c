/*
 * Backs the candidate car screen with a stored car row and settings taken from the candidate
 * network source. Field visibility and the next screen come from that source's flags and required
 * field list. getCar and saveCar wrap DAO calls in Single.fromCallable, so the database is touched
 * only on subscription. getCar creates an empty row when none exists, so a later saveCar with that
 * id updates instead of inserting.
 */
package ru.zenrenix.www.candidate.candidatecar.data

import io.reactivex.Single

import javax.inject.Inject

import ru.zenrenix.www.candidate.CandidateNetworkSource
import ru.zenrenix.www.candidate.candidatecar.domain.CandidateCar
import ru.zenrenix.www.candidate.candidatecar.domain.Router
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateCarDao
import ru.zenrenix.www.core.data.database.entity.candidate.CandidateCarEntity

class CandidateCarRepositoryImpl @Inject constructor(
    private val carDao: CandidateCarDao,
    private val candidateSource: CandidateNetworkSource
) : CandidateCarRepository {

    /**
     * Read once at construction; each visibility flag below checks this list for one fixed key.
     */
    private val requiredFields = candidateSource.requiredFields

    override fun isCorrectColor(color: String) = carColors.contains(color)

    override val colorIsVisible: Boolean
        get() = requiredFields.contains("color")

    override val modelIsVisible: Boolean
        get() = requiredFields.contains("model")

    override val markIsVisible: Boolean
        get() = requiredFields.contains("brand")

    override val numberIsVisible: Boolean
        get() = requiredFields.contains("plate")

    override val yearIsVisible: Boolean
        get() = requiredFields.contains("production_year")

    private val hasAttributes: Boolean
        get() = candidateSource.hasCarAttributes

    private val hasPhotoViews: Boolean
        get() = candidateSource.hasPhotoViews

    /**
     * Attributes take precedence over photos, and only the attribute route carries the car id.
     */
    override fun getNextStep(carId: Long): Router = when {
        hasAttributes -> Router.RouteToAttribute(carId)
        hasPhotoViews -> Router.RouteToPhoto
        else -> Router.RouteToWorksheet
    }

    override fun getCar(): Single<CandidateCar> {
        return Single.fromCallable {
            val car = carDao.getCar()
            // A null or empty result inserts a blank row, so the screen always gets an id; when
            // several rows exist, the last one is used.
            if (car.isNullOrEmpty()) {
                // создаем новую строку в таблице в БД
                val carId = carDao.insert(CandidateCarEntity())
                CandidateCar().copy(carId = carId)
            } else {
                car.last().toCandidateCar()
            }
        }
    }

    override fun saveCar(
        id: Long,
        mark: String,
        model: String,
        color: String,
        number: String,
        year: String
    ): Single<Long> {
        return Single.fromCallable {
            // A year that does not parse as Int, such as "" or "20x1", is stored as 0.
            val car = CandidateCarEntity(id, mark, model, color, number, year.toIntOrNull() ?: 0)

            // A positive id is updated and returned unchanged; otherwise the value returned by
            // insert is passed on.
            if (id > 0) {
                carDao.update(car)
                id
            } else {
                carDao.insert(car)
            }
        }
    }

    /**
     * Fetched once when the repository is built; isCorrectColor matches against this list exactly.
     */
    override val carColors: List<String> = candidateSource.getColors()

    override fun getCarMarks() = candidateSource.getCarMarks()

    override fun getCarModels(mark: String): Single<List<String>> = candidateSource.getCarModels(mark)
}
