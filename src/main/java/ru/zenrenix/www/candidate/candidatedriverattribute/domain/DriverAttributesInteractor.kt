package ru.zenrenix.www.candidate.candidatedriverattribute.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor
import ru.zenrenix.www.core.domain.attributes.Attribute

interface DriverAttributesInteractor : Interactor<DriverAttributesState> {

    val driverId: Long

    fun getAttributes(): Completable

    /**
     * Replaces the attribute with the same id in the state; nothing is stored until saveAttributes.
     */
    fun updateAttribute(attribute: Attribute)

    fun saveAttributes(): Completable
}
