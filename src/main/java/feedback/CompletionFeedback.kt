package feedback

import android.content.Context
import android.media.RingtoneManager
import app.services.AppServices
import app.util.ScreenPalsUtils

/** What the phone does when a reminder is marked done: a short buzz at the chosen level and, with sounds on, the notification sound. */
object CompletionFeedback {
    fun play(context: Context) {
        ScreenPalsUtils.vibrateForLevel(context)
        if (AppServices.from(context).appSettings.settings.sound) {
            runCatching { RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play() }
        }
    }
}
