/*
 * Shows the driver's priority values and a day-by-day history of dynamic priority, paged by a date
 * held in unix seconds. Requests go out through PriorityStorage, and results come back through the
 * UpdatePriorityViewListener callbacks. This activity is set as the listener in onResume and
 * cleared in onPause. Each request empties the list and shows the progress bar;
 * updateHistDynPriorities hides the bar, takes the returned unixTime as the current day and
 * refills the adapter. onCreate must run first because it creates the lateinit list and adapter.
 */
package ru.zenrenix.www.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar

import ru.zenrenix.www.R
import ru.zenrenix.www.Storage.Priority.DriverPriority
import ru.zenrenix.www.Storage.Priority.HistDynPrioritiesAdapter
import ru.zenrenix.www.Storage.Priority.HistoryDynPriorities
import ru.zenrenix.www.Storage.Priority.HistoryDynPriority
import ru.zenrenix.www.Storage.Priority.HistoryDynPriorityView
import ru.zenrenix.www.Storage.Priority.PriorityStorage
import ru.zenrenix.www.utils.DialogMsg
import ru.zenrenix.www.utils.Logger
import ru.zenrenix.www.utils.Utils

class PriorityAct : CommonAct(), View.OnClickListener, PriorityStorage.UpdatePriorityViewListener {
    /**
     * Starts as the same object passed to the adapter, so clearing it empties what the adapter
     * shows; after updateHistDynPriorities both refer to the new list.
     */
    lateinit var list: ArrayList<HistoryDynPriorityView>
    lateinit var adapter: HistDynPrioritiesAdapter
    /**
     * Day being shown, in unix seconds; it starts at now and is replaced only by the date a
     * history result carries.
     */
    var currentUnixTime: Int = 0
    /**
     * 86400, the step next and back add or subtract.
     */
    private val SECOND_IN_DAY: Int = 24 * 60 * 60

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.priority)

        // The raise-priority button is visible only when PriorityStorage reports sell priorities
        // exist.
        setViewVisibility(R.id.btn_up_priority, PriorityStorage.isExistSellPriorities())
        findViewById<View>(R.id.btn_up_priority)!!.setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.btn_up_priority)!!.setCompoundDrawablesWithIntrinsicBounds(
            null,
            AppCompatResources.getDrawable(this, R.drawable.ic_up_priority),
            null,
            null
        )

        findViewById<View>(R.id.next)!!.setOnClickListener(this)
        findViewById<View>(R.id.dynamic_date)!!.setOnClickListener(this)
        findViewById<View>(R.id.back)!!.setOnClickListener(this)

        //Проиницилизируем RecyclerView
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewDynPriorities)!!
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        list = ArrayList()
        adapter = HistDynPrioritiesAdapter(list)
        recyclerView.adapter = adapter

        //Время текущее
        currentUnixTime = Utils.date2UnixTime(Calendar.getInstance().time)
        //Устанавливаем время в textView
        setTextInTextView(R.id.dynamic_date, Utils.unixDate2Text(this, currentUnixTime))
    }

    /**
     * An exception while resuming or registering is logged instead of propagated.
     */
    override fun onResume() {
        try {
            super.onResume()
            PriorityStorage.setUpdatePriorityViewListener(this)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun onPause() {
        super.onPause()
        PriorityStorage.setUpdatePriorityViewListener(null)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_up_priority -> PriorityStorage.showSellPrioritiesDialog(this)
            R.id.next -> next()
            R.id.dynamic_date -> selectDate()
            R.id.back -> back()
        }
    }

    /**
     * With currentUnixTime 1000000 this requests 1086400; currentUnixTime itself changes only when
     * the result arrives.
     */
    private fun next() {
        sendReqHistDynPriorities(currentUnixTime + SECOND_IN_DAY)
    }

    /**
     * A request is sent only when the picker callback's reset flag is true, using the unixTime it
     * returns.
     */
    private fun selectDate() {
        DialogMsg(this)
            .showDatePicker(R.string.s_select_date) { reset, unixTime ->
                if (reset) {
                    sendReqHistDynPriorities(unixTime)
                }
            }
    }

    private fun back() {
        sendReqHistDynPriorities(currentUnixTime - SECOND_IN_DAY)
    }

    /**
     * The date row, hint and list are shown or hidden together; when shown, history for the
     * current day is requested.
     */
    override fun updatePrioritySettings(canShowHistDynPriority: Boolean) {
        setViewVisibility(R.id.linearLayoutDate, canShowHistDynPriority)
        setViewVisibility(R.id.tv_dynamic_priority_hint, canShowHistDynPriority)
        setViewVisibility(R.id.recyclerViewDynPriorities, canShowHistDynPriority)
        if (canShowHistDynPriority) {
            sendReqHistDynPriorities(currentUnixTime)
        }
    }

    /**
     * A null value leaves the previous numbers on screen. Destructuring takes the first four
     * components of DriverPriority in declaration order, so the mapping to views depends on that
     * order.
     */
    override fun updateDriverPriority(driverPriority: DriverPriority?) {
        if (driverPriority != null) {
            val (staticPriority, dynamicPriority, ratingPriority, commonPriority) = driverPriority
            setTextInTextView(R.id.commonPriority, "" + commonPriority)
            setTextInTextView(R.id.staticValue, "" + staticPriority)
            setTextInTextView(R.id.dynamicValue, "" + dynamicPriority)
            setTextInTextView(R.id.ratingValue, "" + ratingPriority)
        }
    }

    /**
     * The bar is hidden even for a null result; the date then stays unchanged and the list stays
     * empty from the clear done at request time.
     */
    override fun updateHistDynPriorities(historyDynPriorities: HistoryDynPriorities?) {
        //Убираем ProgressBar
        hideLoadingProgressBar(true)
        if (historyDynPriorities != null) {
            //Инициализируем unixTime, и древие приоретитов
            currentUnixTime = historyDynPriorities.unixTime
            //Устанавливаем текущено время
            setTextInTextView(R.id.dynamic_date, Utils.unixDate2Text(this, currentUnixTime))

            val listDynPriorities = ArrayList<HistoryDynPriorityView>()
            for (histDynPriority: HistoryDynPriority in historyDynPriorities.list) {
                listDynPriorities.add(HistoryDynPriorityView(this, histDynPriority))
            }
            // Field and adapter get the same new list, so a later clear in
            // sendReqHistDynPriorities still empties what is displayed.
            list = listDynPriorities

            adapter.list = listDynPriorities
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Clears the shown rows and shows the spinner right after sending, so the list stays empty
     * until updateHistDynPriorities fills it.
     */
    private fun sendReqHistDynPriorities(unixTime: Int) {
        //отправим сервреу запрос
        PriorityStorage.sendReqHistDynPriorities(unixTime)
        //Очистим содержимое RecyclerView
        list.clear()
        //Обновиться
        adapter.notifyDataSetChanged()
        //Показываем ProgressBar (спинер загрузки)
        hideLoadingProgressBar(false)
    }

    /**
     * hide true hides the bar and false shows it; a layout without the bar is ignored.
     */
    private fun hideLoadingProgressBar(hide: Boolean) {
        val prgBar = findViewById<ProgressBar>(R.id.progressBar)
        if (prgBar != null) {
            setViewVisibility(prgBar, !hide)
        }
    }

    companion object {
        /**
         * Returns whatever CommonAct.show reports for starting this activity.
         */
        fun show(context: Context): Boolean {
            return CommonAct.show(context, PriorityAct::class.java)
        }
    }
}
