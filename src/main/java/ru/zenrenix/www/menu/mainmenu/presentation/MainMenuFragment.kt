/*
 * Runs the driver's main menu screen under a Moxy presenter. onViewCreated wires row clicks either
 * to the presenter or to a router, and the presenter pushes state back through the MainMenuView
 * render, show and route methods implemented here. Four MultiHolderAdapter lists (crew states,
 * order filters, distribution filters, menu) are filled by submitList from those renders. Car ID
 * and exit answers come back through fragment result listeners keyed by request codes. The camera
 * result comes through an activity-result launcher whose target URI is kept in carPhotoUri across
 * recreation.
 */
package ru.zenrenix.www.menu.mainmenu.presentation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Optional
import javax.inject.Inject
import ru.zenrenix.www.core.data.analytics.AnalyticsSender
import ru.zenrenix.www.core.data.analytics.EventModel
import ru.zenrenix.www.core.data.network.crewstate.CrewSystemState
import ru.zenrenix.www.core.presentation.BaseFragment
import ru.zenrenix.www.core.presentation.dialog.MessageDialogResult
import ru.zenrenix.www.core.presentation.extensions.setThrottleClickListener
import ru.zenrenix.www.core.presentation.listadapter.BaseListItem
import ru.zenrenix.www.core.presentation.listadapter.BaseViewHolder
import ru.zenrenix.www.core.presentation.listadapter.MultiHolderAdapter
import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate
import ru.zenrenix.www.core.presentation.map.MapPointParcelable
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable
import ru.zenrenix.www.core.presentation.map.RoutePointTypeParcelable
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.menu.R
import ru.zenrenix.www.menu.dashboard.presentation.DashboardFragment
import ru.zenrenix.www.menu.databinding.FragmentMainMenuBinding
import ru.zenrenix.www.menu.mainmenu.domain.DriverInfo
import ru.zenrenix.www.menu.mainmenu.domain.MenuItemEnum
import ru.zenrenix.www.menu.mainmenu.domain.MenuState
import ru.zenrenix.www.menu.mainmenu.domain.RoutePoint
import ru.zenrenix.www.menu.mainmenu.domain.WaybillInfo
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.CrewStateItem
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.CrewStateViewHolderCreator
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.DistribFilterItem
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.FilterViewHolderCreator
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.MainMenuItemType
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.MenuViewHolderCreator
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.MenuViewItem
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.OrderFilterItem
import ru.zenrenix.www.menu.mainmenu.presentation.adapter.toColor
import ru.zenrenix.www.service.TMService

/**
 * Request keys that pair a dialog shown through mainActivityRouter with the fragment result
 * listener registered in onCreate; the key passed to the dialog and the key listened for must be
 * the same string.
 */
private const val CAR_ID_REQUEST_CODE = "CAR_ID_REQUEST_CODE"
private const val EXIT_APPLICATION_REQUEST_CODE = "EXIT_APPLICATION_REQUEST_CODE"
/**
 * Public, unlike the two keys above, so code outside this file can use them; nothing in this file
 * reads them.
 */
const val OPEN_ORDER_FILTERS_REQUEST_CODE = "OPEN_ORDER_FILTERS_REQUEST_CODE"
const val OPEN_ORDER_DISTRIBS_REQUEST_CODE = "OPEN_ORDER_DISTRIBS_REQUEST_CODE"
/**
 * onRequestPermissionsResult matches on this code to tell the Bluetooth request apart from any
 * other permission result.
 */
private const val REQUEST_BLUETOOTH_PERMISSION = 2

/**
 * The camera always writes to filesDir/photoinspection/car_photo.jpg, so each new photo replaces
 * the previous file.
 */
private const val DIRECTORY_CAR_PHOTO = "photoinspection"
private const val CAR_PHOTO_FILE_NAME = "car_photo.jpg"
/**
 * Bundle key under which carPhotoUri survives recreation while the camera app is in front.
 */
private const val KEY_CAR_PHOTO_URI = "MAIN_MENU_CAR_PHOTO_URI"

/**
 * Hilt generates Hilt_MainMenuFragment as the superclass, built on BaseFragment as the annotation
 * names; binding, presenter, router and mainActivityRouter are not declared here and come from
 * that chain.
 */
@AndroidEntryPoint(BaseFragment::class)
class MainMenuFragment : Hilt_MainMenuFragment<FragmentMainMenuBinding, MenuState, MenuParcelableState,
    MainMenuPresenter>(), MainMenuView {

    /**
     * Used by the NAVIGATION menu item with no points and by routeToReturnHome with one finish
     * point.
     */
    @Inject
    lateinit var mapNavigator: MapNavigatorDelegate

    /**
     * Receives the shift start and finish events sent by sendShiftClickStat.
     */
    @Inject
    lateinit var bindMyTrackerStatSender: AnalyticsSender

    /**
     * Backs the crew-state popup; the adapter lives as long as the fragment and is attached to a
     * new RecyclerView each time the popup opens. A click hands the item's id, converted to Int,
     * to the presenter.
     */
    private val crewStatesAdapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>().apply {
        registerViewHolderCreators(CrewStateViewHolderCreator { presenter.onCrewStateSelected(it.id.toInt()) })
    }

    /**
     * Each filter adapter registers FilterViewHolderCreator with its own MainMenuItemType ordinal.
     * The cast in the click callback holds only if the presenter submits nothing but
     * OrderFilterItem items to this list.
     */
    private val orderFiltersAdapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>().apply {
        registerViewHolderCreators(FilterViewHolderCreator(MainMenuItemType.ORDER_FILTER.ordinal) {
            presenter.onOrderFilterItemClick(it as OrderFilterItem)
        })
    }

    /**
     * Same setup as the order filters, but the cast expects DistribFilterItem items and clicks go
     * to onOrderDistribItemClick.
     */
    private val distribFiltersAdapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>().apply {
        registerViewHolderCreators(FilterViewHolderCreator(MainMenuItemType.DISTRIB_FILTER.ordinal) {
            presenter.onOrderDistribItemClick(it as DistribFilterItem)
        })
    }

    /**
     * Clicks go to onMenuItemClick, which handles known destinations itself and forwards any other
     * item to the presenter.
     */
    private val menuAdapter = MultiHolderAdapter<BaseListItem, BaseViewHolder<BaseListItem>>().apply {
        registerViewHolderCreators(MenuViewHolderCreator { onMenuItemClick(it) })
    }

    /**
     * Set only while a crew-state popup is showing; onPopupMenu, the popup's dismiss listener and
     * onDestroyView clear it.
     */
    private var crewStatePopup: PopupWindow? = null

    /**
     * Target URI handed to the camera. It has to outlive the trip to the camera app, so it is
     * saved in onSaveInstanceState and read back in onCreate.
     */
    private var carPhotoUri: Uri? = null

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires. The presenter hears of the photo only when the camera
     * reports it saved and a URI is known; a cancelled capture changes nothing.
     */
    private val takeCarPhoto = registerForActivityResult(ActivityResultContracts.TakePicture()) { isTaken ->
        val uri = carPhotoUri
        if (isTaken && uri != null) presenter.onCarPhotoResult(uri)
    }

    override fun inflateBinding(container: ViewGroup?): FragmentMainMenuBinding =
        FragmentMainMenuBinding.inflate(layoutInflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored early in onCreate because the camera result can be delivered just after the
        // fragment is recreated, and the callback reads this field.
        carPhotoUri = savedInstanceState?.getParcelable(KEY_CAR_PHOTO_URI)
        // The edit-text dialog returns the typed car ID under EDIT_TEXT_DIALOG_RESULT; a missing
        // value is ignored.
        setFragmentResultListener(CAR_ID_REQUEST_CODE) { _, bundle ->
            bundle.getString("EDIT_TEXT_DIALOG_RESULT")?.let { presenter.onCarIdResult(it) }
        }
        // Only an OK answer acts. It first tells the presenter the shift is finished, then stops
        // TMService, then closes every activity in the task. Cancel or a missing result does
        // nothing.
        setFragmentResultListener(EXIT_APPLICATION_REQUEST_CODE) { _, bundle ->
            if (bundle.get("MESSAGE_DIALOG_RESULT") as? MessageDialogResult == MessageDialogResult.OK) {
                presenter.onFinishShiftClick()
                requireActivity().stopService(Intent(requireContext(), TMService::class.java))
                requireActivity().finishAffinity()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // May store null; restoring then gives null, and the camera callback ignores a result with
        // no URI.
        outState.putParcelable(KEY_CAR_PHOTO_URI, carPhotoUri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dashboard child is added only when none exists. After recreation the child fragment
        // manager has already restored it, and a second replace would swap in a fresh instance.
        if (childFragmentManager.findFragmentById(R.id.fragment_dashboard_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_dashboard_container, DashboardFragment.newInstance())
                .commit()
        }

        with(binding) {
            includeOrderFilters.recyclerOrderFilters.setupList(orderFiltersAdapter)
            // The order filter block hides its switch and uses textView as a link to the full
            // filter screen.
            includeOrderFilters.switchFilter.isVisible = false
            includeOrderFilters.textTitle.text = getString(R.string.main_menu_filter)
            includeOrderFilters.textView.text = getString(R.string.main_menu_filter)
            includeOrderFilters.textView.setThrottleClickListener { router.navigateToOrderFilter() }

            includeDistribFilters.recyclerOrderFilters.setupList(distribFiltersAdapter)
            includeDistribFilters.textTitle.text = getString(R.string.main_menu_distrib)
            // isPressed is true only for a user's touch, so the isChecked change made in
            // renderDistribSwitcher does not call the presenter back.
            includeDistribFilters.switchFilter.setOnCheckedChangeListener { button, isChecked ->
                if (button.isPressed) presenter.onSwitchDistribFilter(isChecked)
            }
            includeDistribMenu.menuDistribFilters.textView.text = getString(R.string.main_menu_distrib)
            includeDistribMenu.menuDistribFilters.textView.setThrottleClickListener { router.navigateToDistrib() }

            recyclerMenu.setupList(menuAdapter)

            includeProfile.layoutProfile.setThrottleClickListener { router.navigateToProfile(requireContext()) }
            includeProfile.imageNext.setThrottleClickListener { router.navigateToProfile(requireContext()) }
            // Both the crew-state row and its dropdown icon ask the presenter, which decides
            // whether to open the popup through onPopupMenu.
            includeProfile.itemCrewState.layoutCrewItem.setThrottleClickListener { presenter.onCrewStateClick() }
            includeProfile.itemCrewState.imageDropdown.setThrottleClickListener { presenter.onCrewStateClick() }

            includeStatInfo.cardBalance.setThrottleClickListener { mainActivityRouter.showAccountBalance() }
            includeStatInfo.cardPriority.setThrottleClickListener { router.navigateToPriority(requireContext()) }
            includeStatInfo.itemOrderHist.textView.text = getString(R.string.main_menu_orders_hist)
            includeStatInfo.itemOrderHist.textView.setThrottleClickListener { mainActivityRouter.showOrderHistoryList() }

            includeShifts.menuShifts.textView.text = getString(R.string.main_menu_shifts)
            // Shares showShifts with the SHIFTS menu item, so both pick the same screen.
            includeShifts.menuShifts.textView.setThrottleClickListener { showShifts() }
            includeShifts.menuWaybill.textName.text = getString(R.string.main_menu_way_bill)
            includeShifts.menuWaybill.buttonLoad.text = getString(R.string.main_menu_load_waybill)
            includeShifts.menuWaybill.buttonOpen.text = getString(R.string.main_menu_open_waybill)
            // Loading and opening the waybill go through the presenter, which answers with
            // renderWaybill, routeToWaybill or an error message.
            includeShifts.menuWaybill.buttonLoad.setThrottleClickListener { presenter.onLoadWaybillClick() }
            includeShifts.menuWaybill.buttonOpen.setThrottleClickListener { presenter.onOpenWaybillClick() }

            includeCar.menuCarId.textView.text = getString(R.string.main_menu_car_id)
            includeCar.menuCarId.textView.setThrottleClickListener { presenter.onCarIdClick() }
            includeCar.menuCarReservation.textView.text = getString(R.string.main_menu_car_reservation)
            includeCar.menuCarReservation.textView.setThrottleClickListener { router.navigateToCarReservation(requireContext()) }
            includeCar.menuCalendarCarReservation.textView.text = getString(R.string.main_menu_car_reservation_calendar)
            includeCar.menuCalendarCarReservation.textView.setThrottleClickListener {
                router.navigateToCarReservationCalendar(requireContext())
            }
            includeCar.itemCarAttributes.textView.text = getString(R.string.main_menu_attributes)
            includeCar.itemCarAttributes.textView.setThrottleClickListener {
                router.navigateToCarAttributes(requireContext(), false)
            }
            includeCar.menuCar.textChangePhoto.text = getString(R.string.main_menu_change_photo)
            // This calls the private takeCarPhoto function, not the launcher property of the same
            // name; the function prepares the URI and then launches the camera.
            includeCar.menuCar.textChangePhoto.setThrottleClickListener { takeCarPhoto() }
            includeCar.menuCar.buttonSend.text = getString(R.string.main_menu_send_photo)
            includeCar.menuCar.buttonSend.setThrottleClickListener { presenter.onSendCarPhotoClick() }

            includeExit.buttonExit.text = getString(R.string.main_menu_exit)
            // The exit button only asks for confirmation; the real exit runs in the
            // EXIT_APPLICATION_REQUEST_CODE listener in onCreate.
            includeExit.buttonExit.setThrottleClickListener {
                mainActivityRouter.showMessageDialog(
                    requestCode = EXIT_APPLICATION_REQUEST_CODE,
                    title = getString(R.string.main_menu_exit),
                    message = getString(R.string.exit_application_question),
                    positiveButtonText = getString(android.R.string.ok),
                    negativeButtonText = getString(android.R.string.cancel)
                )
            }
        }
    }

    override fun onDestroyView() {
        // Closed here so the popup window does not outlive the view it is anchored to.
        crewStatePopup?.dismiss()
        crewStatePopup = null
        super.onDestroyView()
    }

    /**
     * Gives each inline list a vertical LinearLayoutManager, turns nested scrolling off and
     * attaches the adapter.
     */
    private fun RecyclerView.setupList(listAdapter: RecyclerView.Adapter<*>) {
        layoutManager = LinearLayoutManager(context)
        isNestedScrollingEnabled = false
        adapter = listAdapter
    }

    /** The driver's shifts (buy and history), or the fixed shifts' screen where the server fixes them. */
    private fun showShifts() =
        if (ServerSettings.isUseFixedShifts()) router.navigateToShifts() else mainActivityRouter.showMyShift()

    private fun takeCarPhoto() {
        // mkdirs creates the folder if it is missing and does nothing if it exists.
        val directory = File(requireContext().filesDir, DIRECTORY_CAR_PHOTO).apply { mkdirs() }
        // The authority packageName.fileprovider must match a FileProvider declared for the app,
        // or getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.fileprovider",
            File(directory, CAR_PHOTO_FILE_NAME)
        )
        // Stored before launch so the result callback, which gets only a Boolean, knows which file
        // was written.
        carPhotoUri = uri
        takeCarPhoto.launch(uri)
    }

    private fun onMenuItemClick(item: MenuViewItem) {
        val context = requireContext()
        // Items with a fixed destination are handled here; any other value goes to
        // presenter.onMenuItemClick.
        when (item.item) {
            MenuItemEnum.SETTINGS -> router.navigateToPreferencesMain(context)
            MenuItemEnum.ABOUT -> router.navigateToAboutApplication(context)
            MenuItemEnum.FEEDBACK -> router.navigateToFeedBack(context)
            MenuItemEnum.INSTRUCTION -> router.navigateToDriverManual(context, false)
            // An empty point list, unlike routeToReturnHome, which passes a single finish point.
            MenuItemEnum.NAVIGATION -> mapNavigator.showNavigator(emptyList(), false)
            MenuItemEnum.ON_BOARD_COMP -> openOnBoardComp()
            MenuItemEnum.SHIFTS -> showShifts()
            MenuItemEnum.BALANCE -> mainActivityRouter.showAccountBalance()
            MenuItemEnum.PRIORITY -> router.navigateToPriority(context)
            MenuItemEnum.ORDERS_HIST -> mainActivityRouter.showOrderHistoryList()
            MenuItemEnum.FILTER -> router.navigateToOrderFilter()
            MenuItemEnum.DISTRIB -> router.navigateToDistrib()
            MenuItemEnum.ATTRIBUTES -> router.navigateToCarAttributes(context, false)
            MenuItemEnum.CAR_RESERVATION -> router.navigateToCarReservation(context)
            MenuItemEnum.CAR_RESERVATION_CALENDAR -> router.navigateToCarReservationCalendar(context)
            // Reuses the exit button's click so the menu item and the button show the same
            // confirmation dialog.
            MenuItemEnum.EXIT -> binding.includeExit.buttonExit.performClick()
            else -> presenter.onMenuItemClick(item.item)
        }
    }

    /**
     * The on-board computer talks over Bluetooth, which from Android 12 needs the connect permission.
     */
    private fun openOnBoardComp() {
        // Below Android 12, or with the permission already granted, the screen opens at once;
        // otherwise it opens only after the grant arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
        ) {
            // The fragment's own permission request is used, so the answer comes to
            // onRequestPermissionsResult and not to a launcher.
            @Suppress("DEPRECATION")
            requestPermissions(arrayOf(Manifest.permission.BLUETOOTH_CONNECT), REQUEST_BLUETOOTH_PERMISSION)
        } else {
            router.navigateToOnBoardComp(requireContext())
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull handles an empty result array, which a cancelled request gives; a denial or
        // a cancel leaves the user on this screen.
        if (requestCode == REQUEST_BLUETOOTH_PERMISSION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            router.navigateToOnBoardComp(requireContext())
        }
    }

    /**
     * Every message on this screen is shown as a long toast.
     */
    private fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun routeToReturnHome(routePoint: RoutePoint) {
        // Opens the navigator with one route point of type Finish, id 0, built from the route
        // point's address and coordinates.
        mapNavigator.showNavigator(
            listOf(
                RoutePointParcelable(
                    id = 0,
                    type = RoutePointTypeParcelable.Finish,
                    mapPoint = MapPointParcelable(routePoint.address, routePoint.latitude, routePoint.longitude)
                )
            ),
            false
        )
    }

    override fun renderCrewStateEnabled(isEnabled: Boolean) {
        binding.includeProfile.itemCrewState.layoutCrewItem.isEnabled = isEnabled
        // A disabled row stops taking clicks, and its dropdown icon drops to 40 percent opacity as
        // the visual cue.
        binding.includeProfile.itemCrewState.imageDropdown.alpha = if (isEnabled) 1f else 0.4f
    }

    override fun renderCrewStates(crewStatesListItems: List<CrewStateItem>) {
        // Updates the popup's adapter; a popup already open shows the new list at once.
        crewStatesAdapter.submitList(crewStatesListItems)
    }

    override fun renderCarInfo(carInfo: String) {
        binding.includeCar.menuCar.textCarInfo.text = carInfo
    }

    override fun renderOrderFiltersVisibility(isVisible: Boolean) {
        binding.includeOrderFilters.root.isVisible = isVisible
    }

    override fun renderOrderFilters(filtersList: List<BaseListItem>) {
        orderFiltersAdapter.submitList(filtersList)
    }

    override fun renderDistribFiltersVisibility(isVisible: Boolean, isSwitchChecked: Boolean, isMenuDistribVisible: Boolean) {
        binding.includeDistribFilters.root.isVisible = isVisible
        // The distribution list shows only when the switch is on and the distribution menu is
        // visible; for example isVisible true with isSwitchChecked false keeps the block but hides
        // the list.
        binding.includeDistribFilters.recyclerOrderFilters.isVisible = isSwitchChecked && isMenuDistribVisible
    }

    override fun renderDistribFiltersMenuVisibility(isVisible: Boolean) {
        binding.includeDistribMenu.root.isVisible = isVisible
    }

    override fun renderDistribFilters(filtersList: List<BaseListItem>) {
        distribFiltersAdapter.submitList(filtersList)
    }

    override fun renderDistribSwitcher(checked: Boolean, isVisible: Boolean, isDefault: Boolean) {
        with(binding.includeDistribFilters) {
            switchFilter.isVisible = isVisible
            // This fires the switch's change listener, but isPressed is false for a change made in
            // code, so onSwitchDistribFilter is not called.
            switchFilter.isChecked = checked
            // The default label shows only when isDefault and checked are both true.
            textView.isVisible = isDefault && checked
            textView.text = getString(R.string.main_menu_distrib_default)
        }
    }

    override fun renderProfile(driver: DriverInfo, rating: Float) {
        with(binding.includeProfile) {
            textName.text = driver.name
            textCrewCode.text = driver.code
            // The rating is formatted by the main_menu_rating string resource.
            textRating.text = getString(R.string.main_menu_rating, rating)
        }
    }

    override fun renderPopupMenuProgress(isVisible: Boolean) {
        binding.includeProfile.itemCrewState.progressBar.isVisible = isVisible
    }

    override fun renderCurrentCrewState(
        stateName: String,
        singleShiftName: String,
        systemState: CrewSystemState,
        isOnShift: Boolean,
        isOnOrder: Boolean,
        hasCrewStates: Boolean,
        useStartShift: Boolean,
        useFinishShift: Boolean
    ) {
        with(binding.includeProfile.itemCrewState) {
            // An empty state name falls back to the main_menu_crew_state_none string.
            textStateName.text = stateName.ifEmpty { getString(R.string.main_menu_crew_state_none) }
            textShiftName.text = singleShiftName
            textShiftSingle.isVisible = false
            imageCrewState.imageTintList = ColorStateList.valueOf(systemState.toColor())
            // The dropdown shows only when there are states to choose from and the crew is not on
            // an order.
            imageDropdown.isVisible = hasCrewStates && !isOnOrder
        }
        with(binding.includeShifts.textControlShift) {
            // For example, off shift with useStartShift true shows the start button; on shift with
            // useFinishShift false hides it.
            isVisible = (!isOnShift && useStartShift) || (isOnShift && useFinishShift)
            text = getString(if (isOnShift) R.string.main_menu_finish_shift else R.string.main_menu_start_shift)
            // The listener is replaced on each render and captures this call's isOnShift, so a
            // click acts on the last rendered shift state.
            setThrottleClickListener {
                if (isOnShift) presenter.onFinishShiftClick() else presenter.onStartShiftClick()
            }
        }
    }

    override fun renderMenuMore(menuGroups: List<BaseListItem>) {
        menuAdapter.submitList(menuGroups)
    }

    override fun routeToCall(phoneNumber: String) {
        router.navigateToCall(requireContext(), phoneNumber)
    }

    override fun renderWaybill(waybillInfo: WaybillInfo) {
        with(binding.includeShifts.menuWaybill) {
            root.isVisible = waybillInfo.useWaybill
            // The load button stays hidden while progress shows, even when isLoadButtonVisible is
            // true.
            buttonLoad.isVisible = waybillInfo.isLoadButtonVisible && !waybillInfo.isProgressVisible
            buttonOpen.isVisible = waybillInfo.isOpenButtonVisible
            progressLoading.isVisible = waybillInfo.isProgressVisible
            // imageLoad is the error indicator and follows isWaybillError alone.
            imageLoad.isVisible = waybillInfo.isWaybillError
        }
    }

    override fun showWaybillError() {
        showMessage(getString(R.string.main_menu_waybill_error))
    }

    override fun routeToWaybill(uri: Uri) {
        router.navigateToOpenPdf(requireContext(), uri)
    }

    override fun renderCarAttributes(isVisible: Boolean) {
        binding.includeCar.itemCarAttributes.root.isVisible = isVisible
    }

    override fun renderCarChange(canSee: Boolean, canChange: Boolean) {
        with(binding.includeCar.menuCar) {
            // The card shows if either flag is set; canSee false with canChange true shows the
            // card with only the change-photo text.
            cardViewCar.isVisible = canSee || canChange
            imageCar.isVisible = canSee
            textChangePhoto.isVisible = canChange
        }
    }

    override fun renderCarId(isCarIdMenuItemVisible: Boolean) {
        binding.includeCar.menuCarId.root.isVisible = isCarIdMenuItemVisible
    }

    override fun showCarIdDialog(carId: String) {
        // Digits only; the typed value comes back through the CAR_ID_REQUEST_CODE listener in
        // onCreate.
        mainActivityRouter.showEditTextDialog(
            requestCode = CAR_ID_REQUEST_CODE,
            title = getString(R.string.main_menu_car_id),
            value = carId,
            onlyNumbers = true
        )
    }

    override fun showCallMessage() {
        showMessage(getString(R.string.main_menu_call_message))
    }

    override fun showDisconnectMessage() {
        showMessage(getString(R.string.main_menu_disconnect_message))
    }

    override fun onPopupMenu(shouldShow: Boolean) {
        // Any open popup is closed first, so at most one exists; with shouldShow false the method
        // only closes.
        crewStatePopup?.dismiss()
        crewStatePopup = null
        if (!shouldShow) return
        val anchor = binding.includeProfile.itemCrewState.layoutCrewItem
        // A new RecyclerView is built each time around the shared crewStatesAdapter, so the list
        // shows whatever renderCrewStates last submitted.
        val list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = crewStatesAdapter
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.background_light))
        }
        // The width matches the anchor, or wraps content if the anchor has not been laid out yet
        // and its width is 0. The last argument makes the popup focusable, so a touch outside or
        // Back closes it.
        crewStatePopup = PopupWindow(list, if (anchor.width > 0) anchor.width else ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setOnDismissListener {
                // Acts only while this window is still the one in crewStatePopup, so a window
                // replaced by a newer popup cannot clear the newer one's field.
                if (crewStatePopup === this) {
                    crewStatePopup = null
                    presenter.onPopupMenuDismiss()
                }
            }
            showAsDropDown(anchor)
        }
    }

    override fun showSystemMessage(messageText: String) {
        showMessage(messageText)
    }

    override fun renderAccount(balanceBonuses: Optional<Int>, balanceLimit: Float, isNeedUpdateAccount: Boolean, isHidden: Boolean) {
        with(binding.includeStatInfo) {
            // The balance card and its texts follow isNeedUpdateAccount, and the limit is
            // formatted by main_menu_balance_value.
            cardBalance.isVisible = isNeedUpdateAccount
            textTitleBalance.isVisible = isNeedUpdateAccount
            textTitleBalance.text = getString(R.string.main_menu_balance)
            textBalanceValue.isVisible = isNeedUpdateAccount
            textBalanceValue.text = getString(R.string.main_menu_balance_value, balanceLimit)
            // The priority card and its texts are visible exactly when isHidden is true.
            cardPriority.isVisible = isHidden
            textTitlePriority.isVisible = isHidden
            textTitlePriority.text = getString(R.string.main_menu_priority)
            textPriorityValue.isVisible = isHidden
            // An empty Optional gives an empty priority text.
            textPriorityValue.text = balanceBonuses.map { it.toString() }.orElse("")
        }
    }

    override fun renderShift(shiftBadgeText: String) {
        binding.includeProfile.itemCrewState.textShiftName.text = shiftBadgeText
    }

    override fun renderOrderHistItem(useOrderHistoryItem: Boolean) {
        binding.includeStatInfo.itemOrderHist.root.isVisible = useOrderHistoryItem
    }

    override fun renderCloseApplicationButton(isVisible: Boolean) {
        binding.includeExit.root.isVisible = isVisible
    }

    override fun renderOrderShiftsItem(useOrderShifts: Boolean) {
        binding.includeShifts.menuShifts.root.isVisible = useOrderShifts
    }

    override fun showWaybillsForStartShift() {
        mainActivityRouter.showWaybillsForStartShift()
    }

    override fun renderPerformanceIndicator(useOrderPerformance: Boolean, orderPerformance: Float) {
        with(binding.includeStatInfo) {
            cardPerformanceIndicator.isVisible = useOrderPerformance
            textPerformanceIndicator.isVisible = useOrderPerformance
            // The value is formatted by main_menu_performance_indicator even when the card is
            // hidden.
            textPerformanceIndicator.text = getString(R.string.main_menu_performance_indicator, orderPerformance)
        }
    }

    override fun renderCarItem(useCarReservation: Boolean, useCarReservationCalendar: Boolean, isCarInfoVisible: Boolean) {
        with(binding.includeCar) {
            menuCarReservation.root.isVisible = useCarReservation
            menuCalendarCarReservation.root.isVisible = useCarReservationCalendar
            // textCar and the info text share one flag, so they show and hide together.
            textCar.isVisible = isCarInfoVisible
            menuCar.textCarInfo.isVisible = isCarInfoVisible
        }
    }

    override fun renderCarPhoto(photo: Optional<Uri>) {
        val image = binding.includeCar.menuCar.imageCar
        // An empty Optional clears the image instead of keeping the previous photo.
        if (photo.isPresent) image.setImageURI(photo.get()) else image.setImageDrawable(null)
    }

    override fun sendShiftClickStat(isStartClick: Boolean) {
        // Sends on_start_shift or on_finish_shift, with no other event data.
        bindMyTrackerStatSender.trackEvent(EventModel(if (isStartClick) "on_start_shift" else "on_finish_shift"))
    }

    override fun renderDriverPhoto(uri: Uri) {
        binding.includeProfile.imageDriver.setImageURI(uri)
    }

    override fun renderCarPhotoOnSending(isSending: Boolean) {
        binding.includeCar.menuCar.imageOnSending.isVisible = isSending
    }

    override fun renderCarPhotoEnable(isEnabled: Boolean) {
        binding.includeCar.menuCar.textChangePhoto.isEnabled = isEnabled
    }

    override fun renderCarPhotoOnVerified(isVisible: Boolean) {
        binding.includeCar.menuCar.imageOnModeration.isVisible = isVisible
    }

    override fun routeToPhotoInspection() {
        mainActivityRouter.showPhotoInspection(false)
    }

    override fun renderCarPhotoSendButton(visible: Boolean) {
        binding.includeCar.menuCar.buttonSend.isVisible = visible
    }

    override fun showNotNeedPhotoInspectionMessage() {
        showMessage(getString(R.string.main_menu_photo_inspection_not_needed))
    }

    override fun routeToShareReferralCode(referralCode: String) {
        router.navigateToShareReferralCode(requireContext(), referralCode)
    }

    override fun showMessageWaybillNotOpened() {
        showMessage(getString(R.string.main_menu_waybill_not_opened))
    }
}
