/*
 * Gson reply to a referral code check; valid defaults to false.
 */
package ru.zenrenix.www.candidate

import com.google.gson.annotations.SerializedName

data class ReferralCodeResponse(
    @SerializedName("valid") val isValid: Boolean = false
)
