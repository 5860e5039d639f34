package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Composable contents that Java code reads as constants (the compiler's singleton lambdas). */
object ImageHolder {
    /** The confirm button of the Me page's "Sign out?" dialog. */
    @JvmField
    val signOutIcon: @Composable RowScope.() -> Unit = { Text("Sign out") }

    /** The confirm button of the "Delete your account?" dialog. */
    @JvmField
    val deleteIcon: @Composable RowScope.() -> Unit = { Text("Delete") }

    /** The button of the "On screen" settings that opens Android's usage access page. */
    @JvmField
    val usageAccessButtonContent: @Composable RowScope.() -> Unit = { Text("Allow usage access") }
}
