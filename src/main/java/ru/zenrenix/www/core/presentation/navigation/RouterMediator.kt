/*
 * Declares the app's navigation calls behind one interface, so callers name a destination and
 * leave to the implementation how it is reached. Dialogs take a FragmentManager, and most of them
 * also take a requestCode string. Screens and outside apps take a Context, and three calls take no
 * arguments at all. Two pickers hand their choice back through a lambda, and the parking picker
 * returns its result through the caller's ActivityResultLauncher.
 */
package ru.zenrenix.www.core.presentation.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import java.time.LocalDate
import java.time.LocalTime
import ru.zenrenix.www.core.R
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable

interface RouterMediator {

    /**
     * Defaults declared here apply to every implementation, because Kotlin overrides inherit them
     * and cannot restate them. A call therefore needs only fragmentManager, requestCode and title.
     */
    fun navigateToMessageDialog(
        fragmentManager: FragmentManager,
        requestCode: String,
        title: String,
        text: String? = null,
        positiveButtonText: String? = null,
        negativeButtonText: String? = null,
        neutralButtonText: String? = null,
        isClosable: Boolean = true,
        data: String? = null,
        theme: Int = R.style.UiKitAlertDialog,
        useSingleButton: Boolean = false
    )

    /**
     * Unlike the message dialog, this call has no defaults. Callers must pass null explicitly for
     * an unused text, value, hint, mask, maxLength or data.
     */
    fun navigateToEditTextDialog(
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
    )

    /**
     * The bounds and the step are Float values given next to fracLen. None has a default, so each
     * call states all of them.
     */
    fun navigateToIncrementFloatEditDialog(
        fragmentManager: FragmentManager,
        requestCode: String,
        title: String,
        text: String?,
        data: String?,
        fracLen: Int,
        minFloat: Float,
        maxValue: Float,
        incValue: Float
    )

    /**
     * This has the same parameters as navigateToCalendarRangeDialog. At the call site, only the
     * method chosen tells the two apart.
     */
    fun navigateToCalendarDialog(
        fragmentManager: FragmentManager,
        requestCode: String,
        title: String?,
        date: LocalDate?,
        secondDate: LocalDate?,
        mode: Int
    )

    fun navigateToCalendarRangeDialog(
        fragmentManager: FragmentManager,
        requestCode: String,
        title: String?,
        date: LocalDate?,
        secondDate: LocalDate?,
        mode: Int
    )

    /**
     * Unlike the other dialogs, this one takes both a Context and a FragmentManager, and it is
     * keyed by a tag rather than a requestCode.
     */
    fun navigateToBottomPaymentQrCodeDialog(
        context: Context,
        fm: FragmentManager,
        tag: String,
        orderId: Int
    )

    fun navigateToPhotoPreviewDialog(
        fragmentManager: FragmentManager,
        requestCode: String,
        uri: Uri,
        photoItemId: Long
    )

    /**
     * The picked date comes back through the lambda as a Long, not a LocalDate, while the time
     * picker returns a LocalTime. Neither picker takes a requestCode.
     */
    fun navigateToDatePickerDialog(
        fragmentManager: FragmentManager,
        title: String,
        date: LocalDate,
        result: (Long) -> Unit
    )

    fun navigateToTimePickerDialog(
        fragmentManager: FragmentManager,
        title: String,
        time: LocalTime,
        result: (LocalTime) -> Unit
    )

    fun navigateToItemPickerDialog(
        fragmentManager: FragmentManager,
        requestCode: String,
        title: String,
        list: List<String>,
        index: Int,
        data: String?
    )

    fun navigateToPreferencesMain(context: Context)

    fun navigateToPreferencesFunctional(context: Context)

    fun navigateToPreferencesObd(context: Context)

    fun navigateToPreferencesCommon(context: Context)

    fun navigateToApplicationSettings(context: Context, link: String)

    fun navigateToAtolSettings(context: Context)

    fun navigateToBluetoothSettings(context: Context)

    fun navigateToOverlaySettings(context: Context)

    fun navigateToAboutApplication(context: Context)

    fun navigateToFeedBack(context: Context)

    fun openLink(context: Context, link: String)

    fun openApplicationWithMarket(context: Context, applicationId: String)

    fun openMarket(context: Context, applicationId: String)

    fun openApplication(context: Context, intent: Intent)

    fun callPhone(context: Context, phone: String)

    fun navigateToSplash(context: Context)

    fun navigateToOnBoarding(context: Context)

    /**
     * isOnBoarding defaults to true, so a call that passes only a Context gets true.
     */
    fun navigateToDriverManual(context: Context, isOnBoarding: Boolean = true)

    fun navigateToAuthorization(context: Context)

    fun navigateToMainActivity(context: Context)

    fun navigateToCarAttributes(context: Context, isStartedShiftNow: Boolean)

    fun navigateToCarReservationCalendar(context: Context)

    fun navigateToCandidate(context: Context)

    fun navigateToDriverRelease(context: Context)

    /**
     * The pick comes back through the launcher, so the caller must have registered it before this
     * call.
     */
    fun navigateToParkingPicker(
        context: Context,
        title: String,
        parkingId: Long?,
        launcher: ActivityResultLauncher<Intent>
    )

    /**
     * This and the next two calls take no Context or FragmentManager.
     */
    fun navigateToDistrib()

    fun navigateToOrderFilter()

    fun navigateToShifts()

    fun navigateToAlarm(context: Context)

    fun navigateToPoll(context: Context, poll: Pair<Int, Int>)

    fun navigateToPriority(context: Context)

    fun navigateToOnBoardComp(context: Context)

    fun navigateToCarReservation(context: Context)

    fun navigateToCall(context: Context, number: String?)

    fun navigateToProfile(context: Context)

    fun navigateToShareReferralCode(context: Context, code: String)

    fun navigateToOpenPdf(context: Context, uri: Uri)

    fun navigateToTMNavigator(
        context: Context,
        route: List<RoutePointParcelable>,
        isDrawRoute: Boolean
    )
}
