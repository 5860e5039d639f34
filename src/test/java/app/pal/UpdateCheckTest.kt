/*
 * Checks SessionConfigFetcher's release lookup against a local BackendServer. Nothing is offered
 * before a release is published, or when there is no backend address. A published "1.1" release
 * comes back with its version name and notes.
 */
package app.pal

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateCheckTest {
    /**
     * The server is started for each test instance, and its address is set before any fetcher is
     * built.
     */
    private val server = BackendServer.start().also { BackendAddress.baseUrl = it.baseUrl() }

    @After fun stop() = server.stop()

    @Test fun onlyAReleaseNewerThanTheAppIsOffered() {
        assertNull(SessionConfigFetcher().fetchLatestVersion())

        server.publishRelease("1.1", 71, listOf("Pals wave back"))
        val latest = SessionConfigFetcher().fetchLatestVersion()!!
        assertEquals("1.1", latest.versionName)
        assertEquals(listOf("Pals wave back"), latest.notes)
    }

    @Test fun noBackendAddressMeansNoOffer() {
        // With the address cleared, the fetch must return null even though the server holds a
        // release.
        BackendAddress.baseUrl = null
        server.publishRelease("1.1", 71, emptyList())
        assertNull(SessionConfigFetcher().fetchLatestVersion())
    }
}
