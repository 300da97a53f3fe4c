/*
 * Contract for the application's stored settings: server addresses and ports, login, password and
 * car id, notification sounds, map and navigator options, theme and language, and one-off flags
 * such as onboarding and first-run events. Most values are read through properties or getters and
 * written through separate setters. A few, such as version, fcmToken, fcmTokenDate and mapZoom,
 * are read-write properties instead. Changes that other parts of the app react to are offered as
 * RxJava Observables. The callers shown here give those streams a starting value with startWith,
 * as ShiftRepository does for the automatic shift start and UserSourceImpl does for connection
 * settings.
 */
package ru.zenrenix.www.core.data.preferences

import io.reactivex.Observable
import java.util.Optional
import ru.zenrenix.www.core.domain.location.LatLng
import ru.zenrenix.www.core.presentation.map.MapNavigatorType
import ru.zenrenix.www.core.presentation.view.mapview.MapType

interface AppPreference {

    val defaultVersion: String

    val resAppVersion: String

    val resAddress: String

    val resPort: String

    val resAddress2: String

    val resPort2: String

    val resIsAvailableAddress: Boolean

    val resIsAvailablePort: Boolean

    val resIsAvailableDoubleSettings: Boolean

    val resMinForReconnect: String

    var version: String

    /**
     * Migration_3_11 treats an empty value or the string "default" as no language chosen, and
     * carries any other value over as a language tag.
     */
    val lang: String

    val theme: Int

    val nightMode: Int

    fun observeThemeChanged(): Observable<Unit>

    fun getThemeMode(): Int

    fun isDayTheme(): Boolean

    val isEmptyNetworkConnectPreference: Boolean

    val serverAddress1: String

    fun setServerAddress1(address: String)

    val serverPort1: String

    fun setServerPort1(port: String)

    fun setTestConnect(isTestConnect: Boolean)

    fun setTestAuth(isTestAuth: Boolean)

    val login: String

    fun setLoginChanged()

    /**
     * UserSourceImpl picks the local user row from this value, so changing it changes which
     * driver's row UserSource returns.
     */
    val driverId: String

    val phoneOrDriverId: String

    /**
     * UserSourceImpl reads the user row again on each emission, whatever the Boolean carries, and
     * puts true in front of the stream so the row is also read once on subscribing.
     */
    fun observeIsConnectionSettingsChanged(): Observable<Boolean>

    /**
     * The value is kept per userId, and setLastSavedDistribId and clearLastSavedDistribId act on
     * the same key.
     */
    fun getLastSavedDistribId(userId: Int): Long

    fun setLastSavedDistribId(userId: Int, distribId: Long)

    fun clearLastSavedDistribId(userId: Int)

    fun setPassword(password: String)

    /**
     * This overload takes the old hash together with the new one; the overload below takes only
     * the new hash.
     */
    fun setPasswordHash(oldPasswordHash: String, newPasswordHash: String)

    fun setPasswordHash(passwordHash: String)

    fun setDuplicateDriver(value: Boolean)

    val isDuplicateDriver: Boolean

    fun setAvailableCarId(value: Boolean)

    val isAvailableCarId: Boolean

    val isAvailableLogin: Boolean

    val isAvailablePassword: Boolean

    fun setIsAvailablePassword(value: Boolean)

    fun setIsAvailableLogin(value: Boolean)

    fun resetTMDriverGuid()

    fun setCandidatePasswordLegacy(oldPassword: String)

    fun setLogin(login: String)

    fun updateDriverId()

    fun getPassword(): Int

    fun setSingleLogin(value: String)

    val authBeforeStart: Boolean

    val editCarIdBeforeStart: Boolean

    val isEmptyPassword: Boolean

    val isEmptyLoginAndPass: Boolean

    val isEmptyLoginOrPass: Boolean

    val isEmptyNewPassword: Boolean

    fun getCarId(): String

    fun setCarId(carId: String)

    fun connect()

    val delayResetAGPS: Int

    fun observeAGPSResetInterval(): Observable<Long>

    val loseLocationSoundDelay: Long

    fun isUseAutoDeleteMessageTime(): Boolean

    fun getAutoDeleteMessageTime(): Int

    fun isNotificationNewMessage(): Boolean

    var fcmToken: String

    var fcmTokenDate: Long

    val deviceId: String

    val messageSound: String

    val orderSound: String

    val freeOrderSound: String

    val refuseSound: String

    val intMessageSound: String

    val newLocationSound: String

    val loseLocationSound: String

    val disconnectSound: String

    val alertSound: String

    fun setLoseLocationSound(value: String)

    fun setNewLocationSound(value: String)

    fun setMessageSound(value: String)

    fun setOrderSound(value: String)

    fun setFreeOrderSound(value: String)

    fun setRefuseSound(value: String)

    fun setIntMessageSound(value: String)

    fun setAlertSound(value: String)

    fun setDisconnectSound(value: String)

    val freeOrderMessageDuration: Int

    val isUseCandidate: Boolean

    fun setSuccessAuthorization(success: Boolean)

    fun setCandidateId(remoteId: Int)

    val candidateRemoteId: Int

    val soundPreferenceDefault: String

    val soundPreferenceOff: String

    fun wasSuccessAuthorization(): Boolean

    fun getIsCandidateStartedWork(): Boolean

    fun setCandidateStartedWork(value: Boolean)

    fun observeCandidateStartedWork(): Observable<Boolean>

    val showDialogUpdateApplication: Boolean

    fun resetShowDialogUpdateApplication()

    fun closePreference()

    fun resetChangedPreferences()

    fun clearChangeHandler()

    fun setIsOpenedSettings(opened: Boolean)

    fun setIsShowingCarAttributes(showing: Boolean)

    fun setWasClosedConnectPreferences(value: Boolean)

    fun getNoScreenTimeout(): Boolean

    fun isUseGoogleService(): Boolean

    fun observeIsUsedGooglePlayServices(): Observable<Boolean>

    val isShowCarIdBeforeAuth: Boolean

    fun setIsShowCarId(value: Boolean)

    fun getMapType(): MapType

    /**
     * Read back as one LatLng but written through setMapCenter as a separate latitude and
     * longitude.
     */
    val mapCenter: LatLng

    fun setMapCenter(latitude: Double, longitude: Double)

    var mapZoom: Double

    val mapNavigatorType: MapNavigatorType

    val isMapNavigatorEnabled: Boolean

    val isUsedAutoStartNavigator: Boolean

    /**
     * True once per order: the first time its navigator is to start automatically, on whichever
     * card of the order opens.
     */
    fun isNavigatorToAutoStart(orderId: Int): Boolean

    fun isUsedAutoScrollInOrderList(): Boolean

    val isFirstRunEventSend: Boolean

    fun setFirstRunEventSend()

    fun getUseStartOnBoarding(): Boolean

    fun finishOnBoarding()

    fun setDriverManualWatched(value: Boolean)

    fun isDriverManualWatched(): Boolean

    fun setApplyDeepLink(value: Boolean)

    /**
     * The Optional allows an emission that carries neither true nor false, besides the two flag
     * values.
     */
    fun observeApplyDeepLink(): Observable<Optional<Boolean>>

    fun resetApplyDeepLink()

    fun isUseODBOnBoardForTaximeter(): Boolean

    fun useOBD(): Boolean

    fun setUseOBD(value: Boolean)

    val isUseAvailableCars: Boolean

    fun getServerTimeDelta(): Long

    fun clearDriverAuthData()

    /**
     * ShiftRepository starts observeAutoStartShift with this value, so its combined stream can
     * emit before the setting first changes.
     */
    fun getUseAutoStartShift(): Boolean

    fun observeAutoStartShift(): Observable<Boolean>

    fun isShowingCarAttributes(): Boolean

    fun observeUseOBDChanged(): Observable<Unit>

    val ringtoneUriPrefix: String
}
