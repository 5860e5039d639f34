package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.teldalix.screenpals.R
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

    /** The label of a pal act's unlock button (ScreenWithDialog, which unlocks it with a credit). */
    @JvmField
    val dialogIcon: @Composable RowScope.() -> Unit = { Text("Unlock") }

    /** The button under "You need a plan for this" of making a pal from a photo (PhotoUploadContent). */
    @JvmField
    val voucherButtonContent: @Composable RowScope.() -> Unit = { Text("Apply a voucher") }

    /** The button that sends the code typed above it (PhotoUploadContent). */
    @JvmField
    val submitButtonContent: @Composable RowScope.() -> Unit = { Text("Submit") }

    /** The button of the "On screen" settings that opens Android's usage access page. */
    @JvmField
    val usageAccessButtonContent: @Composable RowScope.() -> Unit = { Text("Allow usage access") }

    /** The button of PalNameFields' button form, which clears the name and the description. */
    @JvmField
    val buttonContent = ComposableLambdas.buttonContentDefault

    /** The leaf tone box of the "New from a photo" tile (ContentSlot 26): a plus. */
    @JvmField
    val toneBoxContent: @Composable () -> Unit = { Icon(Icons.Filled.Add, contentDescription = null) }
    /** The actions of PalActionLauncher's top bar: the app's paw. */
    @JvmField
    val barActions: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_paw), contentDescription = null, modifier = Modifier.padding(end = 12.dp))
    }

    /** The back arrow of a top bar's navigation button (ScreenComposable's icon buttons). */
    private val backArrow: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }

    // ScreenComposable's icon buttons, each the navigation of a top bar: the back arrow.
    @JvmField val DefaultButtonText = backArrow
    @JvmField val PrimaryLabel = backArrow
    @JvmField val SkipLabel = backArrow
    @JvmField val FooterLabel = backArrow
    @JvmField val ConfirmLabel = backArrow
    @JvmField val RemoveLabel = backArrow
    @JvmField val RetryLabel = backArrow

    // The titles of ScreenComposable's top bars (modes 5, 12 and 17).
    @JvmField val DangerLabel: @Composable () -> Unit = { Text("Delete") }
    @JvmField val HeaderIcon: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_paw), contentDescription = "Screen Pals") }
    @JvmField val DoneLabel: @Composable () -> Unit = { Text("Done") }

    // The labels of ScreenComposable's buttons (modes 4 and 14).
    @JvmField val SecondaryLabel: @Composable RowScope.() -> Unit = { Text("Not now") }
    @JvmField val CancelLabel: @Composable RowScope.() -> Unit = { Text("Cancel") }

    /** The overlay banner's button (OverlayBanner, DismissAction): the pal leaves the screen. */
    @JvmField
    val bannerButtonContent: @Composable RowScope.() -> Unit = { Text("Stop") }
}
