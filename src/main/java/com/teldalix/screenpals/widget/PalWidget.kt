package com.teldalix.screenpals.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import app.ui2.ScreenActions
import kotlin.concurrent.thread

/** Home-screen widget; each update runs on its own background thread. */
class PalWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, manager: AppWidgetManager, ids: IntArray) {
        val pending = goAsync() // keeps the broadcast open while the update thread runs
        // The PendingResult goes to the thread's block, and the broadcast stays open until it is
        // finished.
        thread(name = "pal-widget", block = ScreenActions(this, pending, context, manager, ids))
    }

}
