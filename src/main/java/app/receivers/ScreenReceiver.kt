package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.pals.wallpaper.PalWallpaperEngine

/** Screen on/off and unlock: the wallpaper redraws, since the pal shows or hides with the keyguard. */
class ScreenReceiver(private val engine: PalWallpaperEngine) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        engine.drawFrame()
    }
}
