/*
 * Screen that lists available cars, lets the user filter them by typing, and confirms a choice in
 * a dialog. On view creation the car list is built once from AvailableCarStorage into
 * CarSpannabaleItems and handed to AvailableCarAdapter. Each keystroke replaces the adapter's list
 * with the matches and then recolours the matching text inside the items shown. Confirming a car
 * stores it as current and goes back, then either buys and starts the shift whose id came in the
 * arguments or opens the shift list.
 */
package ru.zenrenix.www.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.MaterialToolbar

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import ru.zenrenix.www.Core
import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.Storage.Cars.AvailableCarAdapter
import ru.zenrenix.www.Storage.Cars.AvailableCarStorage
import ru.zenrenix.www.Storage.Cars.CarItem
import ru.zenrenix.www.Storage.Shift.ShiftManager
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter
import ru.zenrenix.www.utils.DialogMsg
import ru.zenrenix.www.utils.Utils

@AndroidEntryPoint(Fragment::class)
class AvailableCarsFragment : Hilt_AvailableCarsFragment(), BackPressedHandler, View.OnClickListener {
    companion object {
        const val ARGUMENT_SHIFT_ID = "ARGUMENT_SHIFT_ID"

        const val TAG_AVAILABLE_CAR = "TAG_AVAILABLE_CAR"
    }

    /**
     * Set in onViewCreated; reading it or adapter earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cars: CarSpannabaleItems

    lateinit var adapter: AvailableCarAdapter

    private lateinit var editSearchBar: EditText

    @Inject
    lateinit var mainActivityRouter: MainActivityRouter

    /**
     * Read once, on first use. With no arguments it is -2; with arguments lacking the key,
     * Bundle.getInt gives 0. Both are not positive, so a confirmed car then leads to the shift
     * list instead of buying a shift.
     */
    val shiftId: Int by lazy {
        arguments?.getInt(ARGUMENT_SHIFT_ID) ?: -2
    }

    /**
     * Lazy because it reads resources, which need an attached fragment; the one span object is
     * reused for every highlight.
     */
    private val spanHighlight: ForegroundColorSpan by lazy {
        ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.c_translucent_green, null))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_available_car, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        editSearchBar = view.findViewById<EditText>(R.id.editSearchBar)!!
        view.findViewById<MaterialToolbar>(R.id.toolbar)!!
            .setNavigationOnClickListener { requireActivity().onBackPressed() }

        // Rebuilt from storage on each view creation, so the list reflects storage at that moment
        // and does not change while the screen is open.
        cars = CarSpannabaleItems(requireContext())

        view.findViewById<RecyclerView>(R.id.recyclerViewCar)!!.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter starts with the same list object as cars.list; updateSearch later swaps
            // in filtered copies.
            this@AvailableCarsFragment.adapter = AvailableCarAdapter(cars.list) { carItemClicked(it) }
            adapter = this@AvailableCarsFragment.adapter
        }

        editSearchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Filtering has to run first, because highlightItem walks adapter.carList, which
            // updateSearch has just replaced.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSearch()
                highlightItem()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        adapter.notifyDataSetChanged()
    }

    private fun updateSearch() {
        val s = editSearchBar.text

        // An empty query restores the full unfiltered list.
        if (s.isEmpty()) {
            adapter.carList = cars.list
        } else {
            val filteredItems = arrayListOf<CarItem>()

            for (item in cars.list) {
                // Case-insensitive substring match on either field, e.g. "a12" keeps a car
                // numbered "A123BC".
                if (item.number.contains(s, true) || item.name.contains(s, true)) {
                    filteredItems.add(item)
                }
            }

            adapter.carList = filteredItems
        }

        adapter.notifyDataSetChanged()
    }

    private fun highlightItem() {
        val s = editSearchBar.text.toString()

        // Old colour spans are removed from each shown item before new ones are set, so a
        // highlight from an earlier query does not stay behind.
        for (carItem in adapter.carList) {
            carItem.number.getSpans(0, carItem.number.length, ForegroundColorSpan::class.java)
                .forEach {
                    carItem.number.removeSpan(it)
                }

            carItem.name.getSpans(0, carItem.name.length, ForegroundColorSpan::class.java)
                .forEach {
                    carItem.name.removeSpan(it)
                }

            with(carItem) {
                // The number is highlighted only on a prefix match, but the name is highlighted at
                // its first match anywhere; e.g. query "ab" on name "Lada ab" colours characters 5
                // to 7.
                if (number.startsWith(s, true)) {
                    number.setSpan(spanHighlight, 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                if (name.contains(s, true)) {
                    val indexOf = name.toString().indexOf(s, 0, true)
                    name.setSpan(spanHighlight, indexOf, s.length + indexOf, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    override fun update() {}

    override fun onClick(v: View?) {}

    /**
     * Turns storage records into CarItem rows: a display name, a reservation period text, a colour
     * for that period, and the car id.
     */
    class CarSpannabaleItems(val context: Context) {
        var list = arrayListOf<CarItem>()

        init {
            // Throws NullPointerException if storage returns null.
            for (availableCar in AvailableCarStorage.getAvailableCars()!!) {
                val carItem = CarItem(
                    availableCar.carNumber,
                    "${availableCar.model} ${availableCar.mark} ${availableCar.color}".trim(),
                    getCarPeriod(
                        availableCar.startTime,
                        availableCar.finishTime,
                        availableCar.reserved
                    ),
                    getColorPeriod(availableCar.finishTime),
                    availableCar.id
                )

                list.add(carItem)
            }
        }

        /**
         * Gives an empty string for cars that are not reserved; otherwise "time date - time date",
         * with an abbreviated month and no year.
         */
        private fun getCarPeriod(startUnixtime: Int, endUnixTime: Int, isReserved: Boolean): String {
            if (!isReserved) {
                return ""
            }

            val startCal = Calendar.getInstance().apply {
                time = Utils.unixTime2Date(startUnixtime)
            }

            val finishCal = Calendar.getInstance().apply {
                time = Utils.unixTime2Date(endUnixTime)
            }

            val startTime = Utils.time2Text(context, startCal.time)
            val finishTime = Utils.time2Text(context, finishCal.time)

            val start = startTime + " " + DateUtils.formatDateTime(
                context, startCal.timeInMillis,
                DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_NO_YEAR
            )

            val finish = finishTime + " " + DateUtils.formatDateTime(
                context, finishCal.timeInMillis,
                DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_NO_YEAR
            )

            return "$start - $finish"
        }

        /**
         * Red once the current server time is past periodTo, green otherwise; equal times count as
         * green.
         */
        private fun getColorPeriod(periodTo: Int): Int {
            // Current server time in seconds, shifted by the server's hour offset
            val timeCurrent = ((Utils.getTimeZoneOffset() + Core.getServerCurrentTimeMillis()) / 1000).toInt() +
                ServerSettings.getServerTimeOffset() * 60 * 60

            // e.g. a server offset of 3 hours adds 10800 seconds before the comparison with
            // periodTo.
            return if (timeCurrent > periodTo) {
                ResourcesCompat.getColor(context.resources, R.color.red, null)
            } else {
                ResourcesCompat.getColor(context.resources, R.color.green_button, null)
            }
        }
    }

    private fun carItemClicked(item: CarItem) {
        // Rows with carId 0 do nothing on tap.
        if (item.carId == 0) return

        val msg = DialogMsg(context)
        val carName = "${item.name} " + getString(R.string.s_crew_info_profile_gosnumber)
            .lowercase(Locale.getDefault())
            .replace(":", " ") + item.number
        // Runs only on confirmation; cancelling leaves the current car unchanged.
        val listener = DialogMsg.IDialogQuestionListener { isOk ->
            if (isOk) {
                AvailableCarStorage.setCurrentCar(item.carId)
                mainActivityRouter.back()

                if (shiftId > 0) {
                    ShiftManager.buyAndStartShift(shiftId)
                } else {
                    // Posted, so it runs on a later main-loop pass after back() has returned.
                    Handler(Looper.getMainLooper()).postDelayed({ mainActivityRouter.showShiftList() }, 1)
                }
            }
        }

        // The dialog is posted rather than shown right away, so it appears after the current click
        // handling finishes.
        Handler(Looper.getMainLooper()).postDelayed({
            msg.showMessageWithOkAndCancel(R.string.s_confirm_selected, Core.getString(R.string.select_car_for_shift, carName), listener)
        }, 1)
    }

    /**
     * Without an attached activity the default handling applies; otherwise it always goes to the
     * main screen and returns true.
     */
    override fun backKeyDown() = when {
        activity == null -> super.backKeyDown()
        else -> {
            mainActivityRouter.showMain()
            true
        }
    }
}
