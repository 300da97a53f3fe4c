/*
 * Retrofit description of the pay gate's virtual account endpoints and the Gson models they
 * exchange. The calls list, create, delete and partially update accounts; each is addressed by the
 * market crew id, plus the account id when it targets one account. Create and update send the same
 * envelope: VirtualAccountRequest wraps a typed data object whose attributes carry the fields
 * being set. Responses mirror this shape with an id plus attributes, and most of their fields are
 * declared nullable, so callers supply defaults. Single calls emit the parsed body, while
 * Completable calls carry no body and only signal success or failure.
 */
package ru.zenrenix.www.account.paymentmethod.data

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Virtual (CKassa) accounts of the driver on the pay gate, scoped like AccountNetworkApi by the
 * market crew id.
 */
interface PaymentMethodNetworkApi {

    /**
     * The reply's data may be null, and the repository turns that into an empty list.
     */
    @GET("market_crews/{marketCrewId}/virtual_accounts")
    fun getVirtualAccounts(
        @Path("marketCrewId") marketCrewId: String
    ): Single<VirtualAccountsResponse>

    /**
     * Only the phone attribute is set on create, and the reply carries the new account.
     */
    @POST("market_crews/{marketCrewId}/virtual_accounts")
    fun createVirtualAccount(
        @Path("marketCrewId") marketCrewId: String,
        @Body request: VirtualAccountRequest
    ): Single<VirtualAccountResponse>

    @DELETE("market_crews/{marketCrewId}/virtual_accounts/{accountId}")
    fun removeVirtualAccount(
        @Path("marketCrewId") marketCrewId: String,
        @Path("accountId") accountId: String
    ): Completable

    @PATCH("market_crews/{marketCrewId}/virtual_accounts/{accountId}")
    fun updateVirtualAccount(
        @Path("marketCrewId") marketCrewId: String,
        @Path("accountId") accountId: String,
        @Body request: VirtualAccountRequest
    ): Completable
}

data class VirtualAccountRequest(
    @SerializedName("data") val data: VirtualAccountDataRequest
)

/**
 * type always defaults to the same constant, so builders pass only attributes.
 */
data class VirtualAccountDataRequest(
    @SerializedName("type") val type: String = "virtual_accounts",
    @SerializedName("attributes") val attributes: VirtualAccountAttributesRequest
)

/**
 * Gson leaves null fields out, so an update sends only the field it changes.
 */
data class VirtualAccountAttributesRequest(
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("payment_to_account") val isPaymentToAccount: Boolean? = null
)

data class VirtualAccountsResponse(
    @SerializedName("data") val data: List<VirtualAccountDataResponse>?
)

data class VirtualAccountResponse(
    @SerializedName("data") val data: VirtualAccountDataResponse
)

data class VirtualAccountDataResponse(
    @SerializedName("id") val id: String,
    @SerializedName("attributes") val attributes: VirtualAccountAttributesResponse?
)

data class VirtualAccountAttributesResponse(
    @SerializedName("is_payment_enabled") val isPaymentEnabled: Boolean?,
    @SerializedName("payment_method") val paymentMethod: String?
)
