package app.pals.wallpaper

import android.app.Application
import android.app.WallpaperManager
import androidx.test.core.app.ApplicationProvider
import app.pal.PalPrefs
import app.services.AppServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PalWallpaperEngineTest {
    @Test fun visibleWallpaperDrawsThePalWithItsGreetingUnlessKeptOffHome() {
        val surface = MadeUpSurface(320, 640).apply { show() }
        val last = surface.frames.last()
        val scene = "picture 320x640 at 0,0" // the chosen scene (leaf), scaled to cover the surface
        assertEquals(scene, last.first())
        assertTrue(last.toString(), last.any { it.startsWith("picture 48x48") }) // the pal's placeholder picture
        assertTrue(last.toString(), last[last.indexOf("bubble") + 1].length > 2)

        // On the home screen alone, with the pal kept off home, only the scene is drawn (the plain colour until it is loaded).
        val context = ApplicationProvider.getApplicationContext<Application>()
        AppServices.from(context).appSettings.updateSettings { (it as PalPrefs).copy(onHome = false) }
        val home = MadeUpSurface(320, 640).apply { show(WallpaperManager.FLAG_SYSTEM, 500) }
        assertEquals(listOf(scene), home.frames.flatten().distinct() - "colour #FFCFEBC4")
    }
}
