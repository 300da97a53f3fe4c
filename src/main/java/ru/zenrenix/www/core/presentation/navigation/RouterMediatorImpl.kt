/*
 * Turns navigation requests into shown dialog fragments, started activities and system intents, so
 * callers only pass a context or fragment manager plus the needed values. Dialog methods build a
 * fragment or picker and show it on the given fragment manager. Picker results come back through a
 * callback, and the other dialogs are given the caller's request code. Activity methods delegate
 * to each screen's own show helper, while settings, links, market, dialer, share and PDF methods
 * build platform intents directly. Most intent starts catch and log or ignore failures, and the
 * object keeps no state apart from one constant.
 */
package ru.zenrenix.www.core.presentation.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.core.net.toUri
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.time.LocalDate
import java.time.LocalTime
import java.util.Locale
import kotlin.Pair
import ru.zenrenix.www.Core
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.aboutapplication.presentation.AboutApplicationActivity
import ru.zenrenix.www.activepoll.presentation.ActivePollActivity
import ru.zenrenix.www.authorization.authmain.presentation.AuthMainActivity
import ru.zenrenix.www.candidate.PhotoPreviewFragment
import ru.zenrenix.www.candidate.candidatemain.presentation.CandidateMainActivity
import ru.zenrenix.www.carattribute.presentation.CarAttributesActivity
import ru.zenrenix.www.carreservation.reservationcalendar.presentation.ReservationCalendarActivity
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.dialog.CalendarDialogFragment
import ru.zenrenix.www.core.presentation.dialog.CalendarRangeDialogFragment
import ru.zenrenix.www.core.presentation.dialog.EditTextDialogFragment
import ru.zenrenix.www.core.presentation.dialog.ItemPickerDialogFragment
import ru.zenrenix.www.core.presentation.dialog.MessageDialogFragment
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable
import ru.zenrenix.www.core.presentation.utils.getTmdPhoneForCalling
import ru.zenrenix.www.driverrelease.presentation.DriverReleaseActivity
import ru.zenrenix.www.incrementeditdialog.IncrementFloatEditDialogFragment
import ru.zenrenix.www.mainactivity.presentation.MainActivity
import ru.zenrenix.www.map.tmnavigatoractivity.presentation.TmNavigatorActivity
import ru.zenrenix.www.menu.profile.presentation.ProfileActivity
import ru.zenrenix.www.onboard.drivermanual.presentation.DriverManualActivity
import ru.zenrenix.www.onboard.onboarding.presentation.OnBoardingActivity
import ru.zenrenix.www.parking.parkingpicker.presentation.ParkingPickerActivity
import ru.zenrenix.www.paymentqr.presentation.PaymentQrBottomFragment
import ru.zenrenix.www.printer.AtolSettingsActivity
import ru.zenrenix.www.settings.preferenceactivity.presentation.PreferenceActivity
import ru.zenrenix.www.settings.preferenceactivity.presentation.PreferenceActivitySerializableScreen
import ru.zenrenix.www.splash.presentation.SplashActivity
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.Storage.Shift.ShiftManager
import ru.zenrenix.www.ui.AlarmAct
import ru.zenrenix.www.ui.FixedShiftAct
import ru.zenrenix.www.ui.FeedbackActivity
import ru.zenrenix.www.ui.OnBoardAct
import ru.zenrenix.www.ui.PriorityAct
import ru.zenrenix.www.ui.ReservationCarAct
import ru.zenrenix.www.utils.Logger

/**
 * A stateless singleton, so every call works only from its arguments and from global helpers such
 * as Core, Preferences and ServerSettings.
 */
object RouterMediatorImpl : RouterMediator {

    private const val MARKET_LINK_PATTERN = "market://details?id=%s"

    override fun navigateToMessageDialog(
        fragmentManager: FragmentManager,
        requestCode: String,
        title: String,
        text: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        neutralButtonText: String?,
        isClosable: Boolean,
        data: String?,
        theme: Int,
        useSingleButton: Boolean
    ) {
        // The fragment is shown with its class simple name as tag, and the request code lets the
        // caller tell which request a result belongs to; the same tag pattern is used by the other
        // dialog methods.
        MessageDialogFragment.newInstance(
            requestCode = requestCode,
            title = title,
            text = text,
            positiveButtonText = positiveButtonText,
            negativeButtonText = negativeButtonText,
            neutralButtonText = neutralButtonText,
            isClosable = isClosable,
            data = data,
            theme = theme,
            useSingleButton = useSingleButton
        ).show(fragmentManager, MessageDialogFragment::class.simpleName)
    }

    override fun navigateToEditTextDialog(
        fragmentManager: FragmentManager,
        requestCode: String,
        title: String,
        text: String?,
        value: String?,
        hint: String?,
        mask: String?,
        maxLength: Int?,
        onlyNumbers: Boolean,
        data: String?
    ) {
        EditTextDialogFragment.newInstance(
            requestCode = requestCode,
            title = title,
            text = text,
            value = value,
            hint = hint,
            mask = mask,
            maxLength = maxLength,
            onlyNumbers = onlyNumbers,
            data = data
        ).show(fragmentManager, EditTextDialogFragment::class.simpleName)
    }

    override fun navigateToIncrementFloatEditDialog(
        fragmentManager: FragmentManager,
        requestCode: String,
        title: String,
        text: String?,
        data: String?,
        fracLen: Int,
        minFloat: Float,
        maxValue: Float,
        incValue: Float
    ) {
        // Arguments are passed by position, so their order must match the factory's parameter
        // order: fraction length, minimum, maximum, then step.
        IncrementFloatEditDialogFragment.newInstance(requestCode, title, text, data, fracLen, minFloat, maxValue, incValue)
            .show(fragmentManager, IncrementFloatEditDialogFragment::class.simpleName)
    }

    override fun navigateToCalendarDialog(
        fragmentManager: FragmentManager,
        requestCode: String,
        title: String?,
        date: LocalDate?,
        secondDate: LocalDate?,
        mode: Int
    ) {
        CalendarDialogFragment.newInstance(requestCode, title, date, secondDate, mode)
            .show(fragmentManager, CalendarDialogFragment::class.simpleName)
    }

    override fun navigateToCalendarRangeDialog(
        fragmentManager: FragmentManager,
        requestCode: String,
        title: String?,
        date: LocalDate?,
        secondDate: LocalDate?,
        mode: Int
    ) {
        // Receives the same arguments as the single-date calendar, and the mode value decides the
        // behaviour inside the fragment.
        CalendarRangeDialogFragment.newInstance(requestCode, title, date, secondDate, mode)
            .show(fragmentManager, CalendarDialogFragment::class.simpleName)
    }

    override fun navigateToBottomPaymentQrCodeDialog(context: Context, fm: FragmentManager, tag: String, orderId: Int) {
        // Unlike the other dialogs, the tag comes from the caller, and the context argument is not
        // used.
        PaymentQrBottomFragment.newInstance(orderId).show(fm, tag)
    }

    override fun navigateToPhotoPreviewDialog(
        fragmentManager: FragmentManager,
        requestCode: String,
        uri: Uri,
        photoItemId: Long
    ) {
        PhotoPreviewFragment.newInstance(requestCode, uri, photoItemId)
            .show(fragmentManager, PhotoPreviewFragment::class.simpleName)
    }

    /**
     * The result callback is only invoked on a positive-button press; dismissing or cancelling the
     * picker calls nothing.
     */
    override fun navigateToDatePickerDialog(
        fragmentManager: FragmentManager,
        title: String,
        date: LocalDate,
        result: (Long) -> Unit
    ) {
        // Выбранная дата в миллисекундах
        val currentTime = date.toEpochDay() * 86400 * 1000
        // The selection is the epoch day times 86,400,000 ms, i.e. midnight in UTC, the form this
        // picker expects; epoch day 10 gives 864,000,000.
        val datePicker: MaterialDatePicker<Long> = MaterialDatePicker.Builder.datePicker()
            .setTitleText(title)
            .setSelection(currentTime)
            .build()
        datePicker.addOnPositiveButtonClickListener { selection: Long ->
            result(selection)
        }
        datePicker.show(fragmentManager, MaterialDatePicker::class.simpleName)
    }

    override fun navigateToTimePickerDialog(
        fragmentManager: FragmentManager,
        title: String,
        time: LocalTime,
        result: (LocalTime) -> Unit
    ) {
        // The picker uses a 24-hour clock and is preset from the given time's hour and minute;
        // seconds and nanoseconds are dropped, so 14:30:45 opens as 14:30.
        val timePicker: MaterialTimePicker = MaterialTimePicker.Builder()
            .setTitleText(title)
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(time.hour)
            .setMinute(time.minute)
            .build()

        timePicker.addOnPositiveButtonClickListener {
            // Hour and minute are read back from the picker when the button is pressed, so the
            // callback gets what the user set, not the preset time.
            val selectedTime = LocalTime.of(timePicker.hour, timePicker.minute)
            result(selectedTime)
        }
        timePicker.show(fragmentManager, MaterialTimePicker::class.simpleName)
    }

    override fun navigateToItemPickerDialog(
        fragmentManager: FragmentManager,
        requestCode: String,
        title: String,
        list: List<String>,
        index: Int,
        data: String?
    ) {
        ItemPickerDialogFragment.newInstance(requestCode, title, list, index, data)
            .show(fragmentManager, ItemPickerDialogFragment::class.simpleName)
    }

    /**
     * Реализует переход на настройки
     */
    override fun navigateToPreferencesMain(context: Context) {
        PreferenceActivity.show(context, PreferenceActivitySerializableScreen.MAIN)
    }

    /**
     * Реализует переход на функциональные настройками
     */
    override fun navigateToPreferencesFunctional(context: Context) {
        PreferenceActivity.show(context, PreferenceActivitySerializableScreen.FUNCTIONAL)
    }

    /**
     * Реализует переход на настройки OBD
     */
    override fun navigateToPreferencesObd(context: Context) {
        PreferenceActivity.show(context, PreferenceActivitySerializableScreen.OBD)
    }

    /**
     * Реализует переход на экран общих настроек
     */
    override fun navigateToPreferencesCommon(context: Context) {
        PreferenceActivity.show(context, PreferenceActivitySerializableScreen.COMMON)
    }

    /**
     * Реализует переход на настройки приложения
     */
    override fun navigateToApplicationSettings(context: Context, link: String) {
        // The details screen identifies the app from the data URI, which takes the form
        // "package:<name>"; no exception is caught here.
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(link))
        )
    }

    /**
     * Реализует переход на настройки принтера
     */
    override fun navigateToAtolSettings(context: Context) {
        AtolSettingsActivity.show(context)
    }

    /**
     * Реализует переход в настройки bluetooth
     */
    override fun navigateToBluetoothSettings(context: Context) {
        // Opens the system Bluetooth screen with a bare action intent; a failure to start it is
        // not caught.
        val intent = Intent().apply {
            action = Settings.ACTION_BLUETOOTH_SETTINGS
        }
        context.startActivity(intent)
    }

    /**
     * Реализует переход в настройки сущности поверх всех приложений
     */
    override fun navigateToOverlaySettings(context: Context) {
        // On that manufacturer, two vendor permission-editor screens are tried in turn before the
        // generic one, and any failure moves on to the next attempt.
        if (Build.MANUFACTURER == "Xiaomi") {
            try { //для телефонов с MIUI
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                intent.setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
                intent.putExtra("extra_pkgname", context.packageName)
                context.startActivity(intent)
                // Returning here stops the method from also opening the next vendor screen or the
                // generic overlay screen.
                return
            } catch (ignored: Throwable) {
            }

            try { // Для телефонов с MIUI, другой экран разрешений
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                intent.setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                )
                intent.putExtra("extra_pkgname", context.packageName)
                context.startActivity(intent)
                // This second screen is only reached when the first vendor activity could not be
                // started.
                return
            } catch (ignored: Throwable) {
            }
        }

        //Для всех других телефонов
        try {
            // The overlay permission screen exists from API 23; on older versions this branch does
            // nothing and the method ends silently.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                context.startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${context.packageName}")
                    )
                )
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Реализует переход в окно "О приложении"
     */
    override fun navigateToAboutApplication(context: Context) {
        AboutApplicationActivity.show(context)
    }

    /**
     * Реализует переход в окно "Обратная связь"
     */
    override fun navigateToFeedBack(context: Context) {
        FeedbackActivity.show(context)
    }

    /**
     * Реализует переход к открытию ссылки
     */
    override fun openLink(context: Context, link: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Assigning flags replaces any earlier ones; NEW_TASK lets the start work from a
            // non-activity context.
            intent.flags = Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER or Intent.FLAG_ACTIVITY_NEW_TASK
            // The intent is wrapped in a chooser with an empty title; if no activity is found, a
            // connection error toast is shown instead of throwing.
            context.startActivity(Intent.createChooser(intent, ""))
        } catch (e: ActivityNotFoundException) {
            Core.showToast(ru.zenrenix.www.core.R.string.connection_error)
        }
    }

    /**
     * Реализует переход открытию приложения в маркете
     */
    override fun openApplicationWithMarket(context: Context, applicationId: String) {
        try {
            // The launch intent of the package is requested. It is null when that application is
            // not installed or has no launcher activity, and for this application itself, whose
            // callers want its market page.
            val launchIntent = context.packageManager.getLaunchIntentForPackage(applicationId)
                ?.takeIf { applicationId != context.packageName }
            launchIntent?.setPackage(applicationId)
            // The launch intent, now limited to the target package, is started only if it
            // resolves; otherwise the market page of that id is opened.
            if (launchIntent?.resolveActivity(context.packageManager) != null) {
                context.startActivity(launchIntent)
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                // Formatting with Locale.ENGLISH keeps the URI independent of the device locale.
                intent.data = Uri.parse(
                    java.lang.String.format(
                        Locale.ENGLISH,
                        MARKET_LINK_PATTERN,
                        applicationId
                    )
                )
                context.startActivity(intent)
            }
        } catch (e: Throwable) {
            // Every failure, including a missing market app, is logged and not passed to the
            // caller.
            LogUtils.error(e)
        }
    }

    /**
     * Реализует переход к открытию ссылки в маркете
     */
    override fun openMarket(context: Context, applicationId: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(
                    java.lang.String.format(
                        Locale.ENGLISH,
                        MARKET_LINK_PATTERN,
                        applicationId
                    )
                )
            }
            context.startActivity(intent)
        } catch (e: Throwable) {
            LogUtils.error(e)
        }
    }

    /**
     * Реализует переход открытию приложения
     */
    override fun openApplication(context: Context, intent: Intent) {
        try {
            // The caller-built intent is started as given; any throwable is logged and swallowed.
            context.startActivity(intent)
        } catch (e: Throwable) {
            LogUtils.error(e)
        }
    }

    /**
     * Реализует переход к открытию телефона
     */
    override fun callPhone(context: Context, phone: String) {
        try {
            // An empty input ends the call at once, before any preferences or resources are read.
            if (TextUtils.isEmpty(phone)) return
            // The prefix type comes from an integer resource with 0 as the default, and with the
            // language it is passed to getTmdPhoneForCalling, which produces the number that is
            // dialed.
            val phonePlusPrefixType = Core.getInt(R.integer.phone_plus_prefix_type, 0)
            val lang = Preferences.getLang()
            val phoneNumber = getTmdPhoneForCalling(phone, phonePlusPrefixType, lang)
            // An empty converted number ends the call, so no dialer opens for input the helper
            // rejects.
            if (TextUtils.isEmpty(phoneNumber)) return

            // The URI is the tel string resource followed by the converted number.
            val uri = "${context.getString(ru.zenrenix.www.core.R.string.tel)}${phoneNumber}".toUri()
            val intent = Intent(Intent.ACTION_DIAL)
                .setData(uri)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Without an activity that handles ACTION_DIAL the call ends silently; the dialer is
            // opened, not a call placed.
            val activity = intent.resolveActivity(context.packageManager)
            if (activity != null) {
                // Started from the application context rather than the given one, which is why
                // NEW_TASK is added to the intent.
                Core.getApplication().startActivity(intent)
            }
        } catch (e: Exception) {
            // Exceptions are logged, so callers see no error if number conversion or the start
            // fails.
            Logger.error(e)
        }
    }

    /**
     * Реализует переход на главный сплеш-экран
     */
    override fun navigateToSplash(context: Context) {
        SplashActivity.show(context)
    }

    /**
     * Реализует переход на обучающие слайды
     */
    override fun navigateToOnBoarding(context: Context) {
        OnBoardingActivity.show(context)
    }

    /**
     * Реализует переход на обучающие слайды водителя
     */
    override fun navigateToDriverManual(context: Context, isOnBoarding: Boolean) {
        DriverManualActivity.show(context, isOnBoarding)
    }

    /**
     * Реализует переход на экран авторизации
     */
    override fun navigateToAuthorization(context: Context) {
        AuthMainActivity.show(context)
    }

    /**
     * Реализует переход на главный экран
     */
    override fun navigateToMainActivity(context: Context) {
        MainActivity.show(context)
    }

    /**
     * The flag tells the attribute screen whether a shift has just been started.
     */
    override fun navigateToCarAttributes(context: Context, isStartedShiftNow: Boolean) {
        CarAttributesActivity.show(context, isStartedShiftNow)
    }

    override fun navigateToCarReservationCalendar(context: Context) {
        ReservationCalendarActivity.show(context)
    }

    override fun navigateToCandidate(context: Context) {
        CandidateMainActivity.show(context)
    }

    override fun navigateToDriverRelease(context: Context) {
        DriverReleaseActivity.show(context)
    }

    /**
     * The launcher is passed on so the picker result returns to the caller's registered callback;
     * a null parking id is allowed.
     */
    override fun navigateToParkingPicker(context: Context, title: String, parkingId: Long?, launcher: ActivityResultLauncher<Intent>) {
        ParkingPickerActivity.show(context, title, parkingId, launcher)
    }

    /**
     * Both lists are screens of the main activity, opened through its router.
     */
    override fun navigateToDistrib() {
        (Core.getStartActivity() as? MainActivity)?.mainActivityRouter?.showDistribs()
    }

    /**
     * If the start activity is not a MainActivity or its router is null, the safe cast and calls
     * make this a silent no-op.
     */
    override fun navigateToOrderFilter() {
        (Core.getStartActivity() as? MainActivity)?.mainActivityRouter?.showOrderFilters()
    }

    override fun navigateToShifts() {
        // With fixed shifts enabled, the fixed-shift screen opens from the start activity;
        // otherwise a shift purchase is requested through ShiftManager.
        if (ServerSettings.isUseFixedShifts()) FixedShiftAct.show(Core.getStartActivity()) else ShiftManager.requestShiftBuy()
    }

    override fun navigateToAlarm(context: Context) {
        AlarmAct.alarm(context)
    }

    /**
     * The pair is forwarded unchanged to the poll screen.
     */
    override fun navigateToPoll(context: Context, poll: Pair<Int, Int>) {
        ActivePollActivity.show(context, poll)
    }

    override fun navigateToPriority(context: Context) {
        PriorityAct.show(context)
    }

    override fun navigateToOnBoardComp(context: Context) {
        OnBoardAct.show(context)
    }

    override fun navigateToCarReservation(context: Context) {
        ReservationCarAct.show(context)
    }

    override fun navigateToCall(context: Context, number: String?) {
        // A null number does nothing; the return statements inside this inline lambda leave
        // navigateToCall itself.
        number?.let {
            try {
                if (TextUtils.isEmpty(number)) return
                // Same conversion as callPhone: resource prefix type, default 0, plus the current
                // language.
                val phonePlusPrefixType = Core.getInt(R.integer.phone_plus_prefix_type, 0)
                val lang = Preferences.getLang()
                val phoneNumber = getTmdPhoneForCalling(number, phonePlusPrefixType, lang)
                if (TextUtils.isEmpty(phoneNumber)) return

                val uri = "${context.getString(ru.zenrenix.www.core.R.string.tel)}${phoneNumber}".toUri()
                val intent = Intent(Intent.ACTION_DIAL)
                    .setData(uri)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Resolution uses the application's package manager rather than the given
                // context's, and the start goes through the application with NEW_TASK.
                val activity = intent.resolveActivity(Core.getApplication().getPackageManager())

                if (activity != null) {
                    Core.getApplication().startActivity(intent)
                }
            } catch (exception: Exception) {
                // Failures are logged and the call ends without feedback to the user.
                Logger.error(exception)
            }
        }
    }

    override fun navigateToProfile(context: Context) {
        ProfileActivity.show(context)
    }

    override fun navigateToShareReferralCode(context: Context, code: String) {
        // The code is sent as plain text in EXTRA_TEXT, and the chooser title comes from the
        // s_share string.
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, code)
        val shareMessage = context.getString(ru.zenrenix.www.core.R.string.s_share)
        context.startActivity(Intent.createChooser(shareIntent, shareMessage))
    }

    override fun navigateToOpenPdf(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Assigning flags leaves only the read-URI grant, so the viewer that opens can read a
        // content URI the app owns.
        intent.flags= Intent.FLAG_GRANT_READ_URI_PERMISSION
        // The MIME type is fixed to PDF; nothing is caught here, so a missing viewer's exception
        // reaches the caller.
        intent.setDataAndType(uri, "application/pdf")
        context.startActivity(intent)
    }

    /** Переход на навигатор*/
    override fun navigateToTMNavigator(context: Context, route: List<RoutePointParcelable>, isDrawRoute: Boolean) {
        // The route list and the draw flag are forwarded unchanged to the navigator screen.
        TmNavigatorActivity.show(context, route, isDrawRoute)
    }
}
