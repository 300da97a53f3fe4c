/*
 * Retrofit endpoints for the new-driver form: settings, car models by make, submitting the form
 * and checking a referral code. With the returned id and a token, the candidate can then be read
 * back and inspection photos uploaded.
 */
package ru.zenrenix.www.candidate

import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface CandidateNetworkApi {

    @GET("candidate/settings")
    fun getSettings(): Single<CandidateSettingsResponse>

    @GET("candidate/car_models")
    fun getCarModels(@Query("mark") mark: String): Single<List<String>>

    @POST("candidate")
    fun sendCandidate(@Body body: RequestBody): Single<NewCandidateResponse>

    @GET("candidate/referral_code/{code}")
    fun checkReferralCode(@Path("code") code: String): Single<ReferralCodeResponse>

    /**
     * The token goes into the Authorization header exactly as given, so any scheme prefix must
     * already be part of it.
     */
    @Multipart
    @POST("candidate/{id}/photo")
    fun sendPhoto(@Path("id") id: Int, @Header("Authorization") token: String, @Part photo: MultipartBody.Part): Completable

    @GET("candidate/{id}")
    fun getCandidate(@Path("id") id: Int, @Header("Authorization") token: String): Single<NewCandidateResponse>
}
