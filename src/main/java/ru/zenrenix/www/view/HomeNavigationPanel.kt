/*
 * Bottom navigation panel for the home screen that builds park, free, prior and alarm buttons and
 * keeps badge counts on the free and prior buttons. createItems decides from Preferences and
 * ServerSettings which buttons exist and how the alarm reacts. create subscribes to the Orders
 * size streams and shows each count on the main thread, and onDispose ends both subscriptions. The
 * update methods later change the alarm mode or the park button's label and icon in place.
 */
package ru.zenrenix.www.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.zenrenix.www.Orders
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.utils.Utils

class HomeNavigationPanel : CommonNavigationPanel {

    /**
     * Item ids passed to the base panel's badge, button and selection helpers to find the matching
     * button.
     */
    companion object {
        const val PARK = 1
        const val FREE = 2
        const val PRIOR = 3
        const val ALARM = 4
    }

    interface OnPanelClickListener {
        fun onClickPark()

        fun onClickFree()

        fun onClickPrior()

        fun onClickAlarm(isLong: Boolean)
    }

    /**
     * Kept as fields so updateAlarmButton can reattach the same instances when the alarm mode
     * changes.
     */
    private val alarmClickListener: View.OnClickListener = View.OnClickListener {
        onClickListener?.onClickAlarm(false)
    }
    private val alarmLongClickListener: View.OnLongClickListener = View.OnLongClickListener {
        onClickListener?.onClickAlarm(true)
        // Returning true consumes the long press, so the view does not also fire a normal click.
        return@OnLongClickListener true
    }
    private var freeSizeSubscribe: Disposable? = null
    private var priorSizeSubscribe: Disposable? = null

    /**
     * Must be set before the user taps park, free or prior, because those handlers dereference it
     * with !!.
     */
    var onClickListener: OnPanelClickListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun createItems(): ArrayList<Item> {
        val items = ArrayList<Item>()
        // The park button appears if the navigator is in use or the server does not hide parks.
        if (Preferences.isUseNavigator() || !ServerSettings.isDontShowParks()) {
            items.add(Item(PARK,
                    R.string.btn_parks,
                    R.drawable.ic_local_parking,
                    false,
                    View.OnClickListener { onClickListener!!.onClickPark() }))
        }
        items.add(Item(FREE,
                R.string.free,
                R.drawable.ic_format_list_bulleted_black_24dp,
                false,
                View.OnClickListener { onClickListener!!.onClickFree() }))
        items.add(Item(PRIOR,
                R.string.prior,
                R.drawable.ic_access_time,
                false,
                View.OnClickListener { onClickListener!!.onClickPrior() }))
        if (ServerSettings.isUseLongPressAlarm()) {
            items.add(Item(ALARM, R.string.btn_alarm, R.drawable.ic_alarm_24, true, alarmLongClickListener))
        } else {
            items.add(Item(ALARM, R.string.btn_alarm, R.drawable.ic_alarm_24, true, alarmClickListener))
        }

        // PARK is selected by default.
        selectedItem = PARK
        return items
    }

    override fun create() {
        super.create()
        // On an error the badge is reset to zero, which hides it; the subscription then ends and
        // no further counts arrive.
        freeSizeSubscribe = Orders
                .freeSizeSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ size: Int ->
                    setTextToFreeBadge(size)
                }, { throwable: Throwable ->
                    setTextToFreeBadge(0)
                })

        priorSizeSubscribe = Orders
                .priorsSizeSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ size: Int ->
                    setTextToPriorBadge(size)
                }, { throwable: Throwable ->
                    setTextToPriorBadge(0)
                })
    }

    fun updateSelectedItem() {
        updateSelectedItem(selectedItem)
    }

    private fun setTextToFreeBadge(size: Int) {
        val text = Utils.getBigCounterStr(size.toString())
        // A size of 5 shows the badge, while 0 or a negative size hides it with GONE.
        setTextBadge(FREE, text, if (size > 0) View.VISIBLE else View.GONE)
    }

    private fun setTextToPriorBadge(size: Int) {
        val text = Utils.getBigCounterStr(size.toString())
        setTextBadge(PRIOR, text, if (size > 0) View.VISIBLE else View.GONE)
    }

    fun updateAlarmButton(animation: AnimLongClickView?) {
        val visibility = if (ServerSettings.isAccessAlarmButton()) View.VISIBLE else View.GONE
        // In long-press mode the alarm reacts only to a long press and shows the animation
        if (ServerSettings.isUseLongPressAlarm()) {
            updateAnimButton(ALARM, animation, visibility)
            items?.firstOrNull {
                it.id == ALARM
            }?.let {
                // The click listener is removed so a short tap does nothing in long-press mode.
                it.simpleButton?.setOnClickListener(null)
                it.simpleButton?.setOnLongClickListener(alarmLongClickListener)
            }
        } else {
            updateAnimButton(ALARM, null, visibility)
            items?.firstOrNull {
                it.id == ALARM
            }?.let {
                it.simpleButton?.setOnClickListener(alarmClickListener)
                it.simpleButton?.setOnLongClickListener(null)
                // Removes any animation left from long-press mode.
                it.simpleButton?.clearAnimView()
            }
        }
    }

    fun updateParkButton(isNavigation: Boolean) {
        updateButton(PARK,
                if (isNavigation) R.string.menu_navigation else R.string.btn_parks,
                if (isNavigation) R.drawable.ic_location2 else R.drawable.ic_local_parking)
    }

    /**
     * Should be called when the panel is torn down so the Orders subjects stop updating a detached
     * view.
     */
    fun onDispose() {
        freeSizeSubscribe?.dispose()
        priorSizeSubscribe?.dispose()
    }

    /**
     * True only while the park button shows the parks label; after updateParkButton(true) it shows
     * the navigation label and this returns false.
     */
    fun isParkButton(): Boolean {
        return items?.any { item ->
            item.id == PARK && (item.text == R.string.btn_parks)
        } ?: false
    }
}
