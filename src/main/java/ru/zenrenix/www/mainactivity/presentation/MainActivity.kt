/*
 * Hosts the main screen and serves as the presenter's view: the presenter calls the show methods,
 * and most of them just forward to the injected MainActivityRouter. onCreate starts the background
 * service, checks the push token, registers listeners for dialog results and binds the navigation
 * buttons to the presenter. Each dialog is opened with a request code string. The OK result comes
 * back through the listener registered for that same code, which then calls the presenter or
 * closes the app. The start-shift dialog takes its title from a StartShiftResult and its body from
 * an optional date and a message.
 */
package ru.zenrenix.www.mainactivity.presentation

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.R
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.domain.usecase.shift.StartShiftResult
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.core.presentation.dialog.MessageDialogFragment
import ru.zenrenix.www.core.presentation.dialog.MessageDialogResult
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter
import ru.zenrenix.www.core.presentation.notification.Notification
import ru.zenrenix.www.core.presentation.order.AuctionOrderCategoryParcelable
import ru.zenrenix.www.core.presentation.order.OrderCategoryParcelable
import ru.zenrenix.www.databinding.ActivityMainBinding
import ru.zenrenix.www.firebase.fcm.service.worker.FcmService
import ru.zenrenix.www.mainactivity.domain.MainActivityStartShiftInspectionType
import ru.zenrenix.www.mainactivity.domain.MainActivityStartShiftType
import ru.zenrenix.www.mainactivity.domain.MainActivityState
import ru.zenrenix.www.service.TMService

/**
 * Formats the start-shift date as two-digit day, two-digit month and four-digit year, separated by
 * dots.
 */
private const val DATE_PATTERN = "dd.MM.yyyy"

private const val HOME_FRAGMENT_ID = "HOME_FRAGMENT_ID"

private const val REQUEST_BASE_PERMISSION = 608

private const val FOUND_CONNECTION_INTERVAL = 1L

/**
 * Dialog request codes: each string must be the same in the showMessageDialog call and in the
 * listener registered in onCreate, or the dialog's result is never delivered.
 */
private const val EXIT_APPLICATION_REQUEST_CODE = "EXIT_APPLICATION_REQUEST_CODE"
private const val RESTART_APPLICATION_REQUEST_CODE = "RESTART_APPLICATION_REQUEST_CODE"
private const val START_SHIFT_REQUEST_CODE = "START_SHIFT_REQUEST_CODE"


/**
 * Implements MainActivityView on top of BaseActivity, which supplies the binding, presenter,
 * router and appPreference used below.
 */
@AndroidEntryPoint(BaseActivity::class)
class MainActivity :
    Hilt_MainActivity<ActivityMainBinding, MainActivityState, MainActivityParcelableState, MainActivityPresenter>(),
    MainActivityView {

    companion object {
        fun show(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            // NEW_TASK lets this be called from a non-activity context, and CLEAR_TASK removes
            // whatever the task held, so MainActivity becomes its only activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Filled by Hilt during super.onCreate, so it must not be used before that call.
     */
    @Inject
    lateinit var mainActivityRouter: MainActivityRouter

    override fun inflateBinding() = ActivityMainBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first: Hilt injection happens here, and everything below relies on injected
        // members.
        super.onCreate(savedInstanceState)
        // Runs on every creation of the activity; for a service that is already running, Android
        // delivers another start command rather than a second instance.
        startService(Intent(this, TMService::class.java))
        FcmService.checkToken(this, appPreference)
        // Start-shift dialogs only inform the user, so their results are taken and dropped.
        supportFragmentManager.setFragmentResultListener(START_SHIFT_REQUEST_CODE, this) { _, _ -> }
        supportFragmentManager.setFragmentResultListener(RESTART_APPLICATION_REQUEST_CODE, this) { _, result ->
            if (result.get(MessageDialogFragment.MESSAGE_DIALOG_RESULT) == MessageDialogResult.OK) {
                presenter.onRestartApplication()
            }
        }
        supportFragmentManager.setFragmentResultListener(EXIT_APPLICATION_REQUEST_CODE, this) { _, result ->
            if (result.get(MessageDialogFragment.MESSAGE_DIALOG_RESULT) == MessageDialogResult.OK) {
                // Closes this activity and every activity below it in the task that shares its
                // affinity.
                finishAffinity()
            }
        }
        binding.buttonNavigationMain.setOnClickListener { presenter.onNavigationItemClick(MainNavigationPanelItemType.MAIN) }
        binding.buttonNavigationMyOrder.setOnClickListener { presenter.onNavigationItemClick(MainNavigationPanelItemType.MY_ORDER) }
        binding.buttonNavigationMessages.setOnClickListener { presenter.onNavigationItemClick(MainNavigationPanelItemType.MESSAGES) }
        binding.buttonNavigationMenu.setOnClickListener { presenter.onNavigationItemClick(MainNavigationPanelItemType.MENU) }
        // The list position becomes the enum position: parking 0, free 1, free_pre 2. Reordering
        // either the list or the enum changes which button opens which list.
        listOf(R.id.button_navigation_parking, R.id.button_navigation_free, R.id.button_navigation_free_pre).forEachIndexed { index, id ->
            findViewById<View>(id).setOnClickListener {
                presenter.onFreeOrderNavigationItemClick(FreeOrderNavigationPanelItemType.valueOf(index))
            }
        }
    }

    override fun showMain() = mainActivityRouter.showMain()

    override fun showRegularOrderTaximeter() = mainActivityRouter.showRegularOrderTaximeter()

    override fun showCurrentOrder(orderId: Int, isCombineOrder: Boolean) {
        // Combined orders and regular orders open different screens; both use the current-order
        // category.
        if (isCombineOrder) {
            mainActivityRouter.showCombineOrder(orderId, OrderCategoryParcelable.CategoryCurrentParcelable)
        } else {
            mainActivityRouter.showRegularOrder(orderId, OrderCategoryParcelable.CategoryCurrentParcelable)
        }
    }

    override fun showOrderInQueue(orderId: Int, isCombineOrder: Boolean) {
        // Same split as showCurrentOrder, but with the my-queue category.
        if (isCombineOrder) {
            mainActivityRouter.showCombineOrder(orderId, OrderCategoryParcelable.CategoryMyQueueParcelable)
        } else {
            mainActivityRouter.showRegularOrder(orderId, OrderCategoryParcelable.CategoryMyQueueParcelable)
        }
    }

    override fun showRegularOrder(orderId: Int, orderCategory: OrderCategoryParcelable) =
        mainActivityRouter.showRegularOrder(orderId, orderCategory)

    override fun showBorderOrder() = mainActivityRouter.showBorderOrder()

    override fun showAuctionOrder(orderId: Int) =
        mainActivityRouter.showAuctionOrder(orderId, AuctionOrderCategoryParcelable.CategoryAuctionParcelable)

    override fun showOneButtonFragment(isUsedAutoOpen: Boolean) = mainActivityRouter.showOneButtonFragment()

    override fun showBill() = mainActivityRouter.showBill()

    override fun showMessageWaybillNotOpened() {
        // Uses the start-shift code, so closing this one-button dialog leads nowhere.
        mainActivityRouter.showMessageDialog(
            requestCode = START_SHIFT_REQUEST_CODE,
            title = getString(R.string.waybill_not_opened),
            message = getString(R.string.you_cant_start_shift_because_waybill_not_opened),
            useSingleButton = true
        )
    }

    override fun showMenu() = mainActivityRouter.showMenu()

    override fun showMyPreOrderList() = mainActivityRouter.showMyPreOrderList()

    override fun showFreeOrderList() = mainActivityRouter.showFreeOrderList()

    override fun showFreePreOrderList() = mainActivityRouter.showFreePreOrderList()

    override fun showMyQueueOrderList() = mainActivityRouter.showMyQueueOrderList()

    override fun showHandSum() = mainActivityRouter.showHandSum()

    override fun showCategoryMessages() = mainActivityRouter.showCategoryMessages()

    override fun showStandardNotification(notification: Notification) {
        // Drops blank parts before joining: a title with a blank text gives just the title, and
        // both blank give an empty message.
        val message = listOf(notification.title, notification.text).filter { it.isNotBlank() }.joinToString("\n")
        mainActivityRouter.showSnackBar(view = binding.root, message = message)
    }

    override fun showNeedRestart() {
        // Cannot be dismissed and has only one button, so the user can leave it only with OK,
        // which the restart listener passes to the presenter.
        mainActivityRouter.showMessageDialog(
            requestCode = RESTART_APPLICATION_REQUEST_CODE,
            message = getString(R.string.need_restart_application),
            useSingleButton = true,
            isClosable = false
        )
    }

    override fun restartApplication() {
        // The splash screen is started before finishAffinity, so a new screen is already queued
        // when the current stack closes.
        router.navigateToSplash(this)
        finishAffinity()
    }

    override fun showParking() = mainActivityRouter.showParking()

    override fun showWaybillsForStartShift() = mainActivityRouter.showWaybillsForStartShift()

    override fun showShiftList() = mainActivityRouter.showShiftList()

    override fun showStartShiftDialog(
        startShiftResult: StartShiftResult,
        startShiftType: MainActivityStartShiftType,
        inspectionType: MainActivityStartShiftInspectionType,
        dateTime: Optional<LocalDateTime>,
        message: String
    ) {
        // Body is the date line, then the message line, with a newline only when both are present.
        // A date and the message "X" give the date followed by a newline and "X"; with neither,
        // the empty text is passed as null.
        val text = StringBuilder()
        dateTime.ifPresent { text.append(it.format(DateTimeFormatter.ofPattern(DATE_PATTERN))) }
        if (message.isNotBlank()) {
            if (text.isNotEmpty()) text.append("\n")
            text.append(message)
        }
        mainActivityRouter.showMessageDialog(
            requestCode = START_SHIFT_REQUEST_CODE,
            title = getString(startShiftResult.toStringRes()),
            message = text.toString().ifEmpty { null },
            useSingleButton = true
        )
    }

    /**
     * Goes through the base router rather than MainActivityRouter, passing both ids as one pair.
     */
    override fun showPoll(pollId: Int, pollTypeId: Int) = router.navigateToPoll(this, Pair(pollId, pollTypeId))

    override fun showNewOrdersNotification(notification: Notification, isButtonEnabled: Boolean) {
        // When the button is disabled, both its label and its action are null, so the two stay in
        // step.
        mainActivityRouter.showSnackBar(
            view = binding.root,
            message = listOf(notification.title, notification.text).filter { it.isNotBlank() }.joinToString("\n"),
            buttonText = if (isButtonEnabled) getString(R.string.show) else null,
            buttonAction = if (isButtonEnabled) ({ presenter.onNewOrdersNotificationShowClick() }) else null
        )
    }

    override fun showNewFreeOrders(orderIds: Set<Int>) = mainActivityRouter.showNewFreeOrders(orderIds)

    /**
     * A crew group may forbid work with the GPS off: the driver is sent to the location settings.
     * It may also forbid work with energy saving on: the driver is sent to the battery saver settings.
     */
    override fun checkIsNeedShowBlockingActivity(
        blockTMDriverGpsOff: Boolean,
        blockTMDriverEnergySavingOn: Boolean
    ) {
        // Safe cast: if the service is missing, null == false evaluates to false, so no redirect
        // happens.
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        // Redirects only when the crew group forbids GPS-off work and the GPS provider is actually
        // disabled.
        if (blockTMDriverGpsOff && locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == false) {
            mainActivityRouter.showLocationSettings()
        }
        val powerManager = getSystemService(Context.POWER_SERVICE) as? PowerManager
        // As with GPS, a missing PowerManager makes the check false, so nothing opens.
        if (blockTMDriverEnergySavingOn && powerManager?.isPowerSaveMode == true) {
            // Not every device has this settings screen; its absence is only logged.
            runCatching { startActivity(Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)) }.onFailure(LogUtils::error)
        }
    }
}

/**
 * Maps each StartShiftResult to its string resource. Any result not listed falls through to the
 * else branch and gets the _1 resource, so new results still produce a title.
 */
private fun StartShiftResult.toStringRes(): Int {
    return when (this) {
        StartShiftResult.Success -> R.string.s_start_shift_result_0
        StartShiftResult.DriverNotFound -> R.string.s_start_shift_result_2
        StartShiftResult.DriverIsFired -> R.string.s_start_shift_result_3
        StartShiftResult.DriverIsBlocked -> R.string.s_start_shift_result_4
        StartShiftResult.CarNotFound -> R.string.s_start_shift_result_5
        StartShiftResult.CarDeleted -> R.string.s_start_shift_result_6
        StartShiftResult.CarBlocked -> R.string.s_start_shift_result_7
        StartShiftResult.CrewNotFound -> R.string.s_start_shift_result_8
        StartShiftResult.CarOffline -> R.string.s_start_shift_result_9
        StartShiftResult.DriverLicenseIsExpired -> R.string.s_start_shift_result_10
        StartShiftResult.DriverLowBalance -> R.string.s_start_shift_result_11
        StartShiftResult.ShiftNotFound -> R.string.s_start_shift_result_12
        StartShiftResult.WorkingTimeNotFound -> R.string.s_start_shift_result_13
        StartShiftResult.DriverHasNoCoords -> R.string.s_start_shift_result_14
        StartShiftResult.DriverOnlineAlready -> R.string.s_start_shift_result_15
        StartShiftResult.DriverIsDeleted -> R.string.s_start_shift_result_16
        StartShiftResult.CrewAlreadyExist -> R.string.s_start_shift_result_17
        StartShiftResult.DriverAndCarBrigadierIsDiffer -> R.string.s_start_shift_result_18
        StartShiftResult.BrigadierIsDeleted -> R.string.s_start_shift_result_19
        StartShiftResult.NeedSelectShift -> R.string.s_start_shift_result_20
        StartShiftResult.CrewHasDuplicateCode -> R.string.s_start_shift_result_21
        StartShiftResult.HasNoFixedDriverShift -> R.string.s_start_shift_result_22
        StartShiftResult.CarNotAvailableForDriver -> R.string.s_start_shift_result_23
        StartShiftResult.DriverInaccessible -> R.string.s_start_shift_result_24
        StartShiftResult.CarOnlineAlready -> R.string.s_start_shift_result_25
        StartShiftResult.DriverTimeBlock -> R.string.s_start_shift_result_26
        StartShiftResult.NoRightToStartShift -> R.string.s_start_shift_result_27
        StartShiftResult.CarInaccessible -> R.string.s_start_shift_result_28
        StartShiftResult.CrewGroupNotFound -> R.string.s_start_shift_result_29
        StartShiftResult.PartnerIsLocked -> R.string.s_start_shift_result_30
        StartShiftResult.HasNoOpenWaybill -> R.string.s_start_shift_result_31
        StartShiftResult.WaybillMedCheckUnsuccessful -> R.string.s_start_shift_result_32
        StartShiftResult.WaybillTechCheckUnsuccessful -> R.string.s_start_shift_result_33
        StartShiftResult.CarCrewGroupHasNoShift -> R.string.s_start_shift_result_34
        StartShiftResult.CarHasNoShiftAttribute -> R.string.s_start_shift_result_35
        StartShiftResult.DriverInCrewHasChanged -> R.string.s_start_shift_result_36
        StartShiftResult.WaybillMedIsMissing -> R.string.s_start_shift_result_37
        StartShiftResult.WaybillTechCheckIsMissing -> R.string.s_start_shift_result_38
        else -> R.string.s_start_shift_result_1
    }
}
