/*
 * Routes a one-argument call to one of several bodies picked by kind. It casts payload and the
 * argument to the types that body expects, so a wrong pairing throws ClassCastException. Kinds 0,
 * 1 and 4 return a PalPrefs copy with one field replaced. Kind 2 runs a stored action and kind 3
 * sets an ImageView's drawable. Kind 5 and every other value render collection or map entries as
 * text.
 */
package app.ui2

import app.model.AppFilter
import app.model.ScreenArea
import app.model.SocialMode
import app.pal.PalPrefs
import android.graphics.drawable.Drawable
import android.widget.ImageView

class DispatchLambda(
    private val kind: Int,
    // Value captured by the lambda selected through kind.
    private val payload: Any,
) : Function1<Any?, Any?> {
    /** Runs the lambda body selected by [kind] on [dispatch]. */
    override fun invoke(dispatch: Any?): Any? =
        when (kind) {
            0 -> (payload as SocialMode).let { social -> (dispatch as PalPrefs).copy(inSocial = social) }
            1 -> (payload as AppFilter).let { appFilter -> (dispatch as PalPrefs).copy(inApps = appFilter) }
            2 -> {
                val test: () -> Unit = payload as () -> Unit
                test()
            }
            3 -> (payload as Drawable).let { data -> (dispatch as ImageView).setImageDrawable(data) }
            4 -> (payload as ScreenArea).let { area -> (dispatch as PalPrefs).copy(area = area) }
            // A collection that contains itself prints a marker instead of its own contents.
            5 -> if (dispatch === payload) "(this Collection)" else dispatch.toString()
            else -> {
                val data: Map<*, *> = payload as Map<*, *>
                val ent: Map.Entry<*, *> = dispatch as Map.Entry<*, *>
                val key: Any? = ent.key
                val value: Any? = ent.value
                (if (key === data) "(this Map)" else key.toString()) +
                    "=" + (if (value === data) "(this Map)" else value.toString())
            }
        }
}
