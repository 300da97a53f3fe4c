/*
 * Retrofit turns each method into one HTTP call: Single methods yield a parsed body, and
 * Completable ones report only success or failure. Adding a card takes two steps: createBankCard,
 * then finishCreateBankCard on that card's id. Payments are likewise created on a card and then
 * read, confirmed or deleted by their payment id.
 */
package ru.zenrenix.www.account.core.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * REST API of the pay gate. Every call is scoped by the market crew id that the dispatch server
 * gives the driver.
 */
interface AccountNetworkApi {

    /**
     * operation_type selects which operation's settings come back; callers pass
     * BankCardOperationType.value.
     */
    @GET("market_crews/{marketCrewId}/pay_gate_settings")
    fun getPayGateSettings(
        @Path("marketCrewId") marketCrewId: String,
        @Query("operation_type") operationType: String
    ): Single<PayGateSettingsResponse>

    @GET("market_crews/{marketCrewId}/agreement")
    fun getAgreementText(
        @Path("marketCrewId") marketCrewId: String,
        @Query("operation_type") operationType: String
    ): Single<AgreementTextResponse>

    /**
     * Answers with the same response type as finishCreateBankCard, so both steps are read the same
     * way.
     */
    @POST("market_crews/{marketCrewId}/bank_cards")
    fun createBankCard(
        @Path("marketCrewId") marketCrewId: String,
        @Body request: CreateBankCardRequest
    ): Single<CreateBankCardResponse>

    /**
     * Completes a card made by createBankCard, addressed by its id, with details in the request
     * body.
     */
    @PATCH("market_crews/{marketCrewId}/bank_cards/{bankCardId}")
    fun finishCreateBankCard(
        @Path("marketCrewId") marketCrewId: String,
        @Path("bankCardId") bankCardId: String,
        @Body request: FinishCreateBankCardRequest
    ): Single<CreateBankCardResponse>

    @GET("market_crews/{marketCrewId}/bank_cards")
    fun getBankCards(
        @Path("marketCrewId") marketCrewId: String
    ): Single<GetBankCardsResponse>

    /**
     * Asks the pay gate to re-read the cards' status from the payment system first, so a card
     * confirmed a moment ago is already authorized.
     */
    @GET("market_crews/{marketCrewId}/bank_cards?refresh=true")
    fun getBankCardsAfterAdding(
        @Path("marketCrewId") marketCrewId: String
    ): Single<GetBankCardsResponse>

    /**
     * Completable, so no body of a successful delete is read.
     */
    @DELETE("market_crews/{marketCrewId}/bank_cards/{bankCardId}")
    fun removeBankCard(
        @Path("marketCrewId") marketCrewId: String,
        @Path("bankCardId") bankCardId: String
    ): Completable

    /**
     * Starts a payment from the given card; the next three calls act on that payment by its
     * paymentId.
     */
    @POST("market_crews/{marketCrewId}/bank_cards/{bankCardId}/payments")
    fun replenishAccount(
        @Path("marketCrewId") marketCrewId: String,
        @Path("bankCardId") bankCardId: String,
        @Body request: ReplenishAccountRequest
    ): Single<ReplenishAccountResponse>

    @GET("market_crews/{marketCrewId}/payments/{paymentId}")
    fun getReplenishAccountResult(
        @Path("marketCrewId") marketCrewId: String,
        @Path("paymentId") paymentId: String
    ): Single<ReplenishAccountResponse>

    @POST("market_crews/{marketCrewId}/payments/{paymentId}/confirmation")
    fun confirmReplenishAccount(
        @Path("marketCrewId") marketCrewId: String,
        @Path("paymentId") paymentId: String,
        @Body request: ReplenishAccountConfirmationRequest
    ): Completable

    @DELETE("market_crews/{marketCrewId}/payments/{paymentId}")
    fun removeReplenishAccount(
        @Path("marketCrewId") marketCrewId: String,
        @Path("paymentId") paymentId: String
    ): Completable

    /**
     * Sets which card the safe deal uses by sending a PATCH to that card's direct_payment
     * resource; only success or failure comes back.
     */
    @PATCH("market_crews/{marketCrewId}/bank_cards/{bankCardId}/direct_payment")
    fun setCurrentSafeDealBankCard(
        @Path("marketCrewId") marketCrewId: String,
        @Path("bankCardId") bankCardId: String,
        @Body request: SetCurrentSafeDealBankCardRequest
    ): Completable
}
