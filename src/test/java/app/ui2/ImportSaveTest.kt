/*
 * Runs ImportSaveAction directly, without a screen, for the puppy pal and a two-frame cut. It
 * judges the outcome by the pal's acts, the latest toast, the leave callback and the saving flag.
 * save() builds the many state holders the action takes, so each test varies only the split flag
 * and the row names.
 */
package app.ui2

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.model.ActivityStatuses
import app.services.AppServices
import colony.detect.PixelImage
import colony.detect.Tempo
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job: frames cut on the import screen are saved as one of the pal's animations. */
@RunWith(RobolectricTestRunner::class)
class ImportSaveTest {
    private val context = ApplicationProvider.getApplicationContext<PalsApp>()
    private val app = AppServices.from(context)
    private val puppy = app.palGroups.find("puppy")!!
    // One row of two 4x4 frames, as the grid cut hands them over.
    private val cut = listOf(List(2) { n -> PixelImage(4, 4, IntArray(16) { 0xFF000000.toInt() or (n * 0x70) }) })

    private fun save(split: Boolean, rowNames: List<String?>): Boolean {
        // Set only when the action calls its leave callback, so it stands for a save that went
        // through.
        var left = false
        val saving = mutableStateOf(false)
        runBlocking {
            ImportSaveAction(
                puppy, this, mutableStateOf<List<*>?>(cut), saving, mutableStateOf(""), context, { left = true },
                mutableStateOf(split), mutableStateListOf(*rowNames.toTypedArray()), mutableStateOf("dance"), app,
                mutableStateOf(Tempo.NORMAL), mutableStateOf<Boolean?>(null),
            ).invoke()
        }
        // Whether the save succeeded or was refused, saving must be false again once invoke
        // returns.
        assertFalse(saving.value)
        return left
    }

    @Test fun theCutFramesBecomeThePalsAnimation() {
        assertTrue(save(split = false, rowNames = emptyList()))
        assertTrue(app.palGroups.hasAct(puppy, "dance"))
        assertEquals("Saved: " + ActivityStatuses.getDisplayName("dance"), ShadowToast.getTextOfLatestToast())
    }

    @Test fun rowsWithoutAnActivityAreNotSaved() {
        // With split on, the only row has a null name, so nothing is saved and the screen is not
        // left.
        assertFalse(save(split = true, rowNames = listOf(null)))
        assertEquals("Pick an activity for at least one row", ShadowToast.getTextOfLatestToast())
    }
}
