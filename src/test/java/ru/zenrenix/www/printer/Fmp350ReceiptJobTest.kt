package ru.zenrenix.www.printer

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zenrenix.www.Preferences
import ru.zenrenix.www.misc.DriverInfo

/**
 * With the FMP-350 chosen, PrinterManager prints the check through PrinterFMP350 over the
 * Bluetooth socket, in the check's charset, also to a printer without the device-info query;
 * the test plays the printer at the socket's other end.
 */
@RunWith(RobolectricTestRunner::class)
class Fmp350ReceiptJobTest {

    @Test
    fun theReceiptLinesAndTotalGoOverTheSocket() {
        val (result, sent) = print("Order 501\r\nFare 105.00")

        assertEquals(1, result)
        assertEquals(
            listOf("5a 1", "5a #", "30 Ivan,7,A123BCKia", "36 Order 501\t", "36 Fare 105.00\t", "31  \tA105.00", "35 ", "38 "),
            sent
        )
    }

    @Test
    fun aCyrillicReceiptGoesOverTheSocketInItsCharset() {
        val (result, sent) = print("Заказ 501\r\nТариф 105.00")

        assertEquals(1, result)
        assertEquals(listOf("36 Заказ 501\t", "36 Тариф 105.00\t"), sent.filter { it.startsWith("36") })
    }

    @Test
    fun aPrinterWithoutTheDeviceInfoQueryStillPrints() {
        val (result, sent) = print("Order 501", rejected = "5a 1")

        assertEquals(1, result)
        assertEquals(listOf("5a 1", "30 Ivan,7,A123BCKia", "36 Order 501\t", "31  \tA105.00", "35 ", "38 "), sent)
    }

    /**
     * Prints [bill] (total 105.00) on the FMP-350 that the test plays, which answers [rejected] with an invalid command
     * code; the print's result (1 printed, 0 failed) and the commands sent, as "code data".
     */
    private fun print(bill: String, rejected: String? = null): Pair<Int?, List<String>> {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        Preferences.setValue("printer_address", "00:11:22:33:44:55")
        Preferences.setValue("driver_id", "7")
        Preferences.setValue("printerNameForType", "0")     // a printer an earlier case connected goes
        Preferences.setValue("printerNameForType", "4")
        // Robolectric gives every device the same socket: this is the one the printer connects.
        val socket = shadowOf(adapter.getRemoteDevice("00:11:22:33:44:55").createRfcommSocketToServiceRecord(UUID.randomUUID()))
        val results = LinkedBlockingQueue<Int>()
        PrinterManager.setAfterPrintListener(Handler(Looper.getMainLooper()) { results.add(it.what); true })
        val check = Check(DriverInfo().apply { drvName = "Ivan"; drvCarGosnumber = "A123BC"; drvCarMark = "Kia" })
        check.addData(bill)
        check.setTotalSum(105f)
        PrinterManager.printBill(Robolectric.buildActivity(Activity::class.java).setup().get(), check)

        val replies = mapOf("5a 1" to "FMP-350KL 1.00 01Jan24 1200 ABCD 00 DT123456", "5a #" to "2,30,FMP-350KL", "35 " to "P0.00", "38 " to "1,1")
        val sent = mutableListOf<String>()
        val end = System.currentTimeMillis() + 20_000
        fun next(): Int {
            while (socket.outputStreamSink.available() == 0) { assertTrue("no further command came", System.currentTimeMillis() < end); Thread.sleep(5) }
            return socket.outputStreamSink.read()
        }
        do {
            val command = next()
            val data = generateSequence { next() }.takeWhile { it != '\n'.code }.map { it.toByte() }.toList().toByteArray()
            sent += "%02x %s".format(command, String(data, charset("windows-1251")))
            val status = ByteArray(6).also { if (sent.last() == rejected) it[0] = 0x02 }
            socket.inputStreamFeeder.write(status + ((replies[sent.last()] ?: "") + "\n").toByteArray())
            socket.inputStreamFeeder.flush()
        } while (command != 0x38)
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return results.poll() to sent
    }
}
