/*
 * State of the car attribute step: the attribute list and the pending route.
 */
package ru.zenrenix.www.candidate.candidatecarattribute.domain

import ru.zenrenix.www.core.domain.attributes.Attribute

data class CarAttributesState(
    val attributes: List<Attribute> = emptyList(),
    val router: CarAttributeRouter = CarAttributeRouter.StartRoute
)
