/*
 * Reply to a submitted candidate: the server id plus new_driver kept as raw Gson JSON.
 */
package ru.zenrenix.www.candidate

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class NewCandidateResponse(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("new_driver") val newDriver: JsonObject = JsonObject()
)
