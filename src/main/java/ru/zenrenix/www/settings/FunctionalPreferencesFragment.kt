/*
 * Builds the functional settings screen: onCreatePreferences runs one render step per preference
 * that fills list choices, sets initial visibility or enabled state from stored values, resources
 * and injected services, and attaches listeners. The navigator list controls the map-type and
 * auto-start preferences: their visibility is computed once from the navigator's stored value and
 * then recomputed by the navigator's change listener. The printer list drives the ATOL settings
 * entry the same way. Each step guards with ?. so a key missing from the screen is skipped.
 */
package ru.zenrenix.www.settings

import android.os.Bundle
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.zenrenix.www.core.data.network.authorization.AuthorizationNetwork
import ru.zenrenix.www.core.data.preferences.AppPreference
import ru.zenrenix.www.core.presentation.navigation.RouterMediator
import ru.zenrenix.www.core.presentation.utils.unsafeLazy
import ru.zenrenix.www.core.presentation.view.mapview.MapType

private const val NAVIGATOR = "routeApp"
private const val MAP_TYPE = "mapType"
private const val AUTO_START_NAVIGATOR = "autoStartNavigator"
private const val USE_GOOGLE_SERVICES = "use_gs"
private const val DELAY_RESET_GPS = "delayResetGps"
private const val PRINTER = "printerNameForType"
private const val PRINTER_ATOL_SETTINGS = "printer_atol_settings"
private const val CAR_ID_BEFORE_START = "carIdBeforeStart"
private const val AUTH_BEFORE_START = "authBeforeStart"

@AndroidEntryPoint(BasePreferenceFragment::class)
class FunctionalPreferencesFragment : Hilt_FunctionalPreferencesFragment() {

    @Inject
    lateinit var appPreferences: AppPreference

    @Inject
    lateinit var router: RouterMediator

    @Inject
    lateinit var authorizationNetwork: AuthorizationNetwork

    /**
     * findPreference returns null when the screen has no preference with this key, so every use of
     * these fields goes through ?.
     */
    private val preferenceNavigator by unsafeLazy { findPreference<ListPreference>(NAVIGATOR) }

    private val preferenceMapType by unsafeLazy { findPreference<ListPreference>(MAP_TYPE) }

    private val preferenceAutoStartNavigator by unsafeLazy {
        findPreference<SwitchPreferenceCompat>(AUTO_START_NAVIGATOR)
    }

    private val preferencePrinter by unsafeLazy { findPreference<ListPreference>(PRINTER) }

    private val preferencePrinterAtolSettings by unsafeLazy {
        findPreference<Preference>(PRINTER_ATOL_SETTINGS)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)

        // The render steps only set state and listeners, so a missing preference just leaves its
        // step without effect.
        renderNavigator()
        renderTmNavigator()
        renderAutoStartNavigator()
        renderAuthBeforeStart()
        renderCarIdBeforeStart()
        renderPrinterNameForType()
        renderPrinterAtolSettings()
        renderDelayResetGps()
        renderUseGoogleServices()
    }

    override fun getPreferenceScreenRes(): Int = R.xml.preferences_functional

    override fun getDefaultPreferenceRes(): Int? = R.array.preferences_functional

    private fun renderNavigator() {
        preferenceNavigator?.apply {

            entries = arrayOf(
                getString(R.string.pref_route_app_not_use),
                getString(R.string.pref_route_app_tm_navigate),
                getString(R.string.pref_route_app_city_guide),
                getString(R.string.pref_route_app_yandex_navigate),
                getString(R.string.pref_route_app_google_maps),
                getString(R.string.pref_route_app_waze),
                getString(R.string.pref_route_app_dgis),
                getString(R.string.bGeo)
            )
            // Values pair with the entries by index, so picking the third entry stores "3". No
            // entry stores "2".
            entryValues = arrayOf("0", "1", "3", "4", "5", "6", "7", "8")

            // "1" reveals the map-type list and any value but "0" reveals auto-start. Returning
            // true lets androidx save the new value.
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                preferenceMapType?.isVisible = newValue == "1"
                preferenceAutoStartNavigator?.isVisible = newValue != "0"
                true
            }
        }
    }

    private fun renderTmNavigator() {
        preferenceMapType?.apply {
            // Labels and map-type values are built as parallel lists, so every add must go to both
            // at the same position.
            val entries: MutableList<String> = mutableListOf(
                getString(R.string.open_street_map),
                getString(R.string.nav_google)
            )
            val mapTypes: MutableList<String> = mutableListOf(
                MapType.MAPNIK.value,
                MapType.GOOGLE.value
            )

            // Yandex and the custom tile host are offered only when their resource strings are
            // non-empty. With both present the list has four choices.
            val yandexMapkitKey = getString(R.string.yandex_mapkit_key)
            if (yandexMapkitKey.isNotEmpty()) {
                entries.add(getString(R.string.yandex))
                mapTypes.add(MapType.YANDEX.value)
            }

            val customHost = getString(R.string.custom_tile_host)
            val isCustomHostExist = customHost.isNotEmpty()
            if (isCustomHostExist) {
                entries.add(getString(R.string.nav_str_custom))
                mapTypes.add(MapType.CUSTOM.value)
            }

            entries.toTypedArray().also {
                this.entries = it
            }
            mapTypes.toTypedArray().also {
                this.entryValues = it
            }

            // When a custom tile host exists the choice is locked and cannot be changed.
            isEnabled = !isCustomHostExist
            // Initial visibility mirrors the navigator listener's rule and uses the stored
            // navigator value.
            isVisible = preferenceNavigator?.value == "1"
            // The summary shows the label of the selected entry.
            summaryProvider = Preference.SummaryProvider<ListPreference> { pref -> pref.entry }
        }
    }

    private fun renderAutoStartNavigator() {
        preferenceAutoStartNavigator?.apply {
            isVisible = preferenceNavigator?.value != "0"
        }
    }

    private fun renderAuthBeforeStart() {
        findPreference<SwitchPreferenceCompat>(AUTH_BEFORE_START)?.apply {
            // When the resource flag is true the switch is disabled and cannot be changed.
            isEnabled = !resources.getBoolean(R.bool.auth_before_start)
        }
    }

    private fun renderCarIdBeforeStart() {
        findPreference<SwitchPreferenceCompat>(CAR_ID_BEFORE_START)?.apply {
            // blockingFirst waits for the first authorization result. The switch shows only when
            // that result is 0, available-car selection is off and a car id is available.
            isVisible =
                authorizationNetwork.observeAuthorizationResult().blockingFirst() == 0 &&
                        !appPreferences.isUseAvailableCars &&
                        appPreferences.isAvailableCarId

            isChecked = appPreferences.isShowCarIdBeforeAuth

            // The new state is also written through setIsShowCarId, and returning true lets
            // androidx store it under its own key.
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                appPreferences.setIsShowCarId(newValue as Boolean)
                true
            }
        }
    }

    private fun renderPrinterNameForType() {
        preferencePrinter?.apply {
            // mapOf keeps insertion order, so keys and values give matching arrays. Two printers
            // with the same label would collapse into one entry carrying the later value.
            val values = mapOf(
                getString(R.string.printer_not_use) to "0",
                getString(R.string.printer_p200) to "1",
                getString(R.string.printer_p25i_m) to "2",
                getString(R.string.printer_ocpp_m03) to "3",
                getString(R.string.printer_fmp_350) to "4",
                getString(R.string.printer_dpp_250) to "5",
                getString(R.string.printer_atol_11f) to "6"
            )

            entries = values.keys.toTypedArray()
            entryValues = values.values.toTypedArray()

            // Only "6" shows the ATOL settings entry.
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                preferencePrinterAtolSettings?.isVisible = newValue == "6"
                true
            }
        }
    }

    private fun renderPrinterAtolSettings() {
        preferencePrinterAtolSettings?.apply {
            // Initial visibility follows the stored printer value under the same "6" rule as the
            // printer listener.
            isVisible = preferencePrinter?.value == "6"

            // Opens the ATOL settings through the router and reports the click as handled.
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                router.navigateToAtolSettings(context)
                true
            }
        }
    }

    private fun renderDelayResetGps() {
        findPreference<EditTextPreference>(DELAY_RESET_GPS)?.apply {
            summaryProvider = Preference.SummaryProvider<EditTextPreference> {
                // Text that is missing or not an integer gives null. For example, "abc" shows the
                // no-reset summary and "15" shows the delay summary with 15.
                val value = text
                    ?.toIntOrNull()

                when {
                    value == null || value == 0 -> getString(R.string.pref_not_reset_gps_summer)
                    else -> getString(R.string.pref_delay_reset_gps_summer, value)
                }
            }

            setNumberInputType(DigitType.INT)
        }
    }

    private fun renderUseGoogleServices() {
        findPreference<SwitchPreferenceCompat>(USE_GOOGLE_SERVICES)?.apply {
            // Shown only when the resource flag allows it.
            isVisible = resources.getBoolean(R.bool.show_use_google_service_settings)
        }
    }
}
