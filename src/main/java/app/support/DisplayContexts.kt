package app.support

import android.content.Context
import android.os.Build
import android.view.WindowManager

/** Window contexts for overlay windows on a display context. */
object DisplayContexts {
    /** A context for TYPE_APPLICATION_OVERLAY windows (API 30 and later); null before. */
    @JvmStatic
    fun wrap(displayContext: Context): Context? =
        if (Build.VERSION.SDK_INT >= 30) {
            displayContext.createWindowContext(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, null)
        } else {
            null
        }
}
