package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Composable contents that Java code reads as constants (the compiler's singleton lambdas). */
object ImageHolder {
    /** The label of the message input (AiHintContent): "Message". */
    @JvmField
    val Placeholder = UiStringsComposable(24)

    /** The placeholder of the message input: "e.g. Call Amma at 6 📞". */
    @JvmField
    val TrailingIcon = UiStringsComposable(25)

    /** The label of the pal editor's name field (PalNameFields): "Pal's name". */
    @JvmField
    val firstFieldLabel = UiStringsComposable(2)

    /** The label of the pal editor's description field: "Describe them (optional)". */
    @JvmField
    val secondFieldLabel = UiStringsComposable(3)

    /** The placeholder of the description field: "e.g. 7-year-old girl, loves …". */
    @JvmField
    val secondFieldPlaceholder = UiStringsComposable(4)

    /** The confirm button of the Me page's "Sign out?" dialog. */
    @JvmField
    val signOutIcon: @Composable RowScope.() -> Unit = { Text("Sign out") }

    /** The confirm button of the "Delete your account?" dialog. */
    @JvmField
    val deleteIcon: @Composable RowScope.() -> Unit = { Text("Delete") }

    /** The button of the "On screen" settings that opens Android's usage access page. */
    @JvmField
    val usageAccessButtonContent: @Composable RowScope.() -> Unit = { Text("Allow usage access") }

    /** The overlay banner's button (OverlayBanner, DismissAction): the pal leaves the screen. */
    @JvmField
    val bannerButtonContent: @Composable RowScope.() -> Unit = { Text("Stop") }
}
