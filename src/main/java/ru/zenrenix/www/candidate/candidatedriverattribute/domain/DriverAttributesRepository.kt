/*
 * Data operations the driver-attributes model needs: load one driver's attributes, save a list,
 * and choose the next step synchronously.
 */
package ru.zenrenix.www.candidate.candidatedriverattribute.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.zenrenix.www.core.domain.attributes.Attribute

interface DriverAttributesRepository {

    fun getDriverAttributes(driverId: Long): Single<List<Attribute>>

    fun saveAttributes(attributes: List<Attribute>): Completable

    fun getNextStep(): DriverAttributeRouter
}
