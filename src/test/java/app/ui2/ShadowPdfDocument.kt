/*
 * Each started page becomes a white bitmap that the caller draws on through the returned Page's
 * canvas. writeTo turns the bitmaps, in start order, into PDF objects, a cross-reference table and
 * a trailer. finishPage does nothing, so a page counts as soon as it is started.
 */
package app.ui2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.ByteArrayOutputStream
import java.io.OutputStream

/**
 * Stands in for the platform's PDF writer (Skia's, native code Robolectric does not hold, where
 * PdfDocument's handle stays 0 and startPage throws "document is closed!"): each page is drawn on a
 * white bitmap and written as one JPEG image per page of a plain PDF.
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    private val pages = ArrayList<Bitmap>()

    @Implementation
    fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        val bitmap = Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        pages += bitmap
        // Page's constructor is not public, so reflection builds one around a canvas on this
        // page's bitmap.
        return PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
            .apply { isAccessible = true }.newInstance(Canvas(bitmap), info)
    }

    @Implementation
    fun finishPage(page: PdfDocument.Page) {}

    @Implementation
    fun writeTo(out: OutputStream) {
        val body = ByteArrayOutputStream()
        val offsets = ArrayList<Int>()
        fun obj(text: String, stream: ByteArray? = null) {
            // Object numbers follow call order from 1; each object's byte offset is saved before
            // it is written, for the xref table.
            offsets += body.size()
            body.write("${offsets.size} 0 obj\n$text".toByteArray())
            if (stream != null) { body.write("\nstream\n".toByteArray()); body.write(stream); body.write("\nendstream".toByteArray()) }
            body.write("\nendobj\n".toByteArray())
        }
        body.write("%PDF-1.4\n".toByteArray())
        obj("<< /Type /Catalog /Pages 2 0 R >>")
        // Page i uses objects 3+3i (page), 3+3i+1 (image) and 3+3i+2 (content), so two pages give
        // Kids [3 0 R 6 0 R]; the loop below must call obj in that order.
        obj("<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${3 + 3 * it} 0 R" }}] /Count ${pages.size} >>")
        pages.forEachIndexed { i, b ->
            val n = 3 + 3 * i
            obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ${b.width} ${b.height}] /Resources << /XObject << /P ${n + 1} 0 R >> >> /Contents ${n + 2} 0 R >>")
            val jpeg = ByteArrayOutputStream().also { b.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            obj("<< /Type /XObject /Subtype /Image /Width ${b.width} /Height ${b.height} /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length ${jpeg.size} >>", jpeg)
            // Scales the unit-square image to the whole page with cm and paints it with Do.
            val draw = "q ${b.width} 0 0 ${b.height} 0 0 cm /P Do Q".toByteArray()
            obj("<< /Length ${draw.size} >>", draw)
        }
        val xref = body.size()
        // Entry 0 is the free-list head, so the table counts offsets.size + 1; each entry line is
        // 20 bytes, ending in space and newline.
        body.write("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n".toByteArray())
        offsets.forEach { body.write("%010d 00000 n \n".format(it).toByteArray()) }
        body.write("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
        body.writeTo(out)
    }
}
