/*
 * Exposes app settings through the AppPreference interface. Fixed defaults are read from Android
 * string and boolean resources, two getters read ServerSettings, and everything else is forwarded
 * to the static Preferences object. The class keeps no state beyond the injected context. Every
 * getter reads its source again on each access, so nothing is cached here and callers always see
 * what the backing store currently holds. Observable members return the Preferences streams
 * unchanged. Only a few members add logic: the one-argument hash setter, the navigator auto-start
 * check, and the reset helpers that write fixed values.
 */
package ru.zenrenix.www.core.data.preferences

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.Observable

import java.util.Optional

import javax.inject.Inject

import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.core.domain.location.LatLng
import ru.zenrenix.www.core.presentation.map.MapNavigatorType
import ru.zenrenix.www.core.presentation.view.mapview.MapType

/**
 * Hilt supplies the application context, not an activity context, so holding it in this object
 * does not tie it to any screen's lifetime.
 */
class AppPreferenceImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : AppPreference {

    /**
     * A hard-coded literal, unlike the res-prefixed members below. Changing it needs a code
     * change, not a resource change.
     */
    override val defaultVersion: String
        get() = "1.0.0"
    /**
     * Resource-backed values are looked up on each access. They follow the current configuration's
     * resource qualifiers, and nothing here can overwrite them.
     */
    override val resAppVersion: String
        get() = context.getString(R.string.app_version)
    override val resAddress: String
        get() = context.getString(R.string.address)
    override val resPort: String
        get() = context.getString(R.string.port)
    override val resAddress2: String
        get() = context.getString(R.string.address_2)
    override val resPort2: String
        get() = context.getString(R.string.port_2)
    /**
     * These flags come from bool resources, so they are fixed for a given build and configuration.
     * They are separate from anything stored in Preferences.
     */
    override val resIsAvailableAddress: Boolean
        get() = context.resources.getBoolean(R.bool.is_available_address)
    override val resIsAvailablePort: Boolean
        get() = context.resources.getBoolean(R.bool.is_available_port)
    override val resIsAvailableDoubleSettings: Boolean
        get() = context.resources.getBoolean(R.bool.is_available_double_settings)

    /**
     * Returned as the raw resource String. Any caller that needs a number has to parse it.
     */
    override val resMinForReconnect: String
        get() = context.getString(R.string.minute_for_reconnect)

    /**
     * Both getter and setter go straight to Preferences. Assigning this property stores the value
     * there without any format check.
     */
    override var version: String
        get() = Preferences.getVersion()
        set(value) {
            Preferences.setVersion(value)
        }

    override val lang: String
        get() = Preferences.getLang()
    override val theme: Int
        get() = Preferences.getTheme()
    override val nightMode: Int
        get() = Preferences.getNightMode()
    /**
     * Emits Unit only as a signal. Subscribers must read theme, nightMode or getThemeMode() again
     * to learn the new state.
     */
    override fun observeThemeChanged(): Observable<Unit> {
        return Preferences.observeThemeChanged()
    }

    override fun getThemeMode(): Int {
        return Preferences.getThemeMode()
    }

    override fun isDayTheme(): Boolean {
        return Preferences.isDayTheme()
    }

    override val isEmptyNetworkConnectPreference: Boolean
        get() = Preferences.isEmptyNetworkConnectPreference()
    override val serverAddress1: String
        get() = Preferences.getServerAddress1()

    override fun setServerAddress1(address: String) {
        Preferences.setServerAddress1(address)
    }

    override val serverPort1: String
        get() = Preferences.getServerPort1()

    override fun setServerPort1(port: String) {
        Preferences.setServerPort1(port)
    }

    /**
     * Both test flags are plain writes. This class has no getter for them.
     */
    override fun setTestConnect(isTestConnect: Boolean) {
        Preferences.setTestConnect(isTestConnect)
    }

    override fun setTestAuth(isTestAuth: Boolean) {
        Preferences.setTestAuth(isTestAuth)
    }

    override val login: String
        get() = Preferences.getLogin()

    override fun setLoginChanged() {
        Preferences.setLoginChanged()
    }

    override val driverId: String
        get() = Preferences.getDriverId()
    override val phoneOrDriverId: String
        get() = Preferences.getPhoneOrDriverId()
    override fun observeIsConnectionSettingsChanged(): Observable<Boolean> {
        return Preferences.observeIsConnectionSettingsChanged()
    }

    override fun getLastSavedDistribId(userId: Int): Long {
        return Preferences.getLastSavedDistribId(userId)
    }

    override fun setLastSavedDistribId(userId: Int, distribId: Long) {
        Preferences.setLastSavedDistribId(userId, distribId)
    }

    override fun clearLastSavedDistribId(userId: Int) {
        Preferences.clearLastSavedDistribId(userId)
    }

    override fun setPassword(password: String) {
        Preferences.setPassword(password)
    }

    /**
     * Forwards the old and new hashes as Strings.
     */
    override fun setPasswordHash(oldPasswordHash: String, newPasswordHash: String) {
        Preferences.setPasswordHash(oldPasswordHash, newPasswordHash)
    }

    /**
     * Passes the Int -1 as the old value. This reaches a different Preferences.setPasswordHash
     * overload than the two-String version above.
     */
    override fun setPasswordHash(passwordHash: String) {
        Preferences.setPasswordHash(-1, passwordHash)
    }

    override fun setDuplicateDriver(value: Boolean) {
        Preferences.setDuplicateDriver(value)
    }

    override val isDuplicateDriver: Boolean
        get() = Preferences.isDuplicateDriver()

    override fun setAvailableCarId(value: Boolean) {
        Preferences.setAvailableCarId(value)
    }

    override val isAvailableCarId: Boolean
        get() = Preferences.isAvailableCarId()

    override val isAvailableLogin: Boolean
        get() = Preferences.isAvailableLogin()
    override val isAvailablePassword: Boolean
        get() = Preferences.isAvailablePassword()

    override fun setIsAvailablePassword(value: Boolean) {
        Preferences.setIsAvailablePassword(value)
    }

    override fun setIsAvailableLogin(value: Boolean) {
        Preferences.setIsAvailableLogin(value)
    }

    /**
     * Stores an empty string through the ordinary setter; it does not remove the key.
     */
    override fun resetTMDriverGuid() {
        Preferences.setTMDriverGuid("")
    }

    override fun setCandidatePasswordLegacy(oldPassword: String) {
        Preferences.setCandidatePasswordLegacy(oldPassword)
    }

    override fun setLogin(login: String) {
        Preferences.setLogin(login)
    }

    override fun updateDriverId() {
        Preferences.updateDriverId()
    }

    /**
     * Despite the name, this returns the Int from getPasswordHash, not a password string.
     */
    override fun getPassword(): Int {
        return Preferences.getPasswordHash()
    }

    override fun setSingleLogin(value: String) {
        Preferences.setSingleLogin(value)
    }

    override val authBeforeStart: Boolean
        get() = Preferences.getAuthBeforeStart()
    override val editCarIdBeforeStart: Boolean
        get() = Preferences.getEditCarIdBeforeStart()
    override val isEmptyPassword: Boolean
        get() = Preferences.isEmptyPassword()
    override val isEmptyLoginAndPass: Boolean
        get() = Preferences.isEmptyLoginAndPass()
    override val isEmptyLoginOrPass: Boolean
        get() = Preferences.isEmptyLoginOrPass()
    override val isEmptyNewPassword: Boolean
        get() = Preferences.isEmptyNewPassword()

    override fun getCarId(): String {
        return Preferences.getCarId()
    }

    override fun setCarId(carId: String) {
        Preferences.setCarId(carId)
    }

    /**
     * Like every other member, this delegates directly; no connection logic lives in this class.
     */
    override fun connect() {
        Preferences.connect()
    }

    /**
     * Read as an Int here, while observeAGPSResetInterval below emits Long values. Callers
     * comparing the two must widen the Int.
     */
    override val delayResetAGPS: Int
        get() = Preferences.getDelayResetAGPS()

    override fun observeAGPSResetInterval(): Observable<Long> {
        return Preferences.observeAGPSResetInterval()
    }

    override val loseLocationSoundDelay: Long
        get() = Preferences.getLoseLocationSoundDelay()

    override fun isUseAutoDeleteMessageTime(): Boolean {
        return Preferences.isUseAutoDeleteMessageTime()
    }

    override fun getAutoDeleteMessageTime(): Int {
        return Preferences.getAutoDeleteMessageTime()
    }

    override fun isNotificationNewMessage(): Boolean {
        return Preferences.isNotificationNewMessage()
    }

    /**
     * The token and its date are stored separately. Setting fcmToken does not touch fcmTokenDate,
     * so a caller updating the token has to assign both.
     */
    override var fcmToken: String
        get() = Preferences.getFcmToken()
        set(value) {
            Preferences.setFcmToken(value)
        }

    override var fcmTokenDate: Long
        get() = Preferences.getFcmTokenDate()
        set(value) {
            Preferences.setFcmTokenDate(value)
        }

    override val deviceId: String
        get() = Preferences.getDeviceId()

    /**
     * Each sound getter returns whatever String Preferences holds, with no translation to the
     * default or off markers declared further down.
     */
    override val messageSound: String
        get() = Preferences.getMessageSound()

    override val orderSound: String
        get() = Preferences.getOrderSound()

    override val freeOrderSound: String
        get() = Preferences.getFreeOrderSound()

    override val refuseSound: String
        get() = Preferences.getRefuseSound()

    override val intMessageSound: String
        get() = Preferences.getIntMessageSound()

    override val newLocationSound: String
        get() = Preferences.getNewLocationSound()

    override val loseLocationSound: String
        get() = Preferences.getLoseLocationSound()

    override val disconnectSound: String
        get() = Preferences.getDisconnectSound()

    override val alertSound: String
        get() = Preferences.getAlertSound()

    /**
     * Sound setters store the given value as is. Nothing here checks it against
     * soundPreferenceDefault or soundPreferenceOff.
     */
    override fun setLoseLocationSound(value: String) {
        Preferences.setLoseLocationSound(value)
    }

    override fun setNewLocationSound(value: String) {
        Preferences.setNewLocationSound(value)
    }

    override fun setMessageSound(value: String) {
        Preferences.setMessageSound(value)
    }

    override fun setOrderSound(value: String) {
        Preferences.setOrderSound(value)
    }

    override fun setFreeOrderSound(value: String) {
        Preferences.setFreeOrderSound(value)
    }

    override fun setRefuseSound(value: String) {
        Preferences.setRefuseSound(value)
    }

    override fun setIntMessageSound(value: String) {
        Preferences.setIntMessageSound(value)
    }

    override fun setAlertSound(value: String) {
        Preferences.setAlertSound(value)
    }

    override fun setDisconnectSound(value: String) {
        Preferences.setDisconnectSound(value)
    }

    /**
     * The property name differs from the Preferences accessor it reads,
     * getFreeOrderShowMessagePeriod.
     */
    override val freeOrderMessageDuration: Int
        get() = Preferences.getFreeOrderShowMessagePeriod()
    override val isUseCandidate: Boolean
        get() = Preferences.useDriverCandidate()

    override fun setSuccessAuthorization(success: Boolean) {
        Preferences.setSuccessAuthorization(success)
    }

    override fun setCandidateId(remoteId: Int) {
        Preferences.setCandidateId(remoteId)
    }

    override val candidateRemoteId: Int
        get() = Preferences.getCandidateRemoteId()
    /**
     * Fixed literals rather than stored values. Any sound value already saved as one of these
     * strings stops matching if a literal here is changed.
     */
    override val soundPreferenceDefault: String
        get() = ""
    override val soundPreferenceOff: String
        get() = "-"

    override fun wasSuccessAuthorization(): Boolean {
        return Preferences.wasSuccessAuthorization()
    }

    override fun getIsCandidateStartedWork(): Boolean {
        return Preferences.getIsCandidateStartedWork()
    }

    override fun setCandidateStartedWork(value: Boolean) {
        Preferences.setCandidateStartedWork(value)
    }

    override fun observeCandidateStartedWork(): Observable<Boolean> {
        return Preferences.observeCandidateStartedWork()
    }

    override val showDialogUpdateApplication: Boolean
        get() = Preferences.getShowDialogUpdateApplication()

    override fun resetShowDialogUpdateApplication() {
        Preferences.resetShowDialogUpdateApplication()
    }

    /**
     * Maps to Preferences.preferencesWasClosed; the interface name and the backing method name
     * differ.
     */
    override fun closePreference() {
        Preferences.preferencesWasClosed()
    }

    override fun resetChangedPreferences() {
        Preferences.resetChangedPreferences()
    }

    /**
     * Passing null detaches whatever handler Preferences holds. No member of this class sets a
     * handler.
     */
    override fun clearChangeHandler() {
        Preferences.setChangeHandler(null)
    }

    override fun setIsOpenedSettings(opened: Boolean) {
        Preferences.setIsOpenedSettings(opened)
    }

    override fun setIsShowingCarAttributes(showing: Boolean) {
        Preferences.setIsShowingCarAttributes(showing)
    }

    /**
     * Forwards to setWasClosedPreferences, a shorter name on the Preferences side.
     */
    override fun setWasClosedConnectPreferences(value: Boolean) {
        Preferences.setWasClosedPreferences(value)
    }

    override fun getNoScreenTimeout(): Boolean {
        return Preferences.getNoScreenTimeout()
    }

    override fun isUseGoogleService(): Boolean {
        return Preferences.isUseGoogleService()
    }

    override fun observeIsUsedGooglePlayServices(): Observable<Boolean> {
        return Preferences.observeIsUsedGooglePlayServices()
    }

    override val isShowCarIdBeforeAuth: Boolean
        get() = Preferences.isShowCarIdBeforeAuth()

    override fun setIsShowCarId(value: Boolean) {
        Preferences.setIsShowCarId(value)
    }

    override fun getMapType(): MapType {
        return Preferences.getMapType()
    }

    /**
     * Read as a LatLng but written through setMapCenter as two separate doubles.
     */
    override val mapCenter: LatLng
        get() = Preferences.getMapCenter()

    override fun setMapCenter(latitude: Double, longitude: Double) {
        Preferences.setMapCenter(latitude, longitude)
    }

    /**
     * Both directions go to Preferences, so a zoom assigned here is read back by the next access.
     */
    override var mapZoom: Double
        get() = Preferences.getMapZoom()
        set(value) {
            Preferences.setMapZoom(value)
        }

    override val mapNavigatorType: MapNavigatorType
        get() = Preferences.getMapNavigatorType()

    /**
     * Reads Preferences.isUseNavigator under a different name.
     */
    override val isMapNavigatorEnabled: Boolean
        get() = Preferences.isUseNavigator()

    override val isUsedAutoStartNavigator: Boolean
        get() = Preferences.isUsedAutoStartNavigator()

    /**
     * A check that also writes, so calling it only to test the answer uses up the auto-start for
     * that order. Only the last order id is remembered. With 5 stored, a call with 7 stores 7 and
     * returns true. A second call with 7 returns false. A later call with 5 returns true again,
     * because 7 replaced it.
     */
    override fun isNavigatorToAutoStart(orderId: Int): Boolean {
        // The same order id as the last auto-start means the navigator was already launched for
        // it, so no write happens.
        if (Preferences.getAutoStartedNavigatorOrderId() == orderId) return false
        // Storing the id before returning true is what makes the next call for this order return
        // false.
        Preferences.setAutoStartedNavigatorOrderId(orderId)
        return true
    }

    override fun isUsedAutoScrollInOrderList(): Boolean {
        return Preferences.isUsedAutoScrollInOrderList()
    }

    override val isFirstRunEventSend: Boolean
        get() = Preferences.isFirstRunEventSend()

    override fun setFirstRunEventSend() {
        Preferences.setFirstRunEventSend()
    }

    override fun getUseStartOnBoarding(): Boolean {
        return Preferences.getUseStartOnBoarding()
    }

    /**
     * Writes false. No member of this class sets the flag back to true.
     */
    override fun finishOnBoarding() {
        Preferences.setUseStartOnBoarding(false)
    }

    override fun setDriverManualWatched(value: Boolean) {
        Preferences.setDriverManualWatched(value)
    }

    override fun isDriverManualWatched(): Boolean {
        return Preferences.getIsDriverManualWatched()
    }

    override fun setApplyDeepLink(value: Boolean) {
        Preferences.setApplyDeepLink(value)
    }

    /**
     * Wrapped in Optional because RxJava 2 Observables may not emit null, so an absent value
     * travels as an empty Optional.
     */
    override fun observeApplyDeepLink(): Observable<Optional<Boolean>> {
        return Preferences.observeApplyDeepLink()
    }

    override fun resetApplyDeepLink() {
        Preferences.resetApplyDeepLink()
    }

    /**
     * Comes from ServerSettings, not local preferences, so setUseOBD does not affect it.
     */
    override fun isUseODBOnBoardForTaximeter(): Boolean {
        return ServerSettings.getDistDetermination().isUseOnBoardForTaximeter()
    }

    override fun useOBD(): Boolean {
        return Preferences.isUseOBD()
    }

    override fun setUseOBD(value: Boolean) {
       Preferences.setUseOBD(value)
    }

    /**
     * Also read from ServerSettings. This class has no setter for it.
     */
    override val isUseAvailableCars: Boolean
        get() = ServerSettings.isUseAvailableCars()

    /**
     * Returned as Preferences stores it; no conversion is done here.
     */
    override fun getServerTimeDelta(): Long {
        return Preferences.getServerTimeDelta()
    }

    override fun clearDriverAuthData() {
       Preferences.clearDriverAuthData()
    }

    /**
     * Reads Preferences.getAutoBeginEndShift, a differently named accessor.
     */
    override fun getUseAutoStartShift(): Boolean {
        return Preferences.getAutoBeginEndShift()
    }

    override fun observeAutoStartShift(): Observable<Boolean> {
       return Preferences.observeAutoStartShift()
    }

    override fun isShowingCarAttributes(): Boolean {
        return Preferences.getIsShowingCarAttributes()
    }

    /**
     * Emits Unit only; call useOBD() to get the current value after a change.
     */
    override fun observeUseOBDChanged(): Observable<Unit> {
        return Preferences.observeUseOBDChanged()
    }

    /**
     * A fixed literal that callers can prepend to build ringtone paths; it is not stored in
     * preferences.
     */
    override val ringtoneUriPrefix: String
        get() = "ringtone/"
}
