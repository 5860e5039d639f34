package app.camera

import android.net.Uri

/** The last photo taken in the app's camera step, stored before its callback runs. */
object CapturedPhoto {
    var uri: Uri? = null
}
