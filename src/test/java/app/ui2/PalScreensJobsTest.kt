package app.ui2

import app.pal.startBackend
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.pal.BackendAddress
import app.pal.PalPrefs
import colony.detect.ColonySegmenter
import colony.detect.MaskedImage
import colony.detect.PixelImage
import com.teldalix.screenpals.MainActivity
import com.teldalix.screenpals.PalsApp
import app.aijob.MediaUploadJob
import app.model.GoingState
import app.model.Trigger
import com.teldalix.screenpals.overlay.OverlayService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSettings
import server.BackendServer
import java.io.File

/** Jobs from the start: home, My pals, the pal page (play, make default, reset) and cutting a picture grid; the grid cut's and the own file's rules. */
@RunWith(RobolectricTestRunner::class)
// Real PNG decoding for the picked picture; the start command's narrow phone, where dialogs settle.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h891dp")
class PalScreensJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: PalsApp = ApplicationProvider.getApplicationContext()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @After fun resetOverlayPermission() = ShadowSettings.setCanDrawOverlays(false)

    @Test fun homeAsksForThePermissionThenPutsThePalOnTheScreenAndLogsWater() {
        open("home")
        tap("Allow Buddy on my screen")
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)
        // The user allows it in the system settings and comes back.
        ShadowSettings.setCanDrawOverlays(true)
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        compose.settle()
        tap("Put Buddy on my screen")
        assertEquals("OverlayService", shadowOf(app).nextStartedService.component!!.shortClassName.substringAfterLast('.'))
        assertTrue((app.appSettings.settings as PalPrefs).palOut)
        tap("💧")
        node("1 of 8").assertExists()
    }

    @Test fun myPalsPicksAndOpensAnotherPalAndRefusesAWrongCode() {
        val server = startBackend(app)
        try {
            open("mypals")
            tap("Joey")
            assertEquals("kangaroo", (app.appSettings.settings as PalPrefs).palId)
            // Tapped again, the active pal opens its page.
            tap("Joey")
            node("Rename").assertExists()
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.settle()
            tap("Have a code?")
            compose.onNode(hasSetTextAction()).performTextInput("WRONG1")
            tap("Validate & Start →")
            waitFor("No partner shop has that code.")
        } finally {
            server.stop()
        }
    }

    @Test fun thePalPageShowsAnotherAnimationSwitchesItOffAndRefusesAnEmptyName() {
        open("pal:kangaroo")
        tap("Make Joey my pal")
        assertEquals("kangaroo", (app.appSettings.settings as PalPrefs).palId)
        // The pager's second page, walking, is picked; switched off, Joey never does it.
        tap("Show this")
        // The switch shows once its row is tapped.
        tap("Joey does this")
        compose.onNode(isToggleable()).performClick()
        compose.settle()
        assertTrue("walk" in app.palGroups.getDisabledActs(app.palGroups.find("kangaroo")!!))
        tap("Rename")
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.settle()
        compose.onNodeWithText("Save").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("Roo")
        tap("Save")
        assertEquals("Roo", app.palGroups.find("kangaroo")!!.name)
    }

    @Test fun playPutsThePalOnTheScreenDoingThePickedAnimationAndStopTakesItOff() {
        ShadowSettings.setCanDrawOverlays(true)
        open("pal:kangaroo")
        tap("Show this")
        tap("Play")
        // The short-lived window that lets the service start from the background goes first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        val started = shadowOf(app).nextStartedService
        assertEquals("kangaroo", (app.appSettings.settings as PalPrefs).palId)
        val service = Robolectric.buildService(OverlayService::class.java, started).create().startCommand(0, 1)
        try {
            // Joey walks because the user asked, not of his own accord.
            assertEquals("walk", (service.get().session!!.state as GoingState).anim)
            assertEquals(Trigger.USER, service.get().session!!.state.kind)
            compose.settle()
            tap("Stop")
            assertEquals(OverlayService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        } finally {
            service.destroy()
        }
    }

    @Test fun makeDefaultBringsBackTheBuiltInAnimationOfABuiltInPal() {
        val joey = app.palGroups.find("kangaroo")!!
        app.palGroups.saveGif(joey, "idle", app.assets.open("pals/puppy/idle.gif").readBytes())
        open("pal:kangaroo")
        tap("Make default")
        assertFalse(app.palGroups.hasAct(joey, "idle"))
        node("Default animation").assertExists()
        node("Back to the built-in animation").assertExists()
    }

    @Test fun resetRemovesAnOwnPalsAnimationThatHasNoBuiltInOne() {
        val rex = app.palGroups.addCustomPal("Rex")
        app.palGroups.saveGif(rex, "idle", app.assets.open("pals/puppy/idle.gif").readBytes())
        open("pal:${rex.id}")
        // An own pal's animation has no built-in one to make default.
        node("Make default").assertDoesNotExist()
        tap("Reset")
        assertFalse(app.palGroups.hasAct(rex, "idle"))
        node("Removed").assertExists()
    }

    @Test fun anOwnFileThatIsNoPictureIsRefusedAndThePalKeepsItsAnimation() {
        val joey = app.palGroups.find("kangaroo")!!
        val notes = File(app.cacheDir, "notes.gif").apply { writeText("not a picture") }
        // What the pal page's "Upload my own" runs with the picked file, off the main thread.
        val refused = runBlocking {
            withContext(Dispatchers.IO, MediaUploadJob(app, joey, "idle", Uri.fromFile(notes), null) as suspend CoroutineScope.() -> Any?)
        }
        assertEquals("That doesn't look like an animation or picture.", refused)
        assertFalse(app.palGroups.hasAct(joey, "idle"))
        assertTrue(app.palGroups.findActSource(joey, "idle") != null)
    }

    @Test fun aPickedGridPictureIsCutIntoFramesAndAFileThatIsNoPictureIsRefused() {
        val notes = File(app.cacheDir, "notes.txt").apply { writeText("not a picture") }
        val grid = File(app.cacheDir, "grid.png")
        grid.outputStream().use {
            Bitmap.createBitmap(gridPixels(), 80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        open("pal:puppy")
        pickForTheGrid(notes)
        waitFor("Couldn't open that picture.")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.settle()
        pickForTheGrid(grid)
        waitFor("Found 2 rows × 2 frames")
        tap("One per row")
        node("Each row becomes its own activity. Tap a row to preview it.").assertExists()
    }

    @Test fun theGridCutFollowsTheChosenGridAndRefusesOneThatDoesNotFit() {
        val layout = mutableStateListOf<String?>()
        val rows = mutableIntStateOf(2)
        val perRow = mutableIntStateOf(2)
        val cells = mutableStateOf<List<*>?>(null)
        val frames = mutableStateOf<List<List<ImageBitmap>>>(emptyList())
        val message = mutableStateOf("")
        val oneActPerRow = mutableStateOf(true)
        val previewRow = mutableIntStateOf(3)
        val loader = GridLoader(
            layout, mutableStateOf<MaskedImage?>(ColonySegmenter.foreground(PixelImage(80, 80, gridPixels()))),
            mutableStateOf(false), rows, perRow, cells, frames, message, "walk", oneActPerRow, previewRow,
        )
        runBlocking { loader.invoke(this) }
        assertEquals("Found 2 rows × 2 frames", message.value)
        assertEquals(listOf(2, 2), frames.value.map { it.size })
        // One name per row, the act's on the first; the previewed row stays inside the rows.
        assertEquals(listOf("walk", null), layout.toList())
        assertEquals(1, previewRow.intValue)
        // Four frames in one row cut through every blob: refused, and one row is one activity.
        rows.intValue = 1
        perRow.intValue = 4
        runBlocking { loader.invoke(this) }
        assertEquals("That grid doesn't fit this picture. Try other numbers.", message.value)
        assertNull(cells.value)
        assertEquals(listOf("walk"), layout.toList())
        assertEquals(false, oneActPerRow.value)
        assertEquals(0, previewRow.intValue)
    }

    // A 2x2 sheet: 40x40 tiles on light grey, each with a 16x20 blob of its own colour.
    private fun gridPixels(): IntArray {
        val colors = intArrayOf(0xFFD03020.toInt(), 0xFF2060C0.toInt(), 0xFF30A040.toInt(), 0xFF805010.toInt())
        return IntArray(80 * 80) { i ->
            val x = i % 80
            val y = i / 80
            if (x % 40 in 12 until 28 && y % 40 in 10 until 30) colors[y / 40 * 2 + x / 40] else 0xFFEEEEEE.toInt()
        }
    }

    // The system picker the button opens answers with [file].
    private fun pickForTheGrid(file: File) {
        tap("Cut it from a picture grid")
        scenario.onActivity {
            val shadow = shadowOf(it)
            shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        compose.settle()
    }

    private fun open(route: String) {
        scenario = compose.open(app, route)
    }

    private fun node(text: String) = compose.onNodeWithText(text, useUnmergedTree = true)

    // Scrolled into view first when it lies outside the screen; the scroll settles only while the clock runs.
    private fun tap(text: String) {
        val target = node(text)
        if (runCatching { target.assertIsDisplayed() }.isFailure) {
            compose.mainClock.autoAdvance = true
            try { target.performScrollTo() } finally { compose.mainClock.autoAdvance = false }
        }
        target.performClick()
        compose.settle()
    }

    // The app's own threads (the server, the picture's decoding) answer on the main looper.
    private fun waitFor(text: String) {
        repeat(50) {
            if (runCatching { node(text).assertExists() }.isSuccess) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            compose.settle()
        }
        node(text).assertExists()
    }
}
