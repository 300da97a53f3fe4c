/*
 * Immutable state of the driver-attributes step; it starts with no attributes and the StartRoute
 * router.
 */
package ru.zenrenix.www.candidate.candidatedriverattribute.domain

import ru.zenrenix.www.core.domain.attributes.Attribute

data class DriverAttributesState(
    val attributes: List<Attribute> = emptyList(),
    val router: DriverAttributeRouter = DriverAttributeRouter.StartRoute
)
