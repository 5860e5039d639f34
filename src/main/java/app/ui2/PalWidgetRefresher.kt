/*
 * Runs as a suspend call and ignores the scope it receives. Kind 0 summarizes today and syncs kept
 * days, kind 1 only summarizes, and any other kind re-renders the placed PalWidget instances.
 */
package app.ui2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import com.teldalix.screenpals.PalsApp
import com.teldalix.screenpals.widget.PalWidget
import kotlinx.coroutines.CoroutineScope
import render.WidgetRenderer

/**
 * Background refresh job selected by [kind]; failures are swallowed.
 */
class PalWidgetRefresher(
    val app: PalsApp,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val app = this.app
        when (kind) {
            0 -> runCatching {
                app.streakTracker.summarizeToday()
                app.streakTracker.syncKeptDays()
            }
            1 -> runCatching {
                app.streakTracker.summarizeToday()
            }
            else -> runCatching {
                val manager = AppWidgetManager.getInstance(app)
                val appWidgetIds = manager.getAppWidgetIds(ComponentName(app, PalWidget::class.java))
                // Rendering is skipped when no widget instances are placed.
                if (appWidgetIds.size != 0) {
                    WidgetRenderer.render(app, manager, appWidgetIds)
                }
            }
        }
    }
}
