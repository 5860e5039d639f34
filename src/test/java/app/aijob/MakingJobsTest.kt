/*
 * Runs pal making end to end against a local BackendServer under Robolectric. Each test points the
 * app's backend address at the server, gives a pal a drawn character picture, and saves a job of
 * acts. It then starts or retries making and drives the main looper until no part is pending.
 * Finally it checks each part's status, the saved GIFs, the finishing notification or the server's
 * error text. Native graphics mode makes the Bitmap drawing and JPEG compression produce real
 * pixels.
 */
package app.aijob

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.pal.BackendAddress
import com.teldalix.screenpals.PalsApp
import com.teldalix.screenpals.ai.MakingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.pal.giveForTests
import server.BackendServer
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MakingJobsTest {
    private val app: PalsApp = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before fun start() {
        server = BackendServer.start()
        // commit writes synchronously, so the server's address is stored before any making starts.
        app.getSharedPreferences("backend", Context.MODE_PRIVATE).edit()
            .putString(BackendAddress.KEY_BASE_URL, server.baseUrl()).commit()
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Gives the active network the internet and validated capabilities, for the network check
        // that making passes before it starts an act.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }

    @After fun stop() = server.stop()

    /** A pal with a character picture: a red disc on white. */
    private fun palWithPicture(): app.pal.Pal {
        val pal = app.palGroups.addCustomPal("Rex")
        val bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawCircle(128f, 128f, 80f, Paint().apply { color = Color.RED })
        }
        // saveImage takes JPEG bytes, so the drawn bitmap is compressed at quality 90 first.
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        app.makingJobs.saveImage(pal, jpeg, true)
        return pal
    }

    /** Runs the main looper (the making loop's delays) while the backend answers on its own threads. */
    private fun runUntil(done: () -> Boolean) {
        // The limit is wall-clock time, not looper time, so a job that never finishes ends the
        // wait and fails the later assertions.
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each pass advances the main looper's clock by one second and runs what is due, then
            // sleeps 20 ms of real time so the server threads can answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }
    }

    /**
     * Holds only once a job exists and reports nothing pending: with no job the left side is null,
     * which is not false, so runUntil keeps waiting.
     */
    private fun over() = app.makingJobs.jobState.value?.hasPending() == false

    @Test fun twoAnimationsAreMadeInTheServiceAndSavedAsGifs() {
        // Grants the "maker" purchase on the server first; the credits test leaves this out and so
        // fails.
        server.giveForTests(app.backend, "maker")
        val pal = palWithPicture()
        // What startJob does with the acts chosen on screen (its parameter type is a Compose collection).
        app.makingJobs.saveJob(AiJob(pal.id, pal.name, listOf(AiJobItem("happy"), AiJobItem("walk"))))
        app.makingJobs.startMaking()
        // startMaking only records the service start under Robolectric, so the test builds
        // MakingService from that intent and runs its start command itself.
        val started = shadowOf(app).nextStartedService
        assertEquals(MakingService::class.java.name, started.component!!.className)
        Robolectric.buildService(MakingService::class.java, started).create().startCommand(0, 1)
        runUntil(::over)

        val job = app.makingJobs.jobState.value!!
        assertEquals(listOf(PartStatus.DONE, PartStatus.DONE), job.items.map { it.state })
        for (act in listOf("happy", "walk")) {
            // Each act's file is read back as a GIF and must hold at least two frames, so it is an
            // animation and not a still.
            val gif = app.palGroups.findActFile(pal, act)!!
            val reader = ImageIO.getImageReadersByFormatName("gif").next()
            reader.input = ImageIO.createImageInputStream(gif)
            assertTrue(reader.getNumImages(true) >= 2)
        }
        // The finishing notification is looked up by its id, 4102, and its title must name the
        // pal.
        val done = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(4102)
        assertEquals("Rex is ready! \ud83c\udf89", done.extras.getString("android.title"))
    }

    @Test fun aFailedItemIsMadeOnRetry() {
        server.giveForTests(app.backend, "maker")
        val pal = palWithPicture()
        // The saved job's only item is already FAILED with an error, so retryFailed alone, with no
        // startMaking, must remake it.
        app.makingJobs.saveJob(AiJob(pal.id, pal.name, listOf(AiJobItem("happy", PartStatus.FAILED, "Server error"))))
        app.makingJobs.retryFailed()
        runUntil(::over)
        assertEquals(PartStatus.DONE, app.makingJobs.jobState.value!!.items.single().state)
    }

    @Test fun aJobStartedWhileAnotherIsMadeGetsItsOwnActMade() {
        server.giveForTests(app.backend, "maker")
        val first = palWithPicture()
        app.makingJobs.saveJob(AiJob(first.id, first.name, listOf(AiJobItem("happy"))))
        app.makingJobs.startMaking()
        // Past the network check: the first pal's act is being made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val second = palWithPicture()
        app.makingJobs.saveJob(AiJob(second.id, second.name, listOf(AiJobItem("happy"))))
        app.makingJobs.startMaking()
        // over() could already hold on the first job's state, so the wait also needs the second
        // pal's act file.
        runUntil { over() && app.palGroups.findActFile(second, "happy") != null }
        // The job state now belongs to the second pal, and its single item is done.
        assertEquals(second.id, app.makingJobs.jobState.value!!.palId)
        assertEquals(PartStatus.DONE, app.makingJobs.jobState.value!!.items.single().state)
        assertTrue(app.palGroups.findActFile(second, "happy") != null)
    }

    @Test fun tooFewCreditsFailTheJobWithTheServersMessage() {
        val pal = palWithPicture()
        // A new device has no credits.
        app.makingJobs.saveJob(AiJob(pal.id, pal.name, listOf(AiJobItem("happy"), AiJobItem("walk"))))
        app.makingJobs.startMaking()
        runUntil(::over)
        val items = app.makingJobs.jobState.value!!.items
        assertEquals(listOf(PartStatus.FAILED, PartStatus.FAILED), items.map { it.state })
        // The item keeps the server's own error text, and both items fail.
        assertEquals("Not enough credits: this needs 1.", items.first().error)
    }
}
