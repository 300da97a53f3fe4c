/*
 * Implements the candidate server source over Retrofit. loadSettings stores the downloaded
 * settings, and every later getter and flag reads that stored copy, so before the first success
 * they return empty lists, false and an empty condition. Car models, form submission, candidate
 * lookup and photo upload call the API each time. sendCandidate builds the JSON body by hand from
 * the field map, the crew group, the chosen partner and the typed attribute values.
 */
package ru.zenrenix.www.candidate

import dagger.hilt.android.scopes.ActivityRetainedScoped
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * There is one instance per retained activity scope, so settings and partnerId are shared by the
 * steps and survive configuration changes.
 */
@ActivityRetainedScoped
class CandidateNetworkSourceImpl @Inject constructor(
    private val api: CandidateNetworkApi
) : CandidateNetworkSource {

    @Volatile
    private var settings = CandidateSettingsResponse()

    override fun loadSettings(): Single<CandidateSettingsResponse> =
        api.getSettings().doOnSuccess { settings = it }

    override val condition: String
        get() = settings.condition

    override val requiredFields: List<String>
        get() = settings.requiredFields

    override val hasCarAttributes: Boolean
        get() = settings.carAttributes.isNotEmpty()

    override val hasDriverAttributes: Boolean
        get() = settings.driverAttributes.isNotEmpty()

    override val hasPhotoViews: Boolean
        get() = settings.photoViews.isNotEmpty()

    override fun getPhotoViews(): List<String> = settings.photoViews

    override val useReferralCode: Boolean
        get() = settings.useReferralCode

    override val usePartners: Boolean
        get() = settings.usePartners

    @Volatile
    override var partnerId: Int? = null

    override fun getPartners(): List<CandidatePartnerResponse> = settings.partners

    override fun getCities(): List<String> = settings.cities

    override fun getColors(): List<String> = settings.colors

    override fun getCarMarks(): List<String> = settings.carMarks

    override fun getCarModels(mark: String): Single<List<String>> = api.getCarModels(mark)

    override fun getCarAttributes(): List<CandidateAttribute> = settings.carAttributes

    override fun getDriverAttributes(): List<CandidateAttribute> = settings.driverAttributes

    override fun sendCandidate(
        values: Map<String, String>,
        attributes: List<CandidateAttributeValue>,
        crewGroup: Int
    ): Single<NewCandidateResponse> {
        // Keys from values go in first, so crew_group_id, partner_id or attributes put after them
        // replace any entry with the same name. Example: values {phone=1}, crewGroup 5, partnerId
        // 7 and one boolean attribute 3=true give
        // {"phone":"1","crew_group_id":5,"partner_id":7,"attributes":[{"id":3,"value":true}]}.
        val body = JSONObject().apply {
            values.forEach { (key, value) -> put(key, value) }
            put("crew_group_id", crewGroup)
            partnerId?.let { put("partner_id", it) }
            put("attributes", JSONArray().apply {
                attributes.forEach { attribute ->
                    put(JSONObject().apply {
                        put("id", attribute.id)
                        // Each branch calls the put overload for its value's static type; a NaN or
                        // infinite number makes JSONObject.put throw JSONException.
                        when (attribute) {
                            is CandidateAttributeValue.CandidateBooleanAttributeValue -> put("value", attribute.value)
                            is CandidateAttributeValue.CandidateNumberAttributeValue -> put("value", attribute.value)
                            is CandidateAttributeValue.CandidateStringAttributeValue -> put("value", attribute.value)
                            is CandidateAttributeValue.CandidateDateAttributeValue -> put("value", attribute.value)
                        }
                    })
                }
            })
        }
        return api.sendCandidate(RequestBody.create(MediaType.parse("application/json"), body.toString()))
    }

    override fun getCandidate(remoteId: Int, token: String): Single<NewCandidateResponse> =
        api.getCandidate(remoteId, token)

    override fun sendPhoto(remoteId: Int, token: String, fileName: String, photo: ByteArray): Completable =
        api.sendPhoto(remoteId, token, MultipartBody.Part.createFormData("photo", fileName, RequestBody.create(MediaType.parse("image/jpeg"), photo)))
}
