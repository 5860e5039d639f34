package app.ui2

import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.teldalix.screenpals.PalsApp
import com.teldalix.screenpals.wallpaper.PalWallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.time.LocalDate
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.internal.Ref

val imageMimeTypes = arrayOf("image/gif", "image/webp", "image/png", "image/jpeg")

/**
 * Lock screen setup: pick a wallpaper scene (or a photo) for the pal, drag the pal to their spot,
 * and set the lock screen size, speech bubbles and strolling.
 * [refreshKey] re-checks whether our wallpaper is the current one whenever it changes.
 */
@Composable
fun showLockScreenSetup(name: String, refreshKey: Int) {
    val ctx = LocalContext.current
    val app = remember { PalsApp.from(ctx) }
    val s by app.repo.settings.collectAsState()
    // Whether our wallpaper is active is only checked again when refreshKey changes, not on every
    // recomposition.
    val onLockNow = remember(refreshKey) { PalWallpaper.isLiveWallpaperActive(ctx) }
    val wallFile = remember { File(ctx.filesDir, "wall.jpg") }
    // The picker returns null when the user backs out, and that leaves the current photo as it is.
    val photoPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) app.repo.setWallPhoto(ctx, uri, wallFile)
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        ToneLabelText("🔒 Lock screen")
        Spacer(modifier = Modifier.weight(1f))
        if (onLockNow) ToneLabel("✓ On", tone = ToneColors.Leaf)
    }
    Text(
        if (onLockNow) "$name strolls on your lock screen. Pick a scene for them:"
        else "No app can walk over the lock screen, but $name can live in your lock screen wallpaper. Pick a scene:",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
    // These pictures share their order with PalWallpaper.scenes, so an index into one also works
    // for the other.
    val scenePics = PalWallpaper.scenes.map { loadImage("scenes/${it.first}.webp") }
    // the saved wallpaper photo, loaded again whenever the chosen scene changes
    val photo by produceState<ImageBitmap?>(null, s.wallScene) {
        value = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(wallFile.path)?.asImageBitmap() }
    }
    Row(
        Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        PalWallpaper.scenes.forEachIndexed { i, (id, label) ->
            StepRow(label, scenePics[i], s.wallScene == id) { app.repo.setBg(id) }
        }
        // Any scene id starting with "photo" counts as the user's own photo.
        StepRow("My photo", photo, s.wallScene.startsWith("photo"), "📷") {
            photoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }
    Text(
        "Their spot",
        Modifier.fillMaxWidth(),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleSmall,
    )
    Text(
        "Android doesn't let anyone move things on the lock screen itself, so drag $name to their spot here.",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
    // the background to perch on: the chosen scene (the first one if it is unknown), or the photo
    val perchBmp = if (!s.wallScene.startsWith("photo")) {
        // indexOfFirst gives −1 for an unknown id, and the coercion turns that into the first
        // scene.
        scenePics[PalWallpaper.scenes.indexOfFirst { it.first == s.wallScene }.coerceAtLeast(0)]
    } else {
        photo
    }
    val pal = remember(s.palId) { app.catalog.find(s.palId) }
    // The slider edits a local copy and saves it only when the drag finishes. This copy is reset
    // whenever the stored size changes.
    var lockSize by remember(s.lockSizeDp) { mutableFloatStateOf(s.lockSizeDp.toFloat()) }
    // the pal's idle pose, or its first pose when it has no idle one
    val pose = remember(pal) {
        if (pal != null) {
            app.catalog.pose(pal, "idle")
                ?: app.catalog.poseNames(pal).firstOrNull()?.let { app.catalog.pose(pal, it) }
        } else {
            null
        }
    }
    // The lock screen shows bubbles only while the global speech setting and the lock screen
    // setting are both on.
    val talkLock = s.talk && s.lockTalk
    renderBuddyCard(
        perchBmp, pose, s.lockX, s.lockY, lockSize.toInt(),
        if (talkLock) "Hi " + (s.userName.ifBlank { "there" }) + "! 👋" else null,
    ) { x, y -> app.repo.setLockPos(x, y) }
    Text("Size on the lock screen", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
    Slider(
        value = lockSize,
        onValueChange = { lockSize = it },
        valueRange = 72f..320f,
        onValueChangeFinished = { app.repo.setLockSize(lockSize.toInt()) },
    )
    Row {
        Text("Small", Modifier.weight(1f), style = MaterialTheme.typography.labelMedium)
        Text("Big", style = MaterialTheme.typography.labelMedium)
    }
    Text(
        "Its own size: the home screen keeps the size you set for it.",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
    val talkHelp = if (!s.talk) "Speech bubbles are off in Settings → On screen." else
        "Hellos, little lines and your own messages. Anyone who sees your lock screen can read them."
    SwitchRow("Speech bubbles on the lock screen", talkHelp, talkLock) { v -> app.repo.setLockTalk(v) }
    val walk = s.lockWalk
    val walkHelp = name + if (walk) " walks along at that height" else " stays right where you put them"
    SwitchRow("Stroll from side to side", walkHelp, walk) { v -> app.repo.setLockWalk(v) }
    if (onLockNow) {
        Text(
            "To take $name off the lock screen, just pick another wallpaper.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        TextButton(onClick = { openWallpaperPicker(ctx) }) { Text("Pick another wallpaper") }
    } else {
        ToneButton(
            onClick = { setLockWallpaper(app, ctx, name) },
            modifier = Modifier.fillMaxWidth(),
            tone = ToneColors.Sky,
        ) { Text("Put $name on my lock screen") }
        Text(
            "When your phone asks, choose “Lock screen” (or “Home and lock screens”). A few phones keep their own lock screen and won't show it.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

// Finishes the current report page and starts the next one. The first page also gets the title,
// the period line and the summary box; every page gets the column headings and a rule below them.
fun startReportPage(
    page: Ref.ObjectRef<PdfDocument.Page?>, pageNo: Ref.IntRef, doc: PdfDocument, y: Ref.FloatRef,
    title: Paint, name: String, pal: String, days: Int, stamps: ArrayList<*>,
    today: LocalDate, norm: Paint, box: Paint, water: Ref.IntRef, wReq: Ref.IntRef,
    meals: Ref.IntRef, mealReq: Ref.IntRef, eyes: Ref.IntRef, stepsOn: Boolean, steps: Ref.IntRef,
    cast: List<Pair<String, Float>>, line: Paint, dim: Paint,
) {
    // A PdfDocument allows only one open page at a time, so the current page is finished before
    // the next one starts. On the first call the page is null and nothing is finished.
    page.element?.let { doc.finishPage(it) }
    pageNo.element++
    val pi = PdfDocument.PageInfo.Builder(595, 842, pageNo.element).create()
    page.element = doc.startPage(pi)
    // The 36-point margin matches the right edge of 559 (595 − 36) used for the box and the rule.
    y.element = 36f
    val cv = page.element!!.canvas
    if (pageNo.element == 1) {
        cv.drawText("Screen Pals · My report", 36f, y.element + 18, title)
        y.element += 34
        // The stamps list must not be empty, because first() throws on an empty list.
        cv.drawText("$name with $pal · last $days days (${stamps.first()} to $today)", 36f, y.element, norm)
        val top = y.let { it.element += 22; it.element }
        cv.drawRect(36f, top, 559f, top + 54f, box)
        // Days must be above zero for the averages, for example 21 glasses over 7 days gives "avg
        // 3.0". The word "reminder" stays singular only when exactly one was skipped.
        cv.drawText("Water: ${water.element} glasses (avg %.1f a day), ${wReq.element} ${"reminder".let { if (wReq.element == 1) it else "reminders" }} skipped".format(water.element.toDouble() / days), 46f, y.element + 16, norm)
        cv.drawText("Meals: ${meals.element} eaten, ${mealReq.element} skipped · Eye rests: ${eyes.element}", 46f, y.element + 31, norm)
        // Integer division truncates the daily average and throws if days is zero. Locale.ENGLISH
        // keeps the grouping as commas on every phone, for example 12345 prints as "12,345".
        cv.drawText(if (stepsOn) "Steps: %,d in all (avg %,d a day)".format(Locale.ENGLISH, steps.element, steps.element / days) else "Steps: not counted on this phone", 46f, y.element + 46, norm)
        // Moves past the 54-point summary box plus a 16-point gap.
        y.element += 70f
    }
    var x = 36f
    // Each pair is a column heading and its width, so x moves to the left edge of the next column.
    for ((n, w) in cast) { cv.drawText(n, x, y.element, dim); x += w }
    y.element += 6
    cv.drawLine(36f, y.element, 559f, y.element, line)
    y.element += 14
}
