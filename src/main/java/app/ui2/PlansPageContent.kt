/*
 * Draws the plans page inside a column. It shows a heading with the page index, then one tappable
 * surface per ShopPlan. Tapping a surface stores that plan in selectedPlanState, which the caller
 * owns. When there are no plans, an offline hint is shown instead. The page then shows a
 * three-step strip, a note, an action row that calls onAction with null, and the current error
 * message. Because errorMessageState is read during composition, the page redraws when that
 * message changes.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.pal.ShopPlan

// Content of the plans page.
class PlansPageContent(
    private val plans: List<ShopPlan>,
    private val pageIndex: Int,
    private val selectedPlanState: MutableState<ShopPlan?>,
    private val onAction: (Any?) -> Unit,
    private val errorMessageState: MutableState<String?>
) {

    @Composable
    operator fun invoke(pageScope: ColumnScope) {
        // This is in the composable body, so it runs on every recomposition, not just once.
        PalsScreens.unlockSteps(0)
        val page = pageIndex
        ToneSurface(modifier = Modifier.fillMaxWidth(), tint = PalTint.Grape) {
            Text(text = "Plans for $page")
        }
        // Each surface closes over its own plan u, so a tap selects exactly that plan.
        for (u in plans) {
            ToneSurface(
                Modifier.fillMaxWidth(),
                { selectedPlanState.value = u },
                PalsScreens.colorForPlan(u),
                false,
                true
            ) {
                Text(
                    text = u.name,
                    style = MaterialTheme.typography.labelSmall
                )
                Text(
                    text = u.description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
                // The escapes are plain spaces, so a plan with priceEstimate 4.99 reads "FREE FOR
                // 4.99".
                Text(
                    text = "FREE${'\u0020'}FOR${'\u0020'}${u.priceEstimate}",
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // The heading still shows above this hint when the list is empty.
        if (plans.isEmpty()) {
            Text(
                text = "Connect to the internet to see the plans.",
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // Each pair holds an icon shown above a label.
        val steps = listOf(
            "\uD83D\uDCB3" to "Get My Pal",
            "\uD83D\uDCF7" to "Pick a photo",
            "✨" to "Animations made",
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            steps.forEachIndexed { i, app ->
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = app.first,
                        style = MaterialTheme.typography.headlineSmall
                    )
                    Text(
                        text = "${i + 1}. ${app.second}",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
        }
        Text(
            text = "The first few drawings are free.",
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // A Unit-returning function fits (Any?) -> Any? because function return types are
            // covariant.
            val onActionClick: (Any?) -> Any? = onAction

            PalsScreens.ActionRow(
                onClick = { onActionClick(null) }
            )
        }
        // A null message shows nothing; any other value is drawn below the action row.
        val errorMessage = errorMessageState.value
        if (errorMessage != null) {
            Text(
                text = errorMessage,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}
