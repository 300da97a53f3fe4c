/*
 * Turns a stored poll variant into the domain PollVariant, using its remoteId as the id.
 */
package ru.zenrenix.www.activepoll.data

import ru.zenrenix.www.activepoll.domain.PollVariant
import ru.zenrenix.www.core.data.database.entity.poll.PollVariantEntity

fun PollVariantEntity.toPollVariant() = PollVariant(id = remoteId, name = name, enableComment = enableComment)
