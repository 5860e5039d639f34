/*
 * Drives the "ai" route of MainActivity against a local backend server, which is started before
 * each test and stopped after it. Robolectric's connectivity shadow reports a validated internet
 * network. The first test feeds two generated photos through the picker result, names the pal, and
 * is refused with no credits. Once credits are granted, it checks the made pal, its GIF
 * animations, the single saved picture, and a later animation added to the same pal. The second
 * test retries a seeded failed job, and the third feeds unreadable bytes to jpegBytes and
 * decodedPicture.
 */
package app.ui2

import app.pal.giveForTests
import app.pal.startBackend
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.AnimatedImageDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.aijob.AiJob
import app.aijob.AiJobItem
import app.aijob.PartStatus
import app.images.PalImageLoader
import app.pal.BackendAddress
import app.pal.ImageData
import com.teldalix.screenpals.MainActivity
import com.teldalix.screenpals.PalsApp
import com.teldalix.screenpals.ai.MakingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.BackendServer
import java.io.File
import java.time.Duration

/** Job: make a pal from two photos on the "ai" route, its animations made in the background; more for it; the retry. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h891dp")
class AiScreenTest {
    /**
     * The rule launches no activity itself; each test opens MainActivity through open(), which
     * also sets scenario.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app: PalsApp = ApplicationProvider.getApplicationContext()
    /**
     * Set in online() before every test and stopped in stop(), so no test creates or stops its own
     * server.
     */
    private lateinit var server: BackendServer
    private lateinit var scenario: ActivityScenario<MainActivity>

    /**
     * Gives the active network both INTERNET and VALIDATED, so code that reads the active
     * network's capabilities sees a working connection before any screen opens.
     */
    @Before fun online() {
        server = startBackend(app)
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }

    @After fun stop() = server.stop()

    @Test fun twoPhotosBecomeAPalWithTwoAnimationsAndMoreAreAddedToIt() {
        // Two 64x64 single-colour PNGs in the cache dir: photo0.png red, photo1.png blue.
        val photos = listOf(Color.RED, Color.BLUE).mapIndexed { i, color ->
            File(app.cacheDir, "photo$i.png").apply {
                outputStream().use { Bitmap.createBitmap(IntArray(64 * 64) { color }, 64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        open("ai")
        tap("Pick photos")
        scenario.onActivity {
            val uris = photos.map { Uri.fromFile(it) }
            // The clip carries both URIs, the first through newRawUri and the second as an added
            // item, as a multi-pick answer does; the intent's data is also the first URI.
            val clip = ClipData.newRawUri(null, uris[0]).apply { addItem(ClipData.Item(uris[1])) }
            // Answers the activity that "Pick photos" started for a result, so the tap must come
            // first or nextStartedActivityForResult has nothing to answer.
            shadowOf(it).receiveResult(shadowOf(it).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uris[0]).also { it.clipData = clip })
        }
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Rex")
        tap("These are my photos, or I have permission to use them.")
        tap("Draw my character ✨")
        waitUntil { exists("Choose animations") }
        tap("Choose animations")
        // The drawing was free; a new user has no credits, so none is picked and the picked ones are refused.
        assertTrue(exists("Pick at least one animation."))
        tap("idle")
        tap("happy")
        assertTrue(exists("That's 2 animations but you have 0 credits. Untick some, or get more:"))
        tap("Make my pal · 2 animations")
        // No job is recorded when the credits fall short, so jobState is still null.
        assertNull(app.makingJobs.jobState.value)
        // Pal maker, got through a code: its 28 credits cover them.
        server.giveForTests(app.backend, "maker")
        // The credit grant reaches the screen asynchronously, so the refusal line is awaited
        // instead of asserted right away.
        waitUntil { !exists("That's 2 animations but you have 0 credits. Untick some, or get more:") }
        tap("Make my pal · 2 animations")
        waitUntil { exists("All done! 🎉") }
        // The making runs in MakingService, which is the next service the app started.
        assertEquals(MakingService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // The made pal is looked up by the job's palId, not by its name.
        val pal = app.palGroups.find(app.makingJobs.jobState.value!!.palId)!!
        assertEquals("Rex", pal.name)
        // Each animation plays as a GIF decoded from its file, as the pal's page decodes it.
        for (act in listOf("happy", "idle")) {
            assertTrue(PalImageLoader.loadDrawable(app, app.palGroups.findActSource(pal, act)!!, true) is AnimatedImageDrawable)
        }
        // single() also asserts that exactly one row was inserted into the content resolver for
        // this pal.
        val saved = shadowOf(app.contentResolver).insertStatements.single().contentValues
        assertEquals("Rex - look.jpg", saved.getAsString("_display_name"))
        // Rex's page offers more with the credits left; they are made for Rex, not for a new pal.
        val palCount = app.palGroups.pals.size
        tap("Finalise next pal →")
        assertFalse(exists("No credits yet: get some in the Store, or use a code."))
        tap("Try 4 weather moods")
        tap("umbrella")
        tap("Make my pal · 1 animation")
        // Waits for a job on the same pal id that contains an umbrella item and has nothing
        // pending, rather than just for the done text.
        waitUntil { app.makingJobs.jobState.value?.let { it.palId == pal.id && it.items.any { i -> i.act == "umbrella" } && !it.hasPending() } == true }
        // An unchanged count shows that the extra animation went to Rex and did not create a new
        // pal.
        assertEquals(palCount, app.palGroups.pals.size)
        assertTrue(app.palGroups.hasAct(pal, "umbrella"))
        // Still one insert: making more animations saves no further picture.
        assertEquals(1, shadowOf(app.contentResolver).insertStatements.size)
    }

    @Test fun theMakingScreenRetriesAFailedAnimation() {
        server.giveForTests(app.backend, "maker")
        val pal = app.palGroups.addCustomPal("Rex")
        val picture = java.io.ByteArrayOutputStream().also {
            // i % 128 is x and i / 128 is y, so pixels within radius 40 (40² = 1600) of (64, 64)
            // are red: a red disc on white, saved as JPEG at quality 90.
            Bitmap.createBitmap(IntArray(128 * 128) { i -> if ((i % 128 - 64) * (i % 128 - 64) + (i / 128 - 64) * (i / 128 - 64) < 1600) Color.RED else Color.WHITE },
                128, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        app.makingJobs.saveImage(pal, picture.toByteArray(), true)
        // The seeded job has a single FAILED part, which the screen reads when it opens.
        app.makingJobs.saveJob(AiJob(pal.id, pal.name, listOf(AiJobItem("happy", PartStatus.FAILED, "Server error"))))
        open("ai")
        assertTrue(exists("Finished, with 1 to retry"))
        tap("Retry")
        waitUntil { exists("All done! 🎉") }
        // The retried part is the job's only item and is now DONE.
        assertEquals(PartStatus.DONE, app.makingJobs.jobState.value!!.items.single().state)
    }

    @Test fun aDrawingThatCantBeReadIsReviewedWithoutAPicture() = kotlinx.coroutines.runBlocking {
        // The server's drawing as the review step builds it (PhotoLoadCoroutine): bytes that are no picture.
        val unreadable = ImageData(byteArrayOf(1, 2, 3), 1, 1, emptyList(), emptyList())
        // Each call returns a function of the coroutine scope, run here with the runBlocking
        // scope; both must give null for bytes that decode to no picture.
        assertNull(jpegBytes(unreadable)(this))
        assertNull(decodedPicture(unreadable)(this))
    }

    private fun open(route: String) {
        scenario = compose.open(app, route)
    }

    /**
     * Uses the unmerged tree so text inside merged parents is found; it reports absence as false
     * instead of throwing.
     */
    private fun exists(text: String) = runCatching { compose.onNodeWithText(text, useUnmergedTree = true).assertExists() }.isSuccess

    // Scrolled into view first when it lies outside the screen; the scroll settles only while the clock runs.
    private fun tap(text: String) {
        val target = compose.onNodeWithText(text, useUnmergedTree = true)
        if (runCatching { target.assertIsDisplayed() }.isFailure) {
            // The clock goes back to manual in finally, even if the scroll throws, so later steps
            // stay in control of time.
            compose.mainClock.autoAdvance = true
            try { target.performScrollTo() } finally { compose.mainClock.autoAdvance = false }
        }
        target.performClick()
        compose.settle()
    }

    // The server answers on its own threads; the making loop's delays run on the main looper.
    private fun waitUntil(done: () -> Boolean) {
        // Up to 120 rounds of a 50 ms sleep plus one second of main-looper time, about 6 s real
        // and 120 s looper time in all. Then the final assertTrue fails the test.
        repeat(120) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            compose.settle()
        }
        assertTrue(done())
    }
}
