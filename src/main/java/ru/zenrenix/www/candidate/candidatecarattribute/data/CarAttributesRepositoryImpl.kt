/*
 * Keeps a car's attribute rows in the local database in step with the attribute list from the
 * network source, and turns those rows into domain attributes for the current locale language.
 * getCarAttributes reads the stored rows, fetches the remote list, deletes or inserts rows to
 * match it, then reads the rows again. saveAttributes writes edited values back into the rows that
 * getCarAttributes produced, matching them by the id carried on each Attribute. getNextStep
 * decides which screen follows, based on whether the network source has photo views.
 */
package ru.zenrenix.www.candidate.candidatecarattribute.data

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.zenrenix.www.candidate.CandidateNetworkSource
import ru.zenrenix.www.candidate.candidatecarattribute.domain.CarAttributeRouter
import ru.zenrenix.www.candidate.candidatecarattribute.domain.CarAttributesRepository
import ru.zenrenix.www.core.data.LocaleSource
import ru.zenrenix.www.core.data.database.dao.candidate.CandidateCarAttributesDao
import ru.zenrenix.www.core.domain.attributes.Attribute
import ru.zenrenix.www.core.presentation.extensions.toByte
import ru.zenrenix.www.core.presentation.extensions.toEpochSecond

/**
 * realization of [CarAttributesRepository]
 * */
class CarAttributesRepositoryImpl @Inject constructor(
    private val candidateCarAttributesDao: CandidateCarAttributesDao,
    private val candidateSource: CandidateNetworkSource,
    private val localeSource: LocaleSource
) : CarAttributesRepository {

    /**
     * All DAO and network calls are blocking and run inside fromCallable, so they run on whatever
     * scheduler the caller subscribes on, and each subscription runs the whole sync again.
     */
    override fun getCarAttributes(carId: Long): Single<List<Attribute>> {
        return Single.fromCallable {
            val dbCarAttributes = candidateCarAttributesDao.getCarAttributes(carId)
            val networkCarAttributes = candidateSource.getCarAttributes()
            when {

                // This is the first load for this car. Only network attributes with a non-null
                // value record are stored, because toCarAttributesEntity throws on a null value.
                dbCarAttributes.isEmpty() -> {
                    val dbEntities = networkCarAttributes.mapNotNull {
                        if (it.attributeRecord.value != null) {

                            it.toCarAttributesEntity(carId)
                        } else {
                            null
                        }
                    }
                    candidateCarAttributesDao.insertList(dbEntities)
                }
                else -> {
                    // Rows whose remote id no longer appears in the network list are removed. For
                    // example, if the database holds remote ids 1 and 2 and the network returns 2
                    // and 3, row 1 is deleted, 3 is inserted, and 2 keeps its saved values.
                    val attributesToDelete = dbCarAttributes.mapNotNull {
                        if (networkCarAttributes.none { networkEntity -> networkEntity.id == it.remoteAttributeId }) {
                            it
                        } else {
                            null
                        }
                    }
                    candidateCarAttributesDao.deleteList(attributesToDelete)
                    // Only the network attributes with a value that have no row yet are
                    // inserted, so a car keeps one row per remote attribute id.
                    candidateCarAttributesDao.insertList(
                        networkCarAttributes.mapNotNull {
                            if (it.attributeRecord.value != null && dbCarAttributes.none { db -> db.remoteAttributeId == it.id }) {
                                it.toCarAttributesEntity(carId)
                            } else {
                                null
                            }
                        }
                    )
                }
            }
            // The rows are read again so the result includes the deletions, the insertions and the
            // ids the database assigned, which saveAttributes later relies on.
            val updateDbCarAttributesState = candidateCarAttributesDao.getCarAttributes(carId)
            updateDbCarAttributesState.map { it.toAttribute(localeSource.getCurrentLocale().language) }
        }
    }

    /**
     * Each attribute is spread over three value columns: bool, string and float. Only the column
     * that fits its type carries data, and the others get false, "" or 0.0. Every update is a
     * separate DAO call inside one Completable.
     */
    override fun saveAttributes(attributes: List<Attribute>): Completable {
        return Completable.fromAction {
            attributes.forEach { attribute ->
                val valueBoolean: Boolean
                val valueFloat: Double
                val valueString: String
                when (attribute) {
                    is Attribute.StringAttribute -> {
                        valueString = attribute.value
                        valueFloat = 0.0
                        valueBoolean = false
                    }
                    is Attribute.BooleanAttribute -> {
                        valueString = ""
                        valueFloat = 0.0
                        valueBoolean = attribute.value
                    }
                    is Attribute.EnumAttribute -> {
                        valueString = ""
                        // The chosen enum option is kept in the float column as its valueId, and
                        // toAttribute turns it back into an Int.
                        valueFloat = attribute.valueId.toDouble()
                        valueBoolean = false
                    }
                    is Attribute.DateTimeAttribute -> {
                        valueString = ""
                        // Date-time is stored as epoch seconds in the device's zone, as it is
                        // read back.
                        valueFloat = attribute.value.toEpochSecond().toDouble()
                        valueBoolean = false
                    }
                    is Attribute.DateAttribute -> {
                        valueString = ""
                        // A date uses the same epoch-second encoding in the float column as
                        // date-time.
                        valueFloat = attribute.value.toEpochSecond().toDouble()
                        valueBoolean = false
                    }
                    is Attribute.NumberAttribute -> {
                        valueString = ""
                        valueFloat = attribute.value
                        valueBoolean = false
                    }
                    is Attribute.NumberListAttribute -> {
                        valueString = ""
                        // The selected value of a number list lives in the float column, the same
                        // as a plain number.
                        valueFloat = attribute.value
                        valueBoolean = false
                    }
                }

                // This is the id that toAttribute passed first when building the Attribute from
                // the entity's own id, so updates target the local row, not the remote attribute
                // id.
                val id = attribute.id

                candidateCarAttributesDao.updateCarAttribute(
                    id,
                    valueBoolean.toByte(),
                    valueString,
                    valueFloat
                )
            }
        }
    }

    /**
     * The photo step is chosen only when the network source reports photo views; otherwise the
     * flow goes to the worksheet.
     */
    override fun getNextStep(): CarAttributeRouter {
        return if (candidateSource.hasPhotoViews) {
            CarAttributeRouter.RouteToPhoto
        } else {
            CarAttributeRouter.RouteToWorksheet
        }
    }
}
