/*
 * Shows the taximeter tariff screen: status caption, price, up to six extra text lines, a pause
 * button and a driver-release button. A presenter is either passed in or created in onViewCreated.
 * It is then attached so it can push data back through the contract callbacks
 * updateByTaximeterData, updateByState and updateBtnRelease, and it is detached again in onDetach.
 * A pause click goes to the presenter. A short tap on release opens the driver-release screen, and
 * a long press runs the release-time calculation.
 */
package ru.zenrenix.www.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.zenrenix.www.Core
import ru.zenrenix.www.Orders
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.core.presentation.navigation.RouterMediatorImpl
import ru.zenrenix.www.misc.TaximeterState
import ru.zenrenix.www.view.SimpleButton

class TaximeterTariffFragment() : CommonFragment(), View.OnLongClickListener, View.OnClickListener,
  TaximeterTariffContract {

  private var btnPause: SimpleButton? = null
  private var btnRelease: SimpleButton? = null

  private var presenter: TaximeterPresenter? = null

  /**
   * Lets a caller share an existing presenter. When Android recreates the fragment it uses the
   * no-argument constructor, so presenter stays null and onViewCreated creates a fresh one.
   */
  constructor(basePresenter: TaximeterPresenter?) : this() {
    this.presenter = basePresenter
  }

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View? =
    inflater.inflate(R.layout.taximeter_tariff, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (presenter == null) presenter = TaximeterPresenter()
    // Attaching comes first so the presenter's callbacks reach this fragment. Then current data is
    // pushed, and only after that does the timer start.
    presenter?.apply {
      attachTaximeterTariff(this@TaximeterTariffFragment)
      updateByTaximeterData()
      onTimerStart()
    }
    initViews()
  }

  private fun initViews() {
    view ?: return
    btnPause = view!!.findViewById(R.id.btnPause)
    btnPause?.setOnClickListener(this)
    btnRelease = view!!.findViewById<View>(R.id.btnRelease) as SimpleButton?
    btnRelease?.setAnimView(view!!.findViewById(R.id.topmostView))
    btnRelease?.setOnLongClickListener(this)
    btnRelease?.setOnClickListener(this)
  }

  override fun onResume() {
    super.onResume()
    // Re-pulls both the data and the state every time the fragment returns to the foreground, so
    // the screen catches up on changes made while it was paused.
    presenter?.updateByTaximeterData()
    presenter?.updateByTaximeterState(false)
  }

  override fun updateByTaximeterData(taximeter: TaximeterItems) {
    view ?: return
    setTextInTextView(R.id.tx_status, taximeter.caption)
    setTextInTextView(R.id.tx_price, taximeter.sumStr)
    // The six extra lines are offset by one: moreString1..moreString6 fill
    // tx_more_string_0..tx_more_string_5.
    setTextOrGoneInTextView(R.id.tx_more_string_0, taximeter.moreString1)
    setTextOrGoneInTextView(R.id.tx_more_string_1, taximeter.moreString2)
    setTextOrGoneInTextView(R.id.tx_more_string_2, taximeter.moreString3)
    setTextOrGoneInTextView(R.id.tx_more_string_3, taximeter.moreString4)
    setTextOrGoneInTextView(R.id.tx_more_string_4, taximeter.moreString5)
    setTextOrGoneInTextView(R.id.tx_more_string_5, taximeter.moreString6)
    // The pause button's enabled flag changes only when a taximeter state is present. With a null
    // state it keeps whatever it had before.
    taximeter.taximeterState?.isStarted?.let { setViewEnabled(R.id.btnPause, it) }
    // Release is visible when the server allows driver release or a release time is already set,
    // but it is enabled only by the server setting. For example, with the setting off and
    // releaseTime "12:30", the button is shown but disabled.
    setViewVisibility(btnRelease, ServerSettings.isUseDriverRelease() || !taximeter.releaseTime.isBlank())
    setViewEnabled(R.id.btnRelease, ServerSettings.isUseDriverRelease())
  }

  override fun updateBtnRelease(text: String) {
    val localBtnRelease = btnRelease ?: return
    // Text is white while the queued-order list is empty, and yellow once any order is queued.
    val color: Int = when (Orders.getQueueOrderList().isEmpty()) {
      true -> R.color.white
      else -> R.color.yellow
    }
    context?.let { context -> localBtnRelease.setTextColor(ContextCompat.getColor(context, color)) }
    // An empty text shows the calculate label. Otherwise the text is appended to the "release to"
    // prefix.
    localBtnRelease.text = when {
      text.isEmpty() -> Core.getString(R.string.s_release_calc)
      else -> Core.getString(R.string.s_release_to) + text
    }
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.btnPause -> {
        // Stops any running animation on the pause button before the presenter toggles the
        // taximeter.
        v.clearAnimation()
        presenter?.startOrPause()
      }

      R.id.btnRelease -> RouterMediatorImpl.navigateToDriverRelease(requireContext())
    }
  }

  /**
   * For release, the result of the calculation is returned as the consumed flag. Any other view
   * returns false, so its long press is not consumed.
   */
  override fun onLongClick(v: View): Boolean = when (v.id) {
    R.id.btnRelease -> Core.calcTimeForDriverRelease(activity)
    else -> false
  }

  override fun update() {}

  override fun updateByState(state: TaximeterState,
                             visibilityPausingBtn: Boolean,
                             visibilityStoppingBtn: Boolean,
                             stoppingMode: Boolean,
                             startPausing: Boolean) {
    // Pause shows only when visibilityStoppingBtn is true, and then only if the meter is not
    // started or visibilityPausingBtn is true. Example: started, pausing false, stopping true
    // gives (false || false) && true, so it is hidden.
    setViewVisibility(btnPause, (!state.isStarted || visibilityPausingBtn) && visibilityStoppingBtn)
    // The enabled flag is touched only when the pausing button is meant to be visible.
    if (visibilityPausingBtn) setViewEnabled(R.id.btnPause, state.isStarted)
    setViewVisibility(btnRelease, ServerSettings.isUseDriverRelease())

    // The price colour is checked in order: stopping but not yet stopped gives yellow, stopped
    // gives red, and anything else uses the colour from preferences.
    val color: Int = when {
      stoppingMode && !state.isStoped -> R.color.c_yellow_price_day
      state.isStoped -> R.color.c_red_price_day
      else -> Preferences.getPriceColor()
    }

    // requireView and requireContext throw IllegalStateException if this runs while the view or
    // the context is gone.
    val tx_price: TextView = requireView().findViewById(R.id.tx_price) as TextView
    tx_price.setTextColor(ContextCompat.getColor(requireContext(), color))
  }

  override fun updateView() {
    presenter?.updateByTaximeterData()
  }

  override fun onDetach() {
    super.onDetach()
    // Releases the presenter's reference to this view when the fragment leaves its activity.
    presenter?.detachTariffView()
  }
}
