package app.ui2

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core.AppServices
import app.model.BreakType
import app.pal.CareDay
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.jvm.internal.Ref

object PalsScreens {
    // ----- My report: build a PDF summarising the care log day by day. -----
    fun shareReportPdf(context: Context, days: Int): File {
        val app = AppServices.from(context)
        val settings = app.appSettings.current()
        val who = settings.userName.ifBlank { "You" }
        val palName = app.palGroups.find(settings.palId)?.name ?: "Your pal"
        val reelsOn = app.playbackState.isActive && app.playbackState.isEnabled
        val today = LocalDate.now()
        // Newest day first. With days of 0 there are no rows, but a page with the header and
        // footer is still produced.
        val dates = (0 until days).map { today.minusDays(it.toLong()) }
        val zone = ZoneId.systemDefault()
        val timeFmt = DateTimeFormatter.ofPattern("h:mm a")

        // Tally across the chosen days; the page header reads these totals.
        val waterCount = Ref.IntRef(); val waterSkipCount = Ref.IntRef(); val mealCount = Ref.IntRef()
        val skippedMealCount = Ref.IntRef(); val reelMinutesSum = Ref.IntRef(); val restCount = Ref.IntRef()
        val rows = dates.map { d ->
            val day = app.analytics.dayLog(d)
            waterCount.element += day.water.size
            waterSkipCount.element += day.waterSkipped
            mealCount.element += day.mealCount()
            skippedMealCount.element += day.skippedMeals.size
            restCount.element += day.rests.size
            val minutes = if (reelsOn) app.playbackState.reelMinutesOn(d) else 0
            reelMinutesSum.element += minutes
            // Today's minutes come from live player state and may be null, shown as "–".
            val audioMinutes: Int? = if (d == today) app.soundPlayer.state.value?.minutes
                                     else app.soundPlayer.minutesOn(d)
            listOf(
                d.format(DateTimeFormatter.ofPattern("EEE d MMM")),
                day.water.size.toString() + (if (day.waterSkipped > 0) " (${day.waterSkipped} skip)" else ""),
                formatMealTime(day, zone, timeFmt, BreakType.BREAKFAST),
                formatMealTime(day, zone, timeFmt, BreakType.LUNCH),
                formatMealTime(day, zone, timeFmt, BreakType.DINNER),
                if (reelsOn) "%,d".format(Locale.ENGLISH, minutes) else "–",
                audioMinutes?.toString() ?: "–",
                day.rests.size.toString()
            )
        }

        // ----- lay the PDF out across as many pages as needed --------------------
        val pdf = PdfDocument()
        val numberPaint = Paint().apply { color = Color.rgb(30, 41, 59); textSize = 20f; typeface = Typeface.DEFAULT_BOLD; isAntiAlias = true }
        val textPaint = Paint().apply { color = Color.rgb(51, 65, 85); textSize = 10.5f; isAntiAlias = true }
        val headPaint = Paint(textPaint).apply { typeface = Typeface.DEFAULT_BOLD; color = Color.rgb(15, 23, 42) }
        val rulePaint = Paint().apply { color = Color.rgb(226, 232, 240); strokeWidth = 1f }
        val cardPaint = Paint().apply { color = Color.rgb(240, 249, 236) }
        val columns = listOf("Day" to 70f, "Water" to 72f, "Breakfast" to 60f, "Lunch" to 60f, "Dinner" to 60f, "Steps" to 62f, "Reels min" to 62f, "Eye rests" to 50f)

        // These are Ref holders so startReportPage can swap the current page and move the page
        // number and y in place.
        val pageNumber = Ref.IntRef(); val page = Ref.ObjectRef<PdfDocument.Page?>(); val y = Ref.FloatRef()
        startReportPage(page, pageNumber, pdf, y, numberPaint, who, palName, days, dates, today, textPaint, cardPaint,
            waterCount, waterSkipCount, mealCount, skippedMealCount, restCount, reelsOn, reelMinutesSum, columns, rulePaint, headPaint)
        rows.forEach { row ->
            if (y.element > 776f) {
                startReportPage(page, pageNumber, pdf, y, numberPaint, who, palName, days, dates, today, textPaint, cardPaint,
                    waterCount, waterSkipCount, mealCount, skippedMealCount, restCount, reelsOn, reelMinutesSum, columns, rulePaint, headPaint)
            }
            val c = page.element!!.canvas
            var x = 36f
            // Cells are placed by index into columns, so each row needs exactly as many cells as
            // there are columns (eight here).
            row.forEachIndexed { i, cell -> c.drawText(cell, x, y.element, textPaint); x += columns[i].second }
            y.element += 5f; c.drawLine(36f, y.element, 559f, y.element, rulePaint); y.element += 13f
        }
        // The footer is drawn only once, on whichever page is current after the last row.
        run {
            val c = page.element!!.canvas
            val foot = Paint(textPaint).apply { textSize = 8f; color = Color.GRAY }
            c.drawText("Reel minutes are kept by Android for about a week; older days show –. Made by Screen Pals on your phone.", 36f, 816f, foot)
        }
        // Only the last page is finished here, after its footer is drawn.
        pdf.finishPage(page.element)

        val dir = File(context.cacheDir, "share").apply { mkdirs() }
        val file = File(dir, "ScreenPals-my-report-$today.pdf")
        // The document must be written before close(). The date-based name means a second report
        // on the same day replaces the first file.
        file.outputStream().use { pdf.writeTo(it) }
        pdf.close()
        return file
    }

    // ----- small shared composables and formatters ------------------------------

    /** A theme-coloured [Surface] laid out by [modifier]. */
    @Composable
    fun HorizontalDivider(modifier: Modifier) {
        Surface(modifier = modifier, shape = e0.e_2.a(), color = MaterialTheme.colorScheme.u) {}
    }

    /** "8:16 PM" for a logged meal, "skipped" if the day skipped it, "–" otherwise. */
    fun formatMealTime(day: CareDay, zone: ZoneId, fmt: DateTimeFormatter, type: BreakType): String {
        // The stored time is epoch milliseconds. A logged time wins even if the meal is also
        // marked skipped.
        day.mealTime(type)?.let { return Instant.ofEpochMilli(it.toLong()).atZone(zone).format(fmt) }
        if (day.skippedMeals.contains(type)) return "skipped"
        return "–"
    }

}
