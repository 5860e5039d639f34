/*
 * Renders one of several fixed text blocks, chosen by the integer kind and filled in with the
 * constructor's text. The class is called like a composable function, and the scope argument is
 * never read. Kind 0 is a title followed by a photo prompt. Kind 2 lists terms notes. Kind 3 is a
 * scrollable terms or privacy page. Kind 4 is a lock-screen label. Any other kind shows a walking
 * section with the text as its value.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class InfoContent(
    private val text: String,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: Any) {
        // Kinds 1 and 4 emit a single Text. Kinds 0, 2 and the default emit several sibling
        // elements straight into the caller's layout, so the caller decides how they stack.
        when (kind) {
            0 -> {
                Text("\uD83C\uDF89 " + text, style = MaterialTheme.typography.titleSmall)
                Text(
                    "Now pick a photo of someone you love (or your pet).",
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            1 -> Text(text)
            2 -> {
                PalsPlainNote("If something you bought doesn't work, tell us your device code and we'll put it right.")
                PalsPlainNote("Screen Pals is provided as it is. We work hard to keep it running, but we can't promise it will always be available or free of mistakes, and we aren't responsible for data on your phone that is lost when the app is removed.")
                PalsPlainNote("If you're under 18, please ask a parent before buying anything or uploading photos.")
                PalsPlainNote("We may update these terms; the app will show the date they changed. These terms follow the laws of India.")
                // The caller's text is always shown last, after the four fixed notes.
                PalsPlainNote(text)
            }
            // Only this branch owns its scroll state and padding, and rememberScrollState keeps
            // the scroll position across recompositions while kind stays 3.
            3 -> Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 32.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                Text(
                    if (text == "terms") "Terms & conditions" else "Your privacy",
                    style = MaterialTheme.typography.headlineSmall
                )
                // Only the exact value "terms" selects the terms page; any other text shows the
                // privacy content, matching the heading chosen above.
                with(PalsScreens) { if (text == "terms") TermsContent() else PrivacyContent() }
            }
            4 -> Text("Put $text on my lock screen")
            else -> {
                PalsSectionTitle("Walking \uD83D\uDC5F")
                PalsValueText(text)
            }
        }
    }
}
