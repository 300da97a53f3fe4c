/*
 * Renders the fiscal QR code of the current order into the bill's QR layout. When the view is
 * created, the fragment reads taximeter data from Core. If bills are shown and the fiscal status
 * is completed, it encodes the taximeter QR text as a black and white 350 by 350 bitmap and passes
 * it to the bill to add. Because update does nothing, the code is drawn only at view creation.
 */
package ru.zenrenix.www.ui.fragments

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

import java.util.EnumMap

import ru.zenrenix.www.Core
import ru.zenrenix.www.R
import ru.zenrenix.www.ServerSettings
import ru.zenrenix.www.misc.Bill
import ru.zenrenix.www.service.TaximeterData

class BillQRFragment : CommonFragment() {

    var taximeter: TaximeterData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bill_qr, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        taximeter = Core.getTaximeterDataNullable() ?: return

        createQRCode(taximeter!!.bill)
    }

    private fun createQRCode(bill: Bill) {
        if (view == null) return
        if (ServerSettings.isShowBill()) {
            val qrLayout = view!!.findViewById<LinearLayout>(R.id.qrLayout)
            // A null or uncompleted fiscal status leaves the layout without a code.
            if (taximeter!!.orderData.fiscalStatus != null && taximeter!!.orderData.fiscalStatus.isCompleted) {
                val bitmapQrCode = getImgQrCode()
                if (bitmapQrCode != null) {
                    bill.addQrCode(qrLayout, context, bitmapQrCode)
                }
            }
        }
    }

    private fun getImgQrCode(): Bitmap? {
        // An empty QR string yields null, so nothing is added.
        if (taximeter!!.qrCode.isEmpty()) return null
        var bitmap: Bitmap? = null

        val multiFormatWriter = MultiFormatWriter()
        try {
            val hintMap: MutableMap<EncodeHintType, Any> = EnumMap(EncodeHintType::class.java)
            hintMap[EncodeHintType.CHARACTER_SET] = "UTF-8"
            // A margin of 0 drops the quiet zone, so the code fills the whole bitmap.
            hintMap[EncodeHintType.MARGIN] = 0
            val bitMatrix = multiFormatWriter.encode(taximeter!!.qrCode, BarcodeFormat.QR_CODE, 350, 350, hintMap)
            bitmap = Bitmap.createBitmap(350, 350, Bitmap.Config.ARGB_8888)

            // Each matrix cell becomes one pixel, with true cells drawn black. The loops assume
            // the matrix is exactly 350 by 350.
            for (i in 0..349) {
                for (j in 0..349) {
                    bitmap.setPixel(i, j, if (bitMatrix[i, j]) Color.BLACK else Color.WHITE)
                }
            }
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return bitmap
    }

    override fun update() {
    }
}
