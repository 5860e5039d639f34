/*
 * Checks PalRepository's list of pals: the four built-ins come first, then custom pals in the
 * order they are added. Names are trimmed, cut to 24 characters and never left blank, and a
 * built-in pal renamed to blank gets its own name back. Each built-in has a readable packaged idle
 * animation, while a new custom pal has none.
 */
package app.pal

import android.app.Application
import android.graphics.BitmapFactory
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PalRepositoryTest {
    private val store = PalRepository(ApplicationProvider.getApplicationContext<Application>())

    @Test fun ownPalsAreAddedRenamedAndDeletedBesideTheBuiltIns() {
        // Leading and trailing spaces are trimmed, so this reads back as "Mochi".
        val own = store.addCustomPal("  Mochi ")
        // Updating an id not yet in the list adds it after Mochi.
        store.updateCustomPal("partner_cafe", "Cafe Cat", "cafe")
        assertEquals(listOf("Buddy", "Joey", "Clover", "Pandu", "Mochi", "Cafe Cat"), store.pals.map { it.name })
        val before = store.version.value
        store.renamePal(own.id, "Sir Fluffington the Third!")
        // The name is cut to its first 24 characters: "Sir Fluffington the Thir".
        assertEquals("Sir Fluffington the Thir", store.find(own.id)!!.name)
        assertTrue(store.version.value > before)
        store.removePal("partner_cafe")
        assertNull(store.find("partner_cafe"))
        // Removing it leaves the four built-ins and Mochi.
        assertEquals(5, store.pals.size)
    }

    @Test fun anEmptyNameIsRefused() {
        val pal = store.addCustomPal("Mochi")
        store.renamePal(pal.id, "   ")
        assertEquals("Mochi", store.find(pal.id)!!.name)
        // A built-in pal goes back to its own name.
        store.renamePal("puppy", "Rex")
        store.renamePal("puppy", "")
        assertEquals("Buddy", store.find("puppy")!!.name)
    }

    @Test fun builtInPalsShowTheirPackagedAnimations() {
        for (pal in PalRepository.defaultPals) {
            val source = store.findActSource(pal, "idle")
            assertNotNull(pal.id, source)
            val picture = store.openStream(source!!).use { BitmapFactory.decodeStream(it) }
            assertTrue(pal.id, picture.width > 0)
        }
        // A new custom pal has no idle source until one is made.
        assertNull(store.findActSource(store.addCustomPal("Mochi"), "idle"))
    }
}
