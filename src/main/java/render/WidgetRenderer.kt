/*
 * Fills the home-screen widget with the pal's name, steps and glasses of water, all taken from one
 * snapshot read from the pal database.
 */
package render

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.teldalix.screenpals.R
import db.PalDatabase
import model.WidgetSnapshot

/** Draws the home-screen widget from the current [WidgetSnapshot]. */
object WidgetRenderer {

    fun render(context: Context, manager: AppWidgetManager, ids: IntArray) {
        val snapshot = WidgetSnapshot.load(PalDatabase.get(context).palDao())
        val views = RemoteViews(context.packageName, R.layout.widget_pal)
        views.setTextViewText(R.id.widget_pal_name, snapshot.palName)
        views.setTextViewText(R.id.widget_steps, "${snapshot.steps} steps")
        views.setTextViewText(R.id.widget_water, "${snapshot.water} glasses of water")
        // One RemoteViews object is sent to every id given, so each placed widget shows the same
        // snapshot.
        manager.updateAppWidget(ids, views)
    }
}
