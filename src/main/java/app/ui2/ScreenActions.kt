package app.ui2

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import com.teldalix.screenpals.widget.PalWidget
import db.PalDatabase
import model.WidgetSnapshot
import render.WidgetRenderer

/** Small click and receiver actions shared by several screens; [kind] picks the one that runs. */
class ScreenActions private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val subject: Any?,
    private val detail: Any?,
    private val holder: Any?,
) : () -> Unit {

    /**
     * The widget is not stored. Kind 3 falls to the else branch.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        widget: PalWidget,
        pendingResult: BroadcastReceiver.PendingResult,
        context: Context,
        manager: AppWidgetManager,
        ids: IntArray,
    ) : this(3, pendingResult, context, manager, ids)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            else -> {
                val pendingResult = owner as BroadcastReceiver.PendingResult
                val context = subject as Context
                val manager = detail as AppWidgetManager
                val ids = holder as IntArray
                // A failing load or render is swallowed so finish() always runs and the async
                // broadcast completes.
                runCatching {
                    WidgetSnapshot.load(PalDatabase.get(context).palDao())
                    WidgetRenderer.render(context, manager, ids)
                }
                pendingResult.finish()
            }
        }
    }
}
