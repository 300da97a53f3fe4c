/*
 * Builds a four-button navigation panel (back, queue, prior, alarm) on top of
 * CommonNavigationPanel and passes each tap to an OnPanelClickListener set by the host. create()
 * subscribes to two size streams from Orders and shows their counts as badges on the queue and
 * prior buttons, hiding a badge when its count is zero. onDispose() releases those subscriptions.
 * The alarm button uses either tap or long-press handling according to ServerSettings, both when
 * the items are built and whenever updateAlarmButton is called.
 */
package ru.zenrenix.www.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.zenrenix.www.Orders
import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.utils.Utils

class OrderHomeNavigationPanel : CommonNavigationPanel {

    /**
     * Kept so onDispose can stop the queue-count stream; myPriorsSizeSubscribe plays the same role
     * for the prior count.
     */
    private var queuesSizeSubscribe: Disposable? = null
    private var myPriorsSizeSubscribe: Disposable? = null
    /**
     * Set this before the back, queue or prior buttons can be tapped, because their handlers
     * dereference it with !!. The alarm handlers skip the call when it is null.
     */
    var onClickListener: OnPanelClickListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs,
            defStyle)

    /**
     * Item ids, used by setTextBadge, updateAnimButton and the find lookups to address a specific
     * button.
     */
    companion object {
        const val BACK = 1
        const val QUEUE = 2
        const val PRIOR = 3
        const val ALARM = 4
    }

    private val alarmClickListener = OnClickListener { onClickListener?.onClickAlarm(false) }

    /**
     * Returns true to consume the long press, so no ordinary click follows it.
     */
    private val alarmLongClickListener = OnLongClickListener {
        onClickListener?.onClickAlarm(true)
        true
    }

    override fun createItems(): ArrayList<Item> {
        val items = arrayListOf<Item>()
        items.add(Item(BACK, R.string.btn_back, R.drawable.ic_arrow_back, false, View.OnClickListener { onClickListener!!.onClickBack() }))
        items.add(Item(QUEUE, R.string.menu_in_queue,
                R.drawable.ic_format_list_bulleted_black_24dp, false, View.OnClickListener { onClickListener!!.onClickQueue() }))
        items.add(Item(PRIOR, R.string.menu_my_prior, R.drawable.ic_access_time,
                false, View.OnClickListener { onClickListener!!.onClickPrior() }))
        // The setting is read only while the items are built; later changes take effect only
        // through updateAlarmButton.
        if (ServerSettings.isUseLongPressAlarm()) {
            items.add(Item(ALARM, R.string.btn_alarm, R.drawable.ic_alarm_24, true,
                    alarmLongClickListener))
        } else {
            items.add(Item(ALARM, R.string.btn_alarm, R.drawable.ic_alarm_24, true,
                    alarmClickListener))
        }
        selectedItem = BACK
        return items
    }

    override fun create() {
        super.create()
        // On error the badge is reset to 0 and hidden; since an Rx error ends the stream, no
        // further counts arrive after that.
        queuesSizeSubscribe = Orders.queuesSizeSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { setTextToQueueBadge(it) },
                { setTextToQueueBadge(0) })

        myPriorsSizeSubscribe = Orders.myPriorsSizeSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { setTextToPriorBadge(it) },
                { setTextToPriorBadge(0) })
    }

    fun updateAlarmButton(animView: AnimLongClickView?) {
        val visibility: Int = if (ServerSettings.isAccessAlarmButton()) View.VISIBLE else View.GONE
        if (ServerSettings.isUseLongPressAlarm()) {
            // In long-press mode the anim view is attached and the tap listener is removed, so
            // only a held press raises the alarm.
            updateAnimButton(ALARM, animView, visibility)
            items?.find { it.id == ALARM }?.apply {
                simpleButton?.setOnClickListener(null)
                simpleButton?.setOnLongClickListener(alarmLongClickListener)
            }
        } else {
            // In tap mode no anim view is passed, and any anim view left from long-press mode is
            // cleared.
            updateAnimButton(ALARM, null, visibility)
            items?.find { it.id == ALARM }?.apply {
                simpleButton?.setOnClickListener(alarmClickListener)
                simpleButton?.setOnLongClickListener(null)
                simpleButton?.clearAnimView()
            }
        }
    }

    private fun setTextToQueueBadge(size: Int) {
        val str: String = Utils.getBigCounterStr(size.toString())
        // For example, size 0 hides the badge, and size 5 shows it with the text
        // Utils.getBigCounterStr("5").
        setTextBadge(QUEUE, str, if (size > 0) View.VISIBLE else View.GONE)
    }

    private fun setTextToPriorBadge(size: Int) {
        val str: String = Utils.getBigCounterStr(size.toString())
        setTextBadge(PRIOR, str, if (size > 0) View.VISIBLE else View.GONE)
    }

    /**
     * Call this when the panel is torn down; otherwise both streams keep updating badges on a
     * detached view.
     */
    fun onDispose() {
        queuesSizeSubscribe?.dispose()
        myPriorsSizeSubscribe?.dispose()
    }

    interface OnPanelClickListener {
        fun onClickBack()
        fun onClickQueue()
        fun onClickPrior()
        /**
         * isLong is true only when the call comes from the long-press listener.
         */
        fun onClickAlarm(isLong: Boolean)
    }

}
