package ru.zenrenix.www.menu.controller.waybill

import android.content.Context
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.nio.charset.Charset
import javax.inject.Inject
import ru.zenrenix.www.core.data.database.dao.waybill.WaybillDao
import ru.zenrenix.www.core.data.database.entity.waybill.WaybillEntity
import ru.zenrenix.www.core.data.network.waybill.WaybillDetailResponse
import ru.zenrenix.www.core.data.network.waybill.WaybillNetwork
import ru.zenrenix.www.core.data.network.waybill.WaybillResponse
import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.core.presentation.controller.BaseSimpleController
import ru.zenrenix.www.core.presentation.file.PdfFileProviderImpl
import ru.zenrenix.www.menu.R

/**
 * Keeps the driver's current waybill in the Waybill table: a new waybill or state replaces the
 * stored one (and its saved document), no waybill removes it. The waybill's detail, asked for by
 * its Load, is saved as the stored waybill's PDF document, which its Open shows.
 */
class WaybillController @Inject constructor(
    private val context: Context,
    private val waybillNetwork: WaybillNetwork,
    private val waybillDao: WaybillDao
) : BaseSimpleController() {

    override fun onCreate() {
        disposeOnDestroy(
            waybillNetwork.observeWaybill()
                .observeOn(Schedulers.io())
                .subscribeBy(onNext = ::saveWaybill, onError = LogUtils::error),
            waybillNetwork.observeWaybillDetail()
                .observeOn(Schedulers.io())
                .subscribeBy(onNext = ::saveWaybillDocument, onError = LogUtils::error)
        )
    }

    override fun onAfterStartNetwork() {
        waybillNetwork.sendGetWaybill()
    }

    private fun saveWaybill(response: WaybillResponse) {
        val stored = waybillDao.getWaybill(user.id)
        waybillNetwork.currentWaybillId = response.id.takeIf { it != 0 }
        if (stored != null && stored.remoteId == response.id && stored.version == response.state) return
        stored?.let {
            it.waybillUri?.let { uri -> context.contentResolver.delete(uri, null, null) }
            waybillDao.delete(it)
        }
        if (response.id != 0) {
            waybillDao.insert(WaybillEntity(remoteId = response.id, version = response.state, userId = user.id))
        }
    }

    private fun saveWaybillDocument(detail: WaybillDetailResponse) {
        val stored = waybillDao.getWaybill(user.id)?.takeIf { it.remoteId == detail.id } ?: return
        // the menu's and the card's words: the waybill and its number, the medical examination's state, then the driver
        val medicalState = context.getString(if (detail.isOrderMedicVisible) R.string.not_passed else R.string.waybill_successful)
        val lines = listOf(
            "${context.getString(R.string.main_menu_way_bill)} ${detail.number}",
            "${context.getString(R.string.medical_examination)}: $medicalState"
        ) + detail.driverInfo.lines()
        val uri = PdfFileProviderImpl(context).savePdf("waybill_${detail.id}.pdf", onePagePdf(lines))
        waybillDao.update(stored.copy(waybillUri = uri))
    }

    /**
     * A one-page PDF that shows the lines in the standard Helvetica font, written as the format's
     * plain text in windows-1251, whose Cyrillic letters the font's encoding names (a viewer whose
     * Helvetica has none gives them the missing width): Android's PdfDocument draws through native
     * code that Robolectric doesn't have.
     */
    private fun onePagePdf(lines: List<String>): ByteArray {
        val charset = Charset.forName("windows-1251")
        val text = lines.joinToString(" T* ") { "(" + it.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj" }
        val content = "BT /F1 14 Tf 50 780 Td 20 TL $text ET"
        val objects = listOf(
            "<</Type/Catalog/Pages 2 0 R>>",
            "<</Type/Pages/Kids[3 0 R]/Count 1>>",
            "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
            "<</Type/Font/Subtype/Type1/BaseFont/Helvetica/FontDescriptor<</Type/FontDescriptor/FontName/Helvetica/Flags 32" +
                "/FontBBox[-166 -225 1000 931]/ItalicAngle 0/Ascent 718/Descent -207/CapHeight 718/StemV 88/MissingWidth 600>>" +
                "/Encoding<</BaseEncoding/WinAnsiEncoding/Differences[168/uni0401 184/uni0451 192" +
                (0x410..0x44F).joinToString("") { "/uni%04X".format(it) } + "]>>>>",
            "<</Length ${content.toByteArray(charset).size}>>\nstream\n$content\nendstream"
        )
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { index, body ->
            pdf.length.also { pdf.append("${index + 1} 0 obj\n$body\nendobj\n") }
        }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append("${it.toString().padStart(10, '0')} 00000 n \n") }
        pdf.append("trailer\n<</Size ${objects.size + 1}/Root 1 0 R>>\nstartxref\n$xref\n%%EOF\n")
        return pdf.toString().toByteArray(charset)
    }
}
