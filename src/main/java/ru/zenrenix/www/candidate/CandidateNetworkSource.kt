package ru.zenrenix.www.candidate

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Сервер анкет нового водителя. Настройки анкеты загружаются один раз (loadSettings), дальше шаги
 * читают их без запросов.
 */
interface CandidateNetworkSource {

    fun loadSettings(): Single<CandidateSettingsResponse>

    val condition: String

    val requiredFields: List<String>

    val hasCarAttributes: Boolean

    val hasDriverAttributes: Boolean

    val hasPhotoViews: Boolean

    /** Ракурсы фотоосмотра кандидата, по одному фото на каждый */
    fun getPhotoViews(): List<String>

    val useReferralCode: Boolean

    val usePartners: Boolean

    /** Партнёр (парк), выбранный кандидатом; уходит с анкетой, null — без партнёра */
    var partnerId: Int?

    fun getPartners(): List<CandidatePartnerResponse>

    fun getCities(): List<String>

    fun getColors(): List<String>

    fun getCarMarks(): List<String>

    fun getCarModels(mark: String): Single<List<String>>

    fun getCarAttributes(): List<CandidateAttribute>

    fun getDriverAttributes(): List<CandidateAttribute>

    fun sendCandidate(
        values: Map<String, String>,
        attributes: List<CandidateAttributeValue>,
        crewGroup: Int
    ): Single<NewCandidateResponse>

    fun getCandidate(remoteId: Int, token: String): Single<NewCandidateResponse>

    /** Фото осмотра к отправленной анкете, под именем файла fileName */
    fun sendPhoto(remoteId: Int, token: String, fileName: String, photo: ByteArray): Completable
}
