package f0

import android.content.Context
import app.reminder.registerPushToken
import app.services.AppServices
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The settings' background work after "News & offers" is switched (SettingsChangeHandler kind 0,
 * launched with kind 5): this install's push token is sent to the backend again, so news and offers
 * reach it.
 */
class a1_2(private val context: Any?, completion: Continuation<Any?>?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppServices.from(context as Context).registerPushToken()
    }
}
