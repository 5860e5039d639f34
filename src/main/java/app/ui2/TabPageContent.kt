/*
 * Draws a Today/Week chooser bound to the shared tab state, with the matching page below it. Only
 * the exact key "today" shows the day view; any other value shows the week view.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class TabPageContent(
    private val index: Int,
    private val tab: MutableState<String>,
    private val content: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val tabs = listOf("today" to "Today", "week" to "Week")
        val value = tab.value
        // The selection lambda is remembered per tab state, and writing tab.value recomposes this
        // block with the new page.
        ChoiceRow(tabs, value, remember(tab) { { selected: String -> tab.value = selected } })
        if (tab.value == "today") {
            wellbeingContent(index, content)
        } else {
            WeekContent(content)
        }
    }
}
