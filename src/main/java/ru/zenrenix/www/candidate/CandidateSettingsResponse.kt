/*
 * Gson model of the candidate form settings. It holds the condition text, the required field
 * names, and the lists offered for city, color and make. It also holds the car and driver
 * attribute definitions, the photo angles, whether referral codes and partners are used, and the
 * partner list. Missing keys keep the empty or false defaults.
 */
package ru.zenrenix.www.candidate

import com.google.gson.annotations.SerializedName

/** Настройки анкеты нового водителя: какие поля спрашивать и из каких списков выбирать */
data class CandidateSettingsResponse(
    @SerializedName("condition") val condition: String = "",
    @SerializedName("required_fields") val requiredFields: List<String> = emptyList(),
    @SerializedName("cities") val cities: List<String> = emptyList(),
    @SerializedName("colors") val colors: List<String> = emptyList(),
    @SerializedName("car_marks") val carMarks: List<String> = emptyList(),
    @SerializedName("car_attributes") val carAttributes: List<CandidateAttribute> = emptyList(),
    @SerializedName("driver_attributes") val driverAttributes: List<CandidateAttribute> = emptyList(),
    @SerializedName("photo_views") val photoViews: List<String> = emptyList(),
    @SerializedName("use_referral_code") val useReferralCode: Boolean = false,
    @SerializedName("use_partners") val usePartners: Boolean = false,
    @SerializedName("partners") val partners: List<CandidatePartnerResponse> = emptyList()
)

/**
 * A partner the candidate may pick; its id is sent as partner_id.
 */
data class CandidatePartnerResponse(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = ""
)
