package app.ui2

import android.content.Context
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

object VoucherRedeemer {
    /**
     * The result is untyped, so callers must check success before reading its value.
     */
    suspend fun signIn(palsApp: PalsApp, context: Context): Result<*> =
        palsApp.backend.signInWithGoogle(context)

    // Emits the held value (the sentinel stands for null) and clears the reference.
    private suspend fun <T> FlowCollector<T>.collectInto(
        ref: Ref.ObjectRef<Any?>, sentinel: Any,
    ) {
        @Suppress("UNCHECKED_CAST")
        emit((if (ref.element !== sentinel) ref.element else null) as T)
        // Clearing after the emit means each stored value is sent once; later calls emit null
        // until the reference is set again.
        ref.element = null
    }
}
