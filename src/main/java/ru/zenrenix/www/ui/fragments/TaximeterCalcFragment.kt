/*
 * Runs the taximeter screen during a trip: it shows the caption, price, trip time, distance and
 * speed, and offers buttons to start, pause or stop, calculate, open services and open the map
 * navigator. TaximeterPresenter drives it. onViewCreated attaches the fragment, onResume asks the
 * presenter to push data and state, and the presenter calls back into updateByTaximeterData and
 * updateByState, which rebind button texts and listeners. A long press on calculate writes
 * CALCULATED to the current order in the local database with a blocking read before the presenter
 * calculates; combined orders first need a confirmation dialog. The progress dialog is created
 * lazily and cancelled in showBill and onDetach.
 */
package ru.zenrenix.www.ui.fragments

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import javax.inject.Inject
import ru.zenrenix.www.Core
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.core.data.analytics.EventModel
import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao
import ru.zenrenix.www.core.data.database.dao.order.OrderSettingsDao
import ru.zenrenix.www.core.data.usersource.UserSource
import ru.zenrenix.www.core.presentation.alarm.AlarmDelegate
import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter
import ru.zenrenix.www.core.presentation.view.ImageViewWithProgress
import ru.zenrenix.www.mainactivity.presentation.MainActivity
import ru.zenrenix.www.misc.TMDriverClasses
import ru.zenrenix.www.misc.TaximeterState
import ru.zenrenix.www.order.core.presentation.getCurrentOrderRouteForMapNavigator
import ru.zenrenix.www.ui.ListAct
import ru.zenrenix.www.utils.DialogMsg
import ru.zenrenix.www.view.SimpleButton

/**
 * Extends the generated Hilt base with CommonFragment as its superclass, so the injected fields
 * below become usable only after the fragment is attached.
 */
@AndroidEntryPoint(CommonFragment::class)
class TaximeterCalcFragment() : Hilt_TaximeterCalcFragment(),
    TaximeterCalcContract,
    View.OnLongClickListener,
    View.OnClickListener {

    @Inject
    lateinit var mapNavigator: MapNavigatorDelegate

    @Inject
    lateinit var alarmDelegate: AlarmDelegate

    @Inject
    lateinit var mainActivityRouter: MainActivityRouter

    @Inject
    lateinit var currentOrderDao: CurrentOrderDao

    @Inject
    lateinit var orderSettingsDao: OrderSettingsDao

    @Inject
    lateinit var userSource: UserSource

    /**
     * Set either by the secondary constructor or, when that was not used, by onViewCreated; every
     * presenter call is null-safe.
     */
    private var presenter: TaximeterPresenter? = null
    private var btnStartOrStopping: SimpleButton? = null
    private var btnMap: SimpleButton? = null
    private var btnService: SimpleButton? = null
    /**
     * Holds the inverse of state.isStarted from the last updateByState: true means the taximeter
     * is not running, and that decides what a click or long press on the start/stop button does.
     */
    private var _start = false

    /**
     * Created on first use by updateProgressRoute and cancelled, though not cleared, by showBill
     * and onDetach.
     */
    private var pDialog: ProgressDialog? = null

    /**
     * When the system recreates the fragment it uses the no-argument constructor, so this
     * presenter is lost and onViewCreated builds a new one.
     */
    constructor(basePresenter: TaximeterPresenter?) : this() {
        presenter = basePresenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.taximeter_calc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaching must happen before initViews and before onResume asks the presenter for
        // updates, since those updates come back through this view.
        if (presenter == null) {
            presenter = TaximeterPresenter()
        }
        presenter?.attachTaximeterCalc(this)

        initViews()

        // The alarm button is shown only when alarms are enabled, and long-press triggering
        // follows the same settings object.
        val alarmSettings = alarmDelegate.getAlarmSettings()
        val alarmImageButton = view.findViewById<ImageViewWithProgress>(R.id.taximeter_calc_alarm)
        alarmImageButton.visibility =
            if (alarmSettings.isAlarmEnabled) View.VISIBLE else View.GONE
        alarmImageButton.setImage(R.drawable.ic_alarm)
        alarmImageButton.setLongClickEnabled(alarmSettings.isUsedLongClick)
        alarmDelegate.setClickListener(alarmImageButton)
    }

    /**
     * Refreshes both data and button state whenever the screen returns, because the taximeter
     * keeps counting while the fragment is paused.
     */
    override fun onResume() {
        super.onResume()
        presenter?.updateByTaximeterData()
        presenter?.updateByTaximeterState(false)
    }

    override fun update() {
    }

    /**
     * Does nothing if the view does not exist yet; otherwise it binds the static buttons once,
     * while updateByState and updateByTaximeterData rebind the dynamic listeners later.
     */
    private fun initViews() {
        val v1 = view ?: return

        btnStartOrStopping = v1.findViewById(R.id.btnStartOrStopping)
        btnStartOrStopping?.setOnClickListener(this)
        btnStartOrStopping?.setOnLongClickListener(null)
        // Calculate reacts only to a long press; the topmost view is given to the button as its
        // animation view.
        val btn = view!!.findViewById<SimpleButton>(R.id.btnCalc)
        btn.setAnimView(view!!.findViewById(R.id.topmostView))
        btn.setOnLongClickListener(this)
        btn.setText(
            if (resources.getBoolean(R.bool.use_coorp)) R.string.btn_finish
            else R.string.btn_calc
        )

        btnMap = view!!.findViewById(R.id.btnMap)
        btnMap?.setOnClickListener(this)

        // The map button gets long-press handling only with the new cityguide API; a long press
        // then requests a route from the taximeter.
        if (Core.useNewCityguideApi()) {
            btnMap?.setOnLongClickListener(this)
            btnMap?.setAnimView(view!!.findViewById(R.id.topmostView))
        }
    }

    /**
     * Returns early when the view is gone, because a presenter callback can arrive after the view
     * is destroyed.
     */
    override fun updateByTaximeterData(taximeter: TaximeterItems) {
        if (view == null) return

        setTextInTextView(R.id.tx_status, taximeter.caption)

        val calcSumByFix: String = if (taximeter.calcSumByFix) {
            getString(R.string.s_typecalc_fix)
        } else {
            getString(R.string.s_typecalc_taximeter)
        }
        setTextInTextView(R.id.typeCalcText, calcSumByFix)
        // With use_coorp the calculation type label is filled in but hidden.
        if (Core.getBoolean(R.bool.use_coorp)) {
            setViewVisibility(R.id.typeCalcText, false)
        }

        setTextInTextView(R.id.tx_price, taximeter.sumStr)
        setTextInTextView(R.id.tx_way_time_value, taximeter.tripTime)
        setTextInTextView(R.id.tx_way_value, Core.getStringDist(taximeter.tripDistance))
        setTextInTextView(R.id.tx_speed_value, Core.getStringSpeed(taximeter.speed))

        // The service button is looked up again on every update and shown only when the presenter
        // asks for it.
        btnService = view!!.findViewById(R.id.btnService)
        setViewVisibility(btnService, taximeter.visibilityServiceBtn)

        val list = taximeter.scriptList
        // With exactly one script the button carries that script's name and reacts to a long
        // press; with zero or several it reacts to a plain click, and the presenter handles both
        // through clickService.
        if (list.size == 1) {
            val item = list[0] as TMDriverClasses.ListItem
            btnService?.text = item.name
            btnService?.setOnLongClickListener(this)
            btnService?.setOnClickListener(null)
            btnService?.setAnimView(view?.findViewById(R.id.topmostView))
        } else {
            btnService?.setOnClickListener(this)
            btnService?.setOnLongClickListener(null)
            btnService?.text = getString(R.string.s_taximeter_service)
        }

        setViewEnabled(R.id.btnCalc, taximeter.isEnableCalcButton)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnStartOrStopping -> {
                // When not started, the first click also arms the long press on this button so
                // that a later long press can enter stop mode.
                if (_start) {
                    v.clearAnimation()
                    btnStartOrStopping?.setOnLongClickListener(this)
                    btnStartOrStopping?.setAnimView(view?.findViewById(R.id.topmostView))
                }
                presenter?.startOrPause()
            }

            R.id.btnService -> presenter?.clickService()
            R.id.btnMap -> showMapNavigator(false)
        }
    }

    /**
     * Returns true only for the start/stop and map buttons; for calculate and service the long
     * press is reported as not consumed.
     */
    override fun onLongClick(v: View): Boolean {
        when (v.id) {
            R.id.btnCalc -> {
                // With combined orders the order is marked only once the driver confirms the warning.
                if (presenter?.taximeterData?.orderData?.combinedOrders?.isEmpty() != false) markOrderCalculated()

                presenter?.calcOrder(false)

                val main = requireActivity() as? MainActivity
                main?.sendStatEvent(EventModel("on_calculate"))
            }

            // A long press enters stop mode only while running; it is consumed either way.
            R.id.btnStartOrStopping -> {
                if (!_start) {
                    presenter?.setStopMode()
                    presenter?.updateRoutePointChecked()
                }
                return true
            }

            R.id.btnService -> presenter?.clickService()
            R.id.btnMap -> {
                showMapNavigator(true)
                return true
            }
        }
        return false
    }

    /**
     * If the Optional is empty, no order is stored and nothing is written, but calcOrder still
     * runs afterwards.
     */
    private fun markOrderCalculated() {
        val userId = userSource.user.id
        // take(1) together with blockingFirst runs the status write once, synchronously on
        // the io scheduler. The caller waits, so the order is already marked CALCULATED
        // before calcOrder runs.
        currentOrderDao.observeCurrentOrder(userId)
            .take(1)
            .doOnNext { orderEntityOpt ->
                if (orderEntityOpt.isPresent) {
                    currentOrderDao.updateCurrentOrderState(
                        userId,
                        orderEntityOpt.get().remoteId,
                        DBOrderStatus.CALCULATED,
                        LocalDateTime.now()
                    )
                }
            }
            .subscribeOn(Schedulers.io())
            .blockingFirst()
    }

    /**
     * combineLatest emits only after both the order and the settings streams have emitted, and
     * blockingFirst holds the caller until that first pair arrives.
     */
    private fun showMapNavigator(isRequestRouteFromTM: Boolean) {
        val userId = userSource.user.id
        val pairSource = Observable.combineLatest(
            currentOrderDao.observeCurrentOrder(userId),
            orderSettingsDao.observeOrderSettings(userId),
            OrderWithSettingsPairer
        )

        val (orderEntityOpt, settingsOpt) = pairSource
            .subscribeOn(Schedulers.io())
            .blockingFirst()
        // Without a current order the navigator is opened with an empty route.
        val currentRoute = if (orderEntityOpt.isPresent) {
            getCurrentOrderRouteForMapNavigator(
                orderEntityOpt.get(),
                settingsOpt,
                Preferences.getMapNavigatorType()
            )
        } else {
            emptyList()
        }

        mapNavigator.showNavigator(currentRoute, isRequestRouteFromTM)
    }

    /**
     * A combined order takes priority over isCalcRoute; cancelling the dialog leaves the order
     * unmarked and not calculated.
     */
    override fun showProgressOrDialog(isCombinedOrder: Boolean, isCalcRoute: Boolean) {
        if (isCombinedOrder) {
            val def: DialogMsg = DialogMsg(getContext())
            val msgButStr = getString(R.string.warning_close_combined_order)
            def.showMessageWithOkAndCancel(
                R.string.warning,
                msgButStr,
                R.string.btn_ok
            ) { confirmed: Boolean ->
                if (confirmed) {
                    // Called with true here, in contrast to the false passed from a direct long
                    // press on calculate.
                    markOrderCalculated()
                    presenter?.calcOrder(true)
                }
            }
        } else if (isCalcRoute) {
            val message = getString(R.string.waiting_calc_order)
            updateProgressRoute(message)
        }
    }

    /**
     * The first call creates a non-cancelable dialog and shows it; later calls only replace the
     * message.
     */
    override fun updateProgressRoute(message: String) {
        if (pDialog == null) {
            pDialog = ProgressDialog(context)
            pDialog?.setMessage(message)
            pDialog?.setCancelable(false)
            pDialog?.show()
        } else {
            pDialog?.setMessage(message)
        }
    }

    override fun updateByState(
        state: TaximeterState,
        visibilityPausingBtn: Boolean,
        visibilityStoppingBtn: Boolean,
        stoppingMode: Boolean,
        startPausing: Boolean
    ) {
        // For example, a started state stores false, so the next long press on the button enters
        // stop mode.
        _start = !state.isStarted

        // An initialised but not started taximeter makes the start button blink.
        if (state.isInited) {
            btnStartOrStopping?.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.anim_blink_start_button
                )
            )
            presenter?.updateRoutePointChecked()
        }

        // Stop mode before the stop has happened gives yellow; once stopped the price is red even
        // if stoppingMode is also true; otherwise the user's price colour applies.
        val priceColorResourceId = when {
            stoppingMode && !state.isStoped -> R.color.c_yellow_price_day
            state.isStoped -> R.color.c_red_price_day
            else -> Preferences.getPriceColor()
        }
        view?.findViewById<TextView>(R.id.tx_price)
            ?.setTextColor(ContextCompat.getColor(requireContext(), priceColorResourceId))

        // The start button counts as a pause button when pausing is visible and stopping is not.
        val needShowStartBtn = visibilityPausingBtn && !visibilityStoppingBtn
        // When not initialised: pause label if needShowStartBtn and not stopped, else stopping
        // label if started and not stopped, else start label. Example: started, not stopped,
        // needShowStartBtn false gives stopping. Once initialised the label is always start.
        btnStartOrStopping?.text = getString(
            when {
                !state.isInited -> {
                    when {
                        needShowStartBtn && !state.isStoped -> R.string.btn_pause
                        state.isStarted && !state.isStoped -> R.string.btn_stopping
                        else -> R.string.btn_start
                    }
                }

                else -> R.string.btn_start
            }
        )

        // If no branch matches, as when started, initialised and not in pause mode, the listeners
        // stay as they were.
        when {
            needShowStartBtn -> {
                btnStartOrStopping?.setOnLongClickListener(null)
                btnStartOrStopping?.clearAnimView()
                // In pause mode the button is hidden only when it is both started and initialised.
                if (state.isStarted && state.isInited) btnStartOrStopping?.visibility = View.GONE
            }

            // While running, the button reacts only to a long press, and its visibility follows
            // visibilityStoppingBtn.
            state.isStarted && !state.isInited -> {
                setViewVisibility(btnStartOrStopping, visibilityStoppingBtn)
                btnStartOrStopping?.setAnimView(view?.findViewById(R.id.topmostView))
                btnStartOrStopping?.setOnLongClickListener(this)
                btnStartOrStopping?.setOnClickListener(null)
            }

            !state.isStarted -> {
                btnStartOrStopping?.setOnLongClickListener(null)
                btnStartOrStopping?.clearAnimView()
                btnStartOrStopping?.setOnClickListener(this)
            }
        }

        // The map button is visible only when the navigator preference is on.
        setViewVisibility(btnMap, Preferences.isUseNavigator())
    }

    /**
     * An empty list opens nothing; otherwise the list screen is shown with the select-button
     * title.
     */
    override fun openListTariffButton(scriptBtnsList: ArrayList<TMDriverClasses.ListItem>) {
        if (scriptBtnsList.size > 0)
            ListAct.show(
                Core.getString(R.string.taximetr_select_button),
                R.drawable.ic_more,
                getContext(),
                scriptBtnsList,
                1
            )
    }

    override fun showBill() {
        pDialog?.cancel()

        // The bill is skipped only when the server both auto-closes bills and disallows rating;
        // then the order is terminated and the app returns to the main screen.
        if (ServerSettings.isAutoCloseBill() && !ServerSettings.isCanRateOrder()) {
            Core.getTaximeterDataNullable()?.terminateOrder(true)

            mainActivityRouter.showMain()
        } else {
            mainActivityRouter.showBill()
        }
    }

    override fun updateView() {
        presenter?.updateByTaximeterData()
    }

    override fun navigateToHome() {
        mainActivityRouter.showMain()
    }

    /**
     * The dialog is cancelled before the fragment detaches, and the presenter is detached after
     * super returns.
     */
    override fun onDetach() {
        pDialog?.cancel()
        super.onDetach()
        presenter?.detachCalcView()
    }
}
