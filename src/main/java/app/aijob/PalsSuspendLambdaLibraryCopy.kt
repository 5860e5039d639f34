// Kind 7 of PalsSuspendLambda.invokeSuspend moved here unchanged: decompiled library code (GUIDE.md
// §1), compose-ui's platform text input session, which nothing in the app starts; its cancel
// handler is CallbackLambda, also a library copy. The real library is the built copy; this file
// is not built (README's not-built list).
package app.aijob
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Messenger
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataMigrationInitializer
import androidx.datastore.core.InitializerApi
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.withFrameNanos
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.graphics.asImageBitmap
import app.core.PalsExtensions
import app.data.PalsEventReporter
import app.model.Mood
import app.model.StreakState
import app.pal.SessionConfigFetcher
import app.pal.PalPrefs
import app.pal.Today
import app.ui2.MultiLambda
import app.lambdas.CallbackLambda
import app.util.ScreenPalsUtils
import com.teldalix.screenpals.PalsApp
import com.teldalix.screenpals.R
import com.teldalix.screenpals.ai.MakingService
import com.teldalix.screenpals.overlay.OverlayService

private suspend fun PalsSuspendLambda.unreachedKind(receiver: Any?, f2: Any?): Any? {
        when (kind) {
            7 -> {
                val session = receiver as d2.b2_2
                val service = f2 as d2.x0_2
                // This is never resumed, so it only ends by cancellation. The handler added below
                // runs at that point.
                suspendCancellableCoroutine<Nothing> { cont ->
                    val input = service.f
                    val current = input.a
                    current.b()
                    input.b.set(r2.f0_2(input, current))
                    cont.invokeOnCancellation(CallbackLambda(session, 8, service) as (Throwable?) -> Unit)
                }
            }
        }
        return Unit
}
