/*
 * Runs a save as a coroutine state machine. The first call of j starts PalsSyncCoroutine through
 * ja.b0_2.w. Once a List result is available, j sets isSaving to false, shows a toast, and invokes
 * onBack only when something was saved. d builds a fresh copy bound to a new continuation, and
 * invoke runs j on that copy.
 */
package app.ui2

import android.content.Context
import android.widget.Toast
import com.teldalix.screenpals.PalsApp
import app.billing.BillingMappers
import app.pal.Pal

class SaveSelectionsJob(
    val androidContext: Context,
    val onBack: z9.a_2,
    val activities: List<*>,
    val selections: r0.s0_2,
    val coins: b1.v_2,
    val scratchResult: r0.s0_2,
    val app: PalsApp,
    val pal: Pal,
    val showDialog: r0.s0_2,
    val showCoinEffect: r0.s0_2,
    val isSaving: r0.s0_2,
    continuation: q9.c_2?,
) : s9.i_2(2, continuation), z9.e_2 {
    var label: Int = 0

    override fun d(o: Any?, c_: q9.c_2?): q9.c_2 {
        return SaveSelectionsJob(androidContext, onBack, activities, selections, coins, scratchResult, app, pal, showDialog, showCoinEffect, isSaving, c_)
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (d(o as ja.y_2, o1 as q9.c_2) as SaveSelectionsJob).j(l9.n_2.a)
    }

    override fun j(o: Any?): Any? {
        var result = o
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            m9.x_2.M(result)
        } else {
            m9.x_2.M(result)
            val sync = PalsSyncCoroutine(activities, selections, coins, scratchResult, app, pal, showDialog, showCoinEffect, null)
            // label is set to 1 before the call, so when the result comes back in a later call of
            // j it takes the resumed branch; any other label throws.
            label = 1
            result = ja.b0_2.w(ja.h0_2.a, sync, this)
            val suspended = r9.a_2.COROUTINE_SUSPENDED
            if (result === suspended) {
                return suspended
            }
        }
        val saved = result as List<*>
        PalsScreens.setBooleanState(isSaving, false)
        // An empty result gives the prompt toast and leaves onBack uncalled; otherwise the names
        // that m9.l_2.t0 builds with BillingMappers(27) follow "Saved: ".
        val names = m9.l_2.t0(saved, null, null, null, BillingMappers(27), 31)
        val message = if (saved.isEmpty()) {
            "Pick an activity for at least one row"
        } else {
            "Saved: " + names
        }
        Toast.makeText(androidContext, message, Toast.LENGTH_SHORT).show()
        if (!saved.isEmpty()) {
            onBack.invoke()
        }
        return l9.n_2.a
    }
}
