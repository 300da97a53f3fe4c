package ru.zenrenix.www.order.refusereason.data

import ru.zenrenix.www.core.data.database.entity.refusereason.RefuseReasonEntity
import ru.zenrenix.www.order.refusereason.domain.RefuseReason

/**
 * The server's list carries no comment rule, so a comment stays optional for every reason.
 */
fun RefuseReasonEntity.toRefuseReason() = RefuseReason(
    id = id,
    remoteId = remoteId,
    name = name,
    isNeedComment = false
)
