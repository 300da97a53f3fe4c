/*
 * Data contract for the car attribute step: load a car's attributes by id, save an edited list,
 * and choose the step that follows.
 */
package ru.zenrenix.www.candidate.candidatecarattribute.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.zenrenix.www.core.domain.attributes.Attribute

interface CarAttributesRepository {

    fun getCarAttributes(carId: Long): Single<List<Attribute>>

    fun saveAttributes(attributes: List<Attribute>): Completable

    fun getNextStep(): CarAttributeRouter
}
