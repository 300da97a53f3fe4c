/*
 * Reads and writes the app settings through typed getters and setters, mostly plain wrappers over
 * prefs. Every access to prefs registers listener, so the first read or write attaches it.
 * listener turns changes to watched keys into events on Rx subjects, raises a flag when
 * connection-related keys change, and calls changeHandler while the settings screen is marked
 * open. preferencesWasClosed, connect and resetChangedPreferences work on that flag, so a
 * connection change is emitted again when the screen closes until a connect clears it. Some values
 * are stored as strings and parsed to numbers with a fallback default.
 */
package ru.zenrenix.www

import android.content.SharedPreferences
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Optional
import java.util.UUID
import ru.zenrenix.www.core.domain.location.LatLng
import ru.zenrenix.www.core.presentation.map.MapNavigatorType
import ru.zenrenix.www.core.presentation.view.mapview.MapType
import ru.zenrenix.www.interfaces.UpdateValueListener
import ru.zenrenix.www.misc.Enums

/**
 * Static store of the app settings over the default SharedPreferences, the file the settings
 * screens write to. Keys named in the settings screens ("address", "port", "login", "lang", ...)
 * are shared with them.
 */
object Preferences {

    private const val ADDRESS = "address"
    private const val PORT = "port"
    private const val CAR_ID = "carid"
    private const val LOGIN = "login"
    private const val PASSWORD_HASH = "password_hash"
    private const val NEW_PASSWORD_HASH = "new_password_hash"
    private const val LANG = "lang"
    private const val USE_OBD = "use_obd"
    private const val FREE_ORDER_SHOW_MESSAGE_PERIOD = "freeOrderShowMessagePeriod"
    private const val THEME_MODE = "theme_mode"
    private const val NORM_FONT = "norm_font"
    private const val ROUTE_APP = "routeApp"
    private const val MAP_TYPE = "mapType"
    private const val MAP_LATITUDE = "map_latitude"
    private const val MAP_LONGITUDE = "map_longitude"
    private const val MAP_ZOOM = "map_zoom"
    private const val AUTO_BEGIN_END_SHIFT = "auto_begin_end_shift"
    private const val USE_GOOGLE_SERVICE = "use_gs"
    private const val NO_SCREEN_TIMEOUT = "no_screen_timeout"
    private const val AUTH_BEFORE_START = "authBeforeStart"
    private const val EDIT_CAR_ID_BEFORE_START = "carIdBeforeStart"
    private const val DELAY_RESET_AGPS = "delayResetGps"
    private const val LOSE_LOCATION_SOUND_DELAY = "loseLocationSoundDelay"
    private const val USE_AUTO_DELETE_MESSAGE_TIME = "use_auto_delete_message_time"
    private const val AUTO_DELETE_MESSAGE_TIME = "auto_delete_message_time"
    private const val NOTIFICATION_NEW_MESSAGE = "notification_new_message"
    private const val AUTO_SCROLL_ORDER_LIST = "auto_scroll_order_list"
    private const val AUTO_START_NAVIGATOR = "autoStartNavigator"
    private const val AUTO_STARTED_NAVIGATOR_ORDER = "autoStartedNavigatorOrder"
    private const val PRINTER = "printerNameForType"
    private const val MPOS_READERS = "mpos_readers"

    /**
     * The PublishSubjects emit only to subscribers present at the time of a change; no current
     * value is replayed.
     */
    private val themeChangedSubject = PublishSubject.create<Unit>()
    private val connectionSettingsChangedSubject = PublishSubject.create<Boolean>()
    private val agpsResetIntervalSubject = PublishSubject.create<Long>()
    private val candidateStartedWorkSubject = PublishSubject.create<Boolean>()
    private val usedGooglePlayServicesSubject = PublishSubject.create<Boolean>()
    private val autoStartShiftSubject = PublishSubject.create<Boolean>()
    private val useObdChangedSubject = PublishSubject.create<Unit>()
    /**
     * A BehaviorSubject, so a new subscriber gets the last value at once. Empty means no deep link
     * is pending.
     */
    private val applyDeepLinkSubject = BehaviorSubject.createDefault(Optional.empty<Boolean>())

    private var changeHandler: (() -> Unit)? = null

    private var printerChangeListener: UpdateValueListener<Any>? = null

    /**
     * SharedPreferences keeps its listeners only weakly, so this object's field is what keeps the
     * listener alive.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            // Any of these keys, including the password hash written by setPassword, raises the
            // flag read in preferencesWasClosed and emits at once.
            ADDRESS, PORT, LOGIN, PASSWORD_HASH, CAR_ID -> {
                isChangedConnectionSettings = true
                connectionSettingsChangedSubject.onNext(true)
            }
            THEME_MODE, NORM_FONT -> themeChangedSubject.onNext(Unit)
            // Emits the newly parsed interval, falling back to 0 if the stored text is not a
            // number.
            DELAY_RESET_AGPS -> agpsResetIntervalSubject.onNext(getDelayResetAGPS().toLong())
            USE_GOOGLE_SERVICE -> usedGooglePlayServicesSubject.onNext(isUseGoogleService())
            AUTO_BEGIN_END_SHIFT -> autoStartShiftSubject.onNext(getAutoBeginEndShift())
            USE_OBD -> useObdChangedSubject.onNext(Unit)
            PRINTER -> printerChangeListener?.update(getPrinterValue())
        }
        // Runs for every changed key, including keys not listed above, but only while the settings
        // screen is marked open.
        if (openedSettings) {
            changeHandler?.invoke()
        }
    }

    private var isChangedConnectionSettings = false

    /**
     * Each access fetches the default preferences and registers listener on them again.
     */
    private val prefs: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(TMDriverApplication.getInstance()).also {
            it.registerOnSharedPreferenceChangeListener(listener)
        }

    private fun res() = TMDriverApplication.getInstance().resources

    /**
     * A null value from getString is turned into the default, so callers never see null.
     */
    private fun stringOf(key: String, default: String = ""): String = prefs.getString(key, default) ?: default

    /**
     * Values from list settings are stored as text. For example, "30" gives 30, while "" or "abc"
     * gives the default.
     */
    private fun intOf(key: String, default: Int): Int = stringOf(key, default.toString()).toIntOrNull() ?: default

    /**
     * apply() writes to disk in the background, and the new value can be read at once. A null
     * value removes the key. Types not listed, such as Double, are stored as their toString text.
     */
    private fun put(key: String, value: Any?) {
        prefs.edit().apply {
            when (value) {
                null -> remove(key)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    // Generic access

    @JvmStatic
    fun getString(key: String, default: String): String = stringOf(key, default)

    @JvmStatic
    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    @JvmStatic
    fun setValue(key: String, value: Any?) = put(key, value)

    // Version and locale

    @JvmStatic
    fun getVersion(): String = stringOf("version", "1.0.0")

    @JvmStatic
    fun setVersion(version: String) = put("version", version)

    /**
     * Falls back to the R.string.local resource when unset. An empty result in either case falls
     * back to the system language, for example "en".
     */
    @JvmStatic
    fun getLang(): String = stringOf(LANG, res().getString(R.string.local)).ifEmpty { java.util.Locale.getDefault().language }

    @JvmStatic
    var isDefaultLocaleSet: Boolean
        get() = prefs.getBoolean("is_default_locale_set", false)
        set(value) = put("is_default_locale_set", value)

    // Theme

    @JvmStatic
    fun getThemeMode(): Int = intOf(THEME_MODE, AppCompatDelegate.MODE_NIGHT_NO)

    @JvmStatic
    fun getNightMode(): Int = getThemeMode()

    /**
     * Only MODE_NIGHT_YES counts as night, so follow-system and any other mode count as day here.
     */
    @JvmStatic
    fun isDayTheme(): Boolean = getThemeMode() != AppCompatDelegate.MODE_NIGHT_YES

    /**
     * The normal font is the default (NORM_FONT true); switching it off selects the large-font
     * theme.
     */
    @JvmStatic
    fun getTheme(): Int = if (isNormFontTheme()) R.style.AppTheme else R.style.AppTheme_LargeFont

    @JvmStatic
    fun isNormFontTheme(): Boolean = prefs.getBoolean(NORM_FONT, true)

    @JvmStatic
    fun observeThemeChanged(): Observable<Unit> = themeChangedSubject

    @JvmStatic
    fun getParkDrawable(): Int = if (isDayTheme()) R.drawable.sel_btn_simple_day else R.drawable.sel_btn_simple_night

    @JvmStatic
    fun getParkColor(): Int = if (isDayTheme()) R.color.black else R.color.white

    @JvmStatic
    fun getSumEditColor(): Int = if (isDayTheme()) R.color.black else R.color.white

    @JvmStatic
    fun getPriceColor(): Int = R.color.c_green_price

    @JvmStatic
    fun getPanelBackgroundColor(): Int = if (isDayTheme()) R.color.white else R.color.black

    @JvmStatic
    fun getMenuNavActiveButtonColor(): Int = R.color.blue_main

    @JvmStatic
    fun getMenuNavInactiveButtonColor(): Int = R.color.gray

    @JvmStatic
    fun getDisabledButtonBackgroundColor(): Int = R.color.c_light_gray

    @JvmStatic
    fun getMenuNavTextSize(): Int = if (isNormFontTheme()) R.dimen.menu_nav_text_size else R.dimen.menu_nav_text_size_large

    @JvmStatic
    fun getSingleDescriptionTextSize(): Int =
        if (isNormFontTheme()) R.dimen.single_description_text_size else R.dimen.single_description_text_size_large

    // Connection

    @JvmStatic
    fun isEmptyNetworkConnectPreference(): Boolean = !prefs.contains(ADDRESS) || !prefs.contains(PORT)

    @JvmStatic
    fun getServerAddress1(): String = stringOf(ADDRESS, res().getString(R.string.address))

    @JvmStatic
    fun setServerAddress1(address: String) = put(ADDRESS, address)

    @JvmStatic
    fun getServerPort1(): String = stringOf(PORT, res().getString(R.string.port))

    @JvmStatic
    fun setServerPort1(port: String) = put(PORT, port)

    @JvmStatic
    fun getServerAddress(): String = getServerAddress1()

    @JvmStatic
    fun setServerAddress(address: String) = setServerAddress1(address)

    @JvmStatic
    fun getServerPort(): String = getServerPort1()

    @JvmStatic
    fun setServerPort(port: String) = setServerPort1(port)

    @JvmStatic
    fun setTestConnect(isTestConnect: Boolean) = put("test_connect", isTestConnect)

    @JvmStatic
    fun setTestAuth(isTestAuth: Boolean) = put("test_auth", isTestAuth)

    @JvmStatic
    fun observeIsConnectionSettingsChanged(): Observable<Boolean> = connectionSettingsChangedSubject

    /**
     * Clears the change flag, so a later preferencesWasClosed emits nothing until a connection key
     * changes again.
     */
    @JvmStatic
    fun connect() {
        isChangedConnectionSettings = false
    }

    @JvmStatic
    fun resetChangedPreferences() {
        isChangedConnectionSettings = false
    }

    /**
     * The flag is not cleared here, so each close emits again until connect or
     * resetChangedPreferences is called.
     */
    @JvmStatic
    fun preferencesWasClosed() {
        if (isChangedConnectionSettings) {
            connectionSettingsChangedSubject.onNext(true)
        }
        openedSettings = false
    }

    @JvmStatic
    fun setWasClosedPreferences(value: Boolean) = put("was_closed_preferences", value)

    @JvmStatic
    fun setChangeHandler(handler: (() -> Unit)?) {
        changeHandler = handler
    }

    private var openedSettings = false

    @JvmStatic
    fun isOpenedSettings(): Boolean = openedSettings

    @JvmStatic
    fun setIsOpenedSettings(opened: Boolean) {
        openedSettings = opened
    }

    @JvmStatic
    fun getServerTimeDelta(): Long = prefs.getLong("server_time_delta", 0L)

    @JvmStatic
    fun setServerTimeDelta(delta: Long) = put("server_time_delta", delta)

    // Driver and authorization

    @JvmStatic
    fun getLogin(): String = stringOf(LOGIN)

    @JvmStatic
    fun setLogin(login: String) = put(LOGIN, login)

    @JvmStatic
    fun setSingleLogin(value: String) = put(LOGIN, value)

    /**
     * Marks a connection change without writing a key, so nothing is emitted until
     * preferencesWasClosed.
     */
    @JvmStatic
    fun setLoginChanged() {
        isChangedConnectionSettings = true
    }

    @JvmStatic
    fun getDriverId(): String = stringOf("driver_id")

    @JvmStatic
    fun updateDriverId() = put("driver_id", getLogin())

    @JvmStatic
    fun getPhoneOrDriverId(): String = getLogin().ifEmpty { getDriverId() }

    /**
     * Stores an Int hash, or 0 for an empty password; isEmptyPassword then treats 0 as no
     * password.
     */
    @JvmStatic
    fun setPassword(password: String) = put(PASSWORD_HASH, if (password.isEmpty()) 0 else password.hashCode())

    @JvmStatic
    fun getPasswordHash(): Int = prefs.getInt(PASSWORD_HASH, 0)

    /**
     * -1 means keep the stored old hash. The new hash is stored as a separate string key.
     */
    @JvmStatic
    fun setPasswordHash(oldPasswordHash: Int, newPasswordHash: String) {
        if (oldPasswordHash != -1) {
            put(PASSWORD_HASH, oldPasswordHash)
        }
        put(NEW_PASSWORD_HASH, newPasswordHash)
    }

    /**
     * A numeric string such as "123" is used as the hash 123. Any other text, such as "abc", is
     * replaced by its hashCode.
     */
    @JvmStatic
    fun setPasswordHash(oldPasswordHash: String, newPasswordHash: String) =
        setPasswordHash(oldPasswordHash.toIntOrNull() ?: oldPasswordHash.hashCode(), newPasswordHash)

    @JvmStatic
    fun setCandidatePasswordLegacy(oldPassword: String) = setPassword(oldPassword)

    @JvmStatic
    fun isEmptyPassword(): Boolean = getPasswordHash() == 0

    @JvmStatic
    fun isEmptyNewPassword(): Boolean = stringOf(NEW_PASSWORD_HASH).isEmpty()

    @JvmStatic
    fun isEmptyLoginAndPass(): Boolean = getLogin().isEmpty() && isEmptyPassword()

    @JvmStatic
    fun isEmptyLoginOrPass(): Boolean = getLogin().isEmpty() || isEmptyPassword()

    @JvmStatic
    fun getCarId(): String = stringOf(CAR_ID)

    @JvmStatic
    fun setCarId(carId: String) = put(CAR_ID, carId)

    @JvmStatic
    fun isAvailableCarId(): Boolean = prefs.getBoolean("is_available_car_id", res().getBoolean(R.bool.is_available_car_id))

    @JvmStatic
    fun setAvailableCarId(value: Boolean) = put("is_available_car_id", value)

    @JvmStatic
    fun isAvailableLogin(): Boolean = prefs.getBoolean("is_available_login", true)

    @JvmStatic
    fun setIsAvailableLogin(value: Boolean) = put("is_available_login", value)

    @JvmStatic
    fun isAvailablePassword(): Boolean = prefs.getBoolean("is_available_password", true)

    @JvmStatic
    fun setIsAvailablePassword(value: Boolean) = put("is_available_password", value)

    @JvmStatic
    fun isShowCarIdBeforeAuth(): Boolean = prefs.getBoolean("show_car_id", false)

    @JvmStatic
    fun setIsShowCarId(value: Boolean) = put("show_car_id", value)

    @JvmStatic
    fun getAuthBeforeStart(): Boolean = prefs.getBoolean(AUTH_BEFORE_START, res().getBoolean(R.bool.auth_before_start))

    @JvmStatic
    fun getEditCarIdBeforeStart(): Boolean = prefs.getBoolean(EDIT_CAR_ID_BEFORE_START, false)

    @JvmStatic
    fun isDuplicateDriver(): Boolean = prefs.getBoolean("duplicate_driver", false)

    @JvmStatic
    fun setDuplicateDriver(value: Boolean) = put("duplicate_driver", value)

    @JvmStatic
    fun setTMDriverGuid(guid: String) = put("tmdriver_guid", guid)

    @JvmStatic
    fun setNewAuthorization(useNewAuthType: Boolean) = put("new_authorization", useNewAuthType)

    @JvmStatic
    fun wasSuccessAuthorization(): Boolean = prefs.getBoolean("success_authorization", false)

    @JvmStatic
    fun setSuccessAuthorization(success: Boolean) = put("success_authorization", success)

    /**
     * All keys are removed in one batch. Removing LOGIN or PASSWORD_HASH fires listener, which
     * raises the connection change flag.
     */
    @JvmStatic
    fun clearDriverAuthData() {
        prefs.edit().remove(LOGIN).remove(PASSWORD_HASH).remove(NEW_PASSWORD_HASH).remove("driver_id")
            .remove("success_authorization").apply()
    }

    /**
     * Kept per user id; -1 means nothing is saved. The clear method removes the key through
     * put(null).
     */
    @JvmStatic
    fun getLastSavedDistribId(userId: Int): Long = prefs.getLong("last_saved_distrib_id_$userId", -1L)

    @JvmStatic
    fun setLastSavedDistribId(userId: Int, distribId: Long) = put("last_saved_distrib_id_$userId", distribId)

    @JvmStatic
    fun clearLastSavedDistribId(userId: Int) = put("last_saved_distrib_id_$userId", null)

    // Candidate

    @JvmStatic
    fun useDriverCandidate(): Boolean = res().getBoolean(R.bool.use_driver_candidate)

    @JvmStatic
    fun getCandidateRemoteId(): Int = prefs.getInt("candidate_remote_id", 0)

    @JvmStatic
    fun setCandidateId(remoteId: Int) = put("candidate_remote_id", remoteId)

    @JvmStatic
    fun getIsCandidateStartedWork(): Boolean = prefs.getBoolean("candidate_started_work", false)

    /**
     * This key is not watched by listener, so the event is emitted here directly after the write.
     */
    @JvmStatic
    fun setCandidateStartedWork(value: Boolean) {
        put("candidate_started_work", value)
        candidateStartedWorkSubject.onNext(value)
    }

    @JvmStatic
    fun observeCandidateStartedWork(): Observable<Boolean> = candidateStartedWorkSubject

    // Push messages

    @JvmStatic
    fun getFcmToken(): String = stringOf("fcm_token")

    @JvmStatic
    fun setFcmToken(token: String) = put("fcm_token", token)

    @JvmStatic
    fun getFcmTokenDate(): Long = prefs.getLong("fcm_token_date", 0L)

    @JvmStatic
    fun setFcmTokenDate(date: Long) = put("fcm_token_date", date)

    /**
     * The first call stores ANDROID_ID, or a random UUID if that is null, and every later call
     * returns the stored value unchanged.
     */
    @JvmStatic
    fun getDeviceId(): String {
        val stored = stringOf("device_id")
        if (stored.isNotEmpty()) return stored
        val deviceId = Settings.Secure.getString(TMDriverApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
            ?: UUID.randomUUID().toString()
        put("device_id", deviceId)
        return deviceId
    }

    // Sounds; an empty value is the default sound, "-" is off

    @JvmStatic
    fun getMessageSound(): String = stringOf("messageSound")

    @JvmStatic
    fun setMessageSound(value: String) = put("messageSound", value)

    @JvmStatic
    fun getOrderSound(): String = stringOf("orderSound")

    @JvmStatic
    fun setOrderSound(value: String) = put("orderSound", value)

    @JvmStatic
    fun getFreeOrderSound(): String = stringOf("freeOrderSound")

    @JvmStatic
    fun setFreeOrderSound(value: String) = put("freeOrderSound", value)

    @JvmStatic
    fun getRefuseSound(): String = stringOf("refuseSound")

    @JvmStatic
    fun setRefuseSound(value: String) = put("refuseSound", value)

    @JvmStatic
    fun getIntMessageSound(): String = stringOf("intMessageSound")

    @JvmStatic
    fun setIntMessageSound(value: String) = put("intMessageSound", value)

    @JvmStatic
    fun getNewLocationSound(): String = stringOf("newLocationSound")

    @JvmStatic
    fun setNewLocationSound(value: String) = put("newLocationSound", value)

    @JvmStatic
    fun getLoseLocationSound(): String = stringOf("loseLocationSound")

    @JvmStatic
    fun setLoseLocationSound(value: String) = put("loseLocationSound", value)

    @JvmStatic
    fun getDisconnectSound(): String = stringOf("disconnectSound")

    @JvmStatic
    fun setDisconnectSound(value: String) = put("disconnectSound", value)

    @JvmStatic
    fun getAlertSound(): String = stringOf("soundAlert")

    @JvmStatic
    fun setAlertSound(value: String) = put("soundAlert", value)

    /**
     * Parsed from text with 60 as the default, for missing text and for text that is not a number.
     */
    @JvmStatic
    fun getLoseLocationSoundDelay(): Long = intOf(LOSE_LOCATION_SOUND_DELAY, 60).toLong()

    // Location

    @JvmStatic
    fun getDelayResetAGPS(): Int = intOf(DELAY_RESET_AGPS, 0)

    @JvmStatic
    fun observeAGPSResetInterval(): Observable<Long> = agpsResetIntervalSubject

    @JvmStatic
    fun isUseGoogleService(): Boolean = prefs.getBoolean(USE_GOOGLE_SERVICE, true)

    @JvmStatic
    fun observeIsUsedGooglePlayServices(): Observable<Boolean> = usedGooglePlayServicesSubject

    // Messages

    @JvmStatic
    fun isUseAutoDeleteMessageTime(): Boolean = prefs.getBoolean(USE_AUTO_DELETE_MESSAGE_TIME, false)

    @JvmStatic
    fun getAutoDeleteMessageTime(): Int = intOf(AUTO_DELETE_MESSAGE_TIME, 24)

    @JvmStatic
    fun isNotificationNewMessage(): Boolean = prefs.getBoolean(NOTIFICATION_NEW_MESSAGE, true)

    @JvmStatic
    fun getFreeOrderShowMessagePeriod(): Int = intOf(FREE_ORDER_SHOW_MESSAGE_PERIOD, 10)

    // Map and navigator

    @JvmStatic
    fun getMapType(): MapType =
        MapType.values().firstOrNull { it.value == stringOf(MAP_TYPE) } ?: MapType.values().first()

    /**
     * Coordinates are kept as the raw bits of a double in a Long, which keeps full double
     * precision. A never-saved center reads back as 0.0, 0.0.
     */
    @JvmStatic
    fun getMapCenter(): LatLng = LatLng(
        java.lang.Double.longBitsToDouble(prefs.getLong(MAP_LATITUDE, 0L)),
        java.lang.Double.longBitsToDouble(prefs.getLong(MAP_LONGITUDE, 0L))
    )

    @JvmStatic
    fun setMapCenter(latitude: Double, longitude: Double) {
        prefs.edit()
            .putLong(MAP_LATITUDE, java.lang.Double.doubleToRawLongBits(latitude))
            .putLong(MAP_LONGITUDE, java.lang.Double.doubleToRawLongBits(longitude))
            .apply()
    }

    /**
     * Stored as a Float, so zoom precision is cut to float when saved. The default is 15.
     */
    @JvmStatic
    fun getMapZoom(): Double = prefs.getFloat(MAP_ZOOM, 15f).toDouble()

    @JvmStatic
    fun setMapZoom(zoomLevel: Double) = put(MAP_ZOOM, zoomLevel.toFloat())

    /**
     * Text from the route app list. "3" to "8" pick the mapped navigators, and anything else,
     * including the default "1", gives TM_NAVIGATOR.
     */
    @JvmStatic
    fun getMapNavigatorType(): MapNavigatorType = when (stringOf(ROUTE_APP, "1")) {
        "3" -> MapNavigatorType.CITY_GUIDE
        "4" -> MapNavigatorType.YANDEX
        "5" -> MapNavigatorType.GOOGLE
        "6" -> MapNavigatorType.WAZE
        "7" -> MapNavigatorType.DGIS
        "8" -> MapNavigatorType.BGEO
        else -> MapNavigatorType.TM_NAVIGATOR
    }

    /**
     * "0" turns navigation off even though getMapNavigatorType still returns TM_NAVIGATOR for it.
     */
    @JvmStatic
    fun isUseNavigator(): Boolean = stringOf(ROUTE_APP, "1") != "0"

    @JvmStatic
    fun isUsedAutoStartNavigator(): Boolean = prefs.getBoolean(AUTO_START_NAVIGATOR, false)

    @JvmStatic
    fun getAutoStartedNavigatorOrderId(): Int = prefs.getInt(AUTO_STARTED_NAVIGATOR_ORDER, 0)

    @JvmStatic
    fun setAutoStartedNavigatorOrderId(orderId: Int) = put(AUTO_STARTED_NAVIGATOR_ORDER, orderId)

    @JvmStatic
    fun isUsedAutoScrollInOrderList(): Boolean = prefs.getBoolean(AUTO_SCROLL_ORDER_LIST, true)

    // Screens and start

    @JvmStatic
    fun getNoScreenTimeout(): Boolean = prefs.getBoolean(NO_SCREEN_TIMEOUT, true)

    @JvmStatic
    fun isFirstRunEventSend(): Boolean = prefs.getBoolean("first_run_event_send", false)

    @JvmStatic
    fun setFirstRunEventSend() = put("first_run_event_send", true)

    @JvmStatic
    fun getUseStartOnBoarding(): Boolean = prefs.getBoolean("use_start_on_boarding", true)

    @JvmStatic
    fun setUseStartOnBoarding(value: Boolean) = put("use_start_on_boarding", value)

    @JvmStatic
    fun getIsDriverManualWatched(): Boolean = prefs.getBoolean("driver_manual_watched", false)

    @JvmStatic
    fun setDriverManualWatched(value: Boolean) = put("driver_manual_watched", value)

    @JvmStatic
    fun getShowDialogUpdateApplication(): Boolean = prefs.getBoolean("show_dialog_update_application", false)

    @JvmStatic
    fun resetShowDialogUpdateApplication() = put("show_dialog_update_application", false)

    /**
     * Wraps the value so that it can be told apart from the empty Optional that resetApplyDeepLink
     * sends.
     */
    @JvmStatic
    fun setApplyDeepLink(value: Boolean) = applyDeepLinkSubject.onNext(Optional.of(value))

    @JvmStatic
    fun observeApplyDeepLink(): Observable<Optional<Boolean>> = applyDeepLinkSubject

    @JvmStatic
    fun resetApplyDeepLink() = applyDeepLinkSubject.onNext(Optional.empty())

    @JvmStatic
    fun getIsShowingCarAttributes(): Boolean = prefs.getBoolean("showing_car_attributes", false)

    @JvmStatic
    fun setIsShowingCarAttributes(showing: Boolean) = put("showing_car_attributes", showing)

    // Shift and on-board computer

    @JvmStatic
    fun getAutoBeginEndShift(): Boolean = prefs.getBoolean(AUTO_BEGIN_END_SHIFT, false)

    @JvmStatic
    fun observeAutoStartShift(): Observable<Boolean> = autoStartShiftSubject

    @JvmStatic
    fun isUseOBD(): Boolean = prefs.getBoolean(USE_OBD, false)

    @JvmStatic
    fun setUseOBD(value: Boolean) = put(USE_OBD, value)

    @JvmStatic
    fun observeUseOBDChanged(): Observable<Unit> = useObdChangedSubject

    // Parkings

    @JvmStatic
    fun getParkingPage(): Int = prefs.getInt("parking_page", 0)

    @JvmStatic
    fun setParkingPage(page: Int) = put("parking_page", page)

    /**
     * Park grid sizes are parsed from text. The defaults are 4 x 3 in portrait and 3 x 5 in
     * landscape.
     */
    @JvmStatic
    fun getPortParkRows(): Int = intOf("port_park_rows", 4)

    @JvmStatic
    fun getPortParkCols(): Int = intOf("port_park_cols", 3)

    @JvmStatic
    fun getLandParkRows(): Int = intOf("land_park_rows", 3)

    @JvmStatic
    fun getLandParkCols(): Int = intOf("land_park_cols", 5)

    // Floating windows over other apps

    @JvmStatic
    fun getAlwaysUseStandoutTaximeter(): Boolean = prefs.getBoolean("always_use_standout_taximeter", false)

    @JvmStatic
    fun getStandoutAtPlace(): Boolean = prefs.getBoolean("standout_at_place", true)

    // Printer and card readers

    @JvmStatic
    fun getPrinterValue(): Int = intOf(PRINTER, 0)

    @JvmStatic
    fun setPrinterChangeListener(listener: UpdateValueListener<Any>?) {
        printerChangeListener = listener
    }

    /**
     * The card reader apps chosen in the settings, stored as their numbers.
     */
    @JvmStatic
    fun getMPosReaderList(): ArrayList<Enums.MPosReaderEnum> = ArrayList(
        (prefs.getStringSet(MPOS_READERS, emptySet()) ?: emptySet())
            .mapNotNull { it.toIntOrNull() }
            .map { Enums.MPosReaderEnum.parseOf(it) }
            .filter { it != Enums.MPosReaderEnum.None }
            .distinct()
    )

    /**
     * True when at least one known reader remains after the filtering in getMPosReaderList.
     */
    @JvmStatic
    fun useMPosReader(): Boolean = getMPosReaderList().isNotEmpty()
}
