package com.teldalix.screenpals.overlay

import android.content.Intent
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import app.overlay.pictures.OverlayHelper

/**
 * The Quick Settings tile that hides the pal (the settings offer to add it, SettingsLauncher
 * kind 7): it shows as active while the pal is on screen, and a tap hides the pal for the
 * screenshot seconds, as the Hide button does.
 */
class QuickHideTile : TileService() {

    override fun onStartListening() {
        showState()
    }

    override fun onClick() {
        if (OverlayService.isRunningFlow.value) OverlayHelper.startOverlayService(this, Intent("com.example.screenpals.HIDE"))
        showState()
    }

    private fun showState() {
        val tile = qsTile ?: return
        tile.state = if (OverlayService.isRunningFlow.value) Tile.STATE_ACTIVE else Tile.STATE_INACTIVE
        tile.updateTile()
    }
}
