package com.teldalix.screenpals.wallpaper

import android.app.WallpaperManager
import android.content.Context
import android.service.wallpaper.WallpaperService
import app.pals.wallpaper.PalWallpaperEngine

/** The live wallpaper: the pal walks on the chosen scene (see [PalWallpaperEngine]). */
class PalWallpaper : WallpaperService() {

    override fun onCreateEngine(): Engine = PalWallpaperEngine(this)

    companion object {
        /** The scenes the lock-screen setup offers, as (id, label); pictures are `scenes/<id>.webp`. */
        val scenes = listOf("leaf" to "Leaf", "sky" to "Sky", "tangerine" to "Tangerine", "grape" to "Grape")

        /** The pal's states that suit a wallpaper: no app, call or timer reactions. */
        val wallpaperActions = setOf(
            "idle", "walk", "sit", "sleep", "bike", "happy", "dance", "music", "coffee", "water", "pizza",
            "workout", "sad", "tired", "sunny", "cold", "humid", "umbrella",
        )

        /** Whether this app's wallpaper is the one set now. */
        fun isLiveWallpaperActive(context: Context): Boolean =
            WallpaperManager.getInstance(context).wallpaperInfo?.packageName == context.packageName
    }
}
