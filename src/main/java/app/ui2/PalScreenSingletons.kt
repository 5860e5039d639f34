package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** The fixed labels of PalScreenLambda's name field and buttons. */
object PalScreenSingletons {
    val nameFieldLabel: ComposableLambda = composableLambdaInstance(-1, false) { c: Composer, _: Int -> compose(c) { Text("Your name") } }
    val dialogButtonLabel: ComposableLambda = composableLambdaInstance(-2, false) { _: Any?, c: Composer, _: Int -> compose(c) { Text("OK") } }
    val cardButtonLabel: ComposableLambda = composableLambdaInstance(-3, false) { _: Any?, c: Composer, _: Int -> compose(c) { Text("Continue") } }
    val textButtonLabel: ComposableLambda = composableLambdaInstance(-4, false) { _: Any?, c: Composer, _: Int -> compose(c) { Text("Not now") } }
    /** PalScreenContent kind 2's buttons: after the short visit, with the pal out, and skip. */
    val passButtonContent: ComposableLambda = composableLambdaInstance(-6, false) { _: Any?, c: Composer, _: Int -> compose(c) { Text("Continue") } }
    val onScreenButtonContent: ComposableLambda = composableLambdaInstance(-7, false) { _: Any?, c: Composer, _: Int -> compose(c) { Text("Continue") } }
    val skipButtonContent: ComposableLambda = composableLambdaInstance(-8, false) { _: Any?, c: Composer, _: Int -> compose(c) { Text("Skip for now") } }
    val snackbarButtonLabel: ComposableLambda = composableLambdaInstance(-5, false) { _: Any?, c: Composer, _: Int -> compose(c) { Text("OK") } }
}
