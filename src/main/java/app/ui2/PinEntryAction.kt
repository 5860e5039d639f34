/*
 * Click handler for the PIN flow. The constructor that runs fixes the mode: the keypad constructor
 * sets 1 and the play constructor sets 0. pal, pin, callback and sheet are stored as Any?,
 * and invoke casts them back to the types their constructor took. Because of this, the mode and
 * the stored types must always change together. Mode 1 acts on a key press, and mode 0 clears
 * submitting and then delegates to play.
 */
package app.ui2

import android.content.Context
import app.pal.Pal
import app.pal.CoinReward as PalRequest
import app.pal.Redeemed2 as Redemption
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.util.ScreenPalsUtils
import com.teldalix.screenpals.PalsApp

// Click handler of the PIN flow. Mode 1 handles a keypad key ("OK" submits, "⌫" deletes);
// mode 0 clears the submitting state and hands over to play.
class PinEntryAction : z9.a_2 {
    /**
     * invoke treats 0 as the play path and any other value as the keypad path.
     */
    @JvmField val mode: Int
    @JvmField val context: Context
    @JvmField val key: String
    @JvmField val scope: oa.e_2
    @JvmField val submitting: r0.s0_2
    @JvmField val errorState: r0.s0_2
    @JvmField val app: PalsApp
    /**
     * The stored type depends on mode: PalRequest for mode 1 and Pal for mode 0.
     */
    @JvmField val pal: Any?
    @JvmField val pin: Any?
    @JvmField val callback: Any?
    @JvmField val sheet: Any?

    // keypad key constructor
    constructor(
        context: Context,
        key: String,
        scope: oa.e_2,
        submitting: r0.s0_2,
        errorState: r0.s0_2,
        app: PalsApp,
        pal: PalRequest,
        pin: r0.s0_2,
        callback: z9.c_2,
        sheet: r.c_2
    ) {
        this.mode = 1
        this.context = context
        this.key = key
        this.scope = scope
        this.submitting = submitting
        this.errorState = errorState
        this.app = app
        this.pal = pal
        this.pin = pin
        this.callback = callback
        this.sheet = sheet
    }

    // play constructor
    constructor(
        key: String,
        submitting: r0.s0_2,
        app: PalsApp,
        pal: Pal,
        pin: z9.a_2,
        context: Context,
        scope: oa.e_2,
        callback: o0.s5_2,
        sheet: r0.a2_2,
        errorState: r0.s0_2
    ) {
        this.mode = 0
        this.key = key
        this.submitting = submitting
        this.app = app
        this.pal = pal
        this.pin = pin
        this.context = context
        this.scope = scope
        this.callback = callback
        this.sheet = sheet
        this.errorState = errorState
    }

    override fun invoke(): Any? {
        when (this.mode) {
            0 -> {
                val c = this
                val pal = c.pal as Pal
                val pin = c.pin as z9.a_2
                val callback = c.callback as o0.s5_2
                val sheet = c.sheet as r0.a2_2
                // submitting is set to null here, whereas the keypad's OK branch sets it to true.
                c.submitting.value = null
                play(c.context, c.app, pal, c.key, callback, c.scope, c.errorState, sheet, pin)
            }
            else -> {
                val c = this
                val pal = c.pal as PalRequest
                val pin = c.pin as r0.s0_2
                val callback = c.callback as z9.c_2
                val sheet = c.sheet as r.c_2
                // Every key press vibrates first, including OK and ⌫.
                ScreenPalsUtils.vibrateForLevel(c.context)
                if (c.key == "OK") {
                    // submitting is set and the error cleared before the job starts, and the same
                    // state holders are passed to CreatePalCoroutine.
                    c.submitting.value = true
                    c.errorState.value = null
                    val createJob: suspend CoroutineScope.() -> Unit = {
                        @Suppress("UNCHECKED_CAST")
                        createPal(c.app, pal, pin as MutableState<String>, callback as (Redemption) -> Unit, c.context, sheet as Any as Animatable<Float, AnimationVector1D>, c.errorState as MutableState<String?>, c.submitting as MutableState<Boolean>)
                    }
                    ja.b0_2.p(c.scope, null, createJob as Function2<*, *, *>, 3)
                } else {
                    // ⌫ removes the last character and any other key is appended, so "12" becomes
                    // "1" with ⌫ and "123" with key "3".
                    pin.value = if (c.key == "⌫") (pin.value as String).dropLast(1) else (pin.value as String?) + c.key
                }
            }
        }
        return l9.n_2.a
    }
}
