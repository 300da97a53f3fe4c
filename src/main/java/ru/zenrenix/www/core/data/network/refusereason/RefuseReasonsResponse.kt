/*
 * A versioned list of refusal reasons, each a server id with a name.
 */
package ru.zenrenix.www.core.data.network.refusereason

data class RefuseReasonsResponse(
    val version: Int = 0,
    val reasons: List<RefuseReasonResponse> = emptyList()
)

data class RefuseReasonResponse(
    val remoteId: Int,
    val name: String
)
