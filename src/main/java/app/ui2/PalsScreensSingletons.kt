/*
 * Keeps four fixed labels as composable lambda instances, each built once when the object is first
 * used, under its own negative key and untracked. Each body only hands its composer to compose and
 * emits one Text or Icon.
 */
package app.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** The fixed labels of PalsScreensContent's pal name field, its buttons and a message row. */
object PalsScreensSingletons {
    val nameFieldLabel: ComposableLambda = composableLambdaInstance(-11, false) { c: Composer, _: Int -> compose(c) { Text("Name") } }
    /**
     * Takes a leading scope argument that it ignores, so it fits a slot with a receiver, such as a
     * button's content.
     */
    val renameButtonLabel: ComposableLambda = composableLambdaInstance(-12, false) { _: Any?, c: Composer, _: Int -> compose(c) { Text("Save") } }
    val previewIcon: ComposableLambda = composableLambdaInstance(-13, false) { _: Any?, c: Composer, _: Int -> compose(c) { Text("Try") } }
    val removeIcon: ComposableLambda = composableLambdaInstance(-14, false) { c: Composer, _: Int -> compose(c) { Icon(Icons.Filled.Close, "Remove") } }
}
