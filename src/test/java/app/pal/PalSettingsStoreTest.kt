/*
 * Checks PalSettingsStore in two ways. A change made through updateSettings shows at once and is
 * read back by a second store on the same context. Stored values that are out of range, or that
 * name a pal no longer offered, read back as allowed ones.
 */
package app.pal

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PalSettingsStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test fun aChangeIsPublishedAndReadBackByANewStore() {
        val store = PalSettingsStore(context)
        store.updateSettings { (it as PalPrefs).copy(waterEvery = 45, myLines = listOf("Hi!", "Drink up")) }
        assertEquals(45, store.settings.waterEvery)

        val again = PalSettingsStore(context).settings
        assertEquals(45, again.waterEvery)
        assertEquals(listOf("Hi!", "Drink up"), again.myLines)
    }

    @Test fun storedValuesOutsideTheirBoundsAndRetiredPalsReadBackAsAllowedOnes() {
        PalSettingsStore(context).updateSettings { (it as PalPrefs).copy(sizeDp = 500, reelGoal = 1, palId = "cat") }

        val again = PalSettingsStore(context).settings
        // A size of 500 dp is held to 220, a goal of 1 is raised to 5, and the unknown pal id
        // falls back to "puppy".
        assertEquals(220, again.sizeDp)
        assertEquals(5, again.reelGoal)
        assertEquals("puppy", again.palId)
    }
}
