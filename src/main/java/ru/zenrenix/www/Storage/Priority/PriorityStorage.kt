package ru.zenrenix.www.Storage.Priority

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.ByteArrayOutputStream
import ru.zenrenix.www.Network.Network
import ru.zenrenix.www.R
import ru.zenrenix.www.consts.Consts
import ru.zenrenix.www.utils.DialogMsg
import ru.zenrenix.www.utils.Utils

/**
 * The driver's priorities as the server last sent them: the four priority values, whether the
 * history of dynamic priorities may be shown, that history for one day, and the priorities on sale.
 * The screen listening (PriorityAct) hears every change on the main thread.
 */
object PriorityStorage {

    interface UpdatePriorityViewListener {
        fun updatePrioritySettings(canShowHistDynPriority: Boolean)
        fun updateDriverPriority(driverPriority: DriverPriority?)
        fun updateHistDynPriorities(historyDynPriorities: HistoryDynPriorities?)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    private var listener: UpdatePriorityViewListener? = null

    private var canShowHistDynPriority = false

    private var driverPriority: DriverPriority? = null

    private var sellPriorities: List<SellPriority> = emptyList()

    init {
        Network.getInstance().sellPrioritiesSubject.subscribe { sellPriorities = ArrayList(it) }
    }

    /**
     * The new listener is told the current settings and priority at once.
     */
    fun setUpdatePriorityViewListener(listener: UpdatePriorityViewListener?) {
        this.listener = listener
        listener?.updatePrioritySettings(canShowHistDynPriority)
        listener?.updateDriverPriority(driverPriority)
    }

    fun isExistSellPriorities(): Boolean = sellPriorities.isNotEmpty()

    /**
     * Lists the priorities on sale; the one picked is bought after the driver confirms its cost.
     */
    fun showSellPrioritiesDialog(context: Context) {
        val priorities = sellPriorities
        if (priorities.isEmpty()) return
        val items = priorities.map { it.getText(context).toString() }.toTypedArray()
        DialogMsg(context).showSpinner(R.string.s_buy, items, -1) { ok, checkedItem ->
            if (ok && checkedItem in priorities.indices) {
                val priority = priorities[checkedItem]
                DialogMsg(context).showMessageWithOkAndCancel(R.string.s_confirm_operation, priority.getText(context).toString()) { isOk ->
                    if (isOk) sendBuyPriority(priority.id)
                }
            }
            true
        }
    }

    /**
     * [int id of the priority on sale]
     */
    private fun sendBuyPriority(id: Int) {
        Network.getInstance().sendUniMessage(Consts.UNI_EXTRA_BUY_PRIORITY, intToBytes(id))
    }

    /**
     * [int unix time of the day]; the answer comes to receiveHistDynPriorities.
     */
    fun sendReqHistDynPriorities(unixTime: Int) {
        Network.getInstance().sendUniMessage(Consts.UNI_EXTRA_DIN_PRIORITY, intToBytes(unixTime))
    }

    /**
     * UNI_EXTRA_DIN_PRIORITY_ACCESS: [byte allowed]
     */
    fun receivePrioritySettings(inBuffer: ByteArray) {
        canShowHistDynPriority = inBuffer.isNotEmpty() && inBuffer[0].toInt() != 0
        post { it.updatePrioritySettings(canShowHistDynPriority) }
    }

    /**
     * UNI_EXTRA_PRIORITY, as DriverPriorityNetworkImpl reads it: [int id][int priority][int group id][int order].
     * It carries the crew's one priority, shown as the common one; nothing sends its static,
     * dynamic and rating parts, which stay 0.
     */
    fun receiveDriverPriority(inBuffer: ByteArray) {
        val priority = DriverPriority(commonPriority = Utils.ByteaToInt(inBuffer, 4))
        driverPriority = priority
        post { it.updateDriverPriority(priority) }
    }

    /**
     * UNI_EXTRA_DIN_PRIORITY: [int unix time of the day][int n]{[int id][string name][int priority]
     * [int status][int start][int finish][int duration minutes][byte only online][int minutes left]},
     * each string a 4-byte length and its bytes.
     */
    fun receiveHistDynPriorities(inBuffer: ByteArray) {
        val charset = Network.getInstance().charsetName
        val unixTime = Utils.ByteaToInt(inBuffer, 0)
        val count = Utils.ByteaToInt(inBuffer, 4)
        var pos = 8
        val history = HistoryDynPriorities(unixTime, count)
        for (i in 0 until count) {
            val id = Utils.ByteaToInt(inBuffer, pos)
            pos += 4
            val len = Utils.ByteaToInt(inBuffer, pos)
            pos += 4
            val name = Utils.ByteaToString(inBuffer, pos, len, charset)
            pos += len
            val priority = Utils.ByteaToInt(inBuffer, pos)
            val status = Utils.ByteaToInt(inBuffer, pos + 4)
            val startTime = Utils.ByteaToInt(inBuffer, pos + 8)
            val finishTime = Utils.ByteaToInt(inBuffer, pos + 12)
            val duration = Utils.ByteaToInt(inBuffer, pos + 16)
            val onlyOnlineTime = inBuffer[pos + 20].toInt() != 0
            val leftTime = Utils.ByteaToInt(inBuffer, pos + 21)
            pos += 25
            history.add(HistoryDynPriority(id, name, priority, status, startTime, finishTime, duration, onlyOnlineTime, leftTime))
        }
        post { it.updateHistDynPriorities(history) }
    }

    private fun post(action: (UpdatePriorityViewListener) -> Unit) {
        mainHandler.post { listener?.let(action) }
    }

    private fun intToBytes(value: Int): ByteArray {
        val bytes = ByteArrayOutputStream()
        for (i in 0 until 4) {
            bytes.write(value shr (8 * i))
        }
        return bytes.toByteArray()
    }
}
