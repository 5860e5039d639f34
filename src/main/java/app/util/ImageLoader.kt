package app.util

import android.net.Uri

/**
 * The picture the user picked last to cut into a pal's frames: the picker stores it here before
 * it opens the import route, and the import screen reads it.
 */
object ImageLoader {
    @JvmField
    var pendingUri: Uri? = null
}
