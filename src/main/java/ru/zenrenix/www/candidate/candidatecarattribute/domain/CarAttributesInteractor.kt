package ru.zenrenix.www.candidate.candidatecarattribute.domain

import io.reactivex.Completable
import ru.zenrenix.www.core.domain.Interactor
import ru.zenrenix.www.core.domain.attributes.Attribute

interface CarAttributesInteractor : Interactor<CarAttributesState> {

    fun getAttributes(): Completable

    /**
     * Replaces the attribute with the same id in the state; nothing is stored until saveAttributes.
     */
    fun updateAttribute(attribute: Attribute)

    fun saveAttributes(): Completable
}
