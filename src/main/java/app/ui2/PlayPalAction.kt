/*
 * Adapts a one-argument callback to play. The pal name passed in is forwarded along with the
 * captured app, pal, context, scope, snackbar, both states and onDone.
 */
package app.ui2

import android.content.Context
import app.pal.Pal
import com.teldalix.screenpals.PalsApp

class PlayPalAction(
    val app: PalsApp,
    val pal: Pal,
    val onDone: z9.a_2,
    val context: Context,
    val scope: oa.e_2,
    val snackbar: o0.s5_2,
    val screenState: r0.a2_2,
    val playState: r0.s0_2
) : kotlin.jvm.internal.j_2(
    1, kotlin.jvm.internal.k_2::class.java, "play",
    "PalScreen\$play(Lcom/example/screenpals/PalsApp;Lcom/example/screenpals/data/Pal;Lkotlin/jvm/functions/Function0;Landroid/content/Context;Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/material3/SnackbarHostState;Landroidx/compose/runtime/State;Landroidx/compose/runtime/MutableState;Ljava/lang/String;)V",
    0
), z9.c_2 {
    override fun invoke(o: Any?): Any? {
        // o must be a String. The arguments reach play in a different order from the
        // constructor's, and l9.n_2.a is returned.
        val name = o as String
        play(
            context,
            app,
            pal,
            name,
            snackbar,
            scope,
            playState,
            screenState,
            onDone
        )
        return l9.n_2.a
    }
}
