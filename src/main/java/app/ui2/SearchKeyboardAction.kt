package app.ui2

import android.content.Context
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.pal.ShopPlan
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Search via the keyboard action (the "search" button on the keyboard).
 * Starts only when the query holds at least three letters or digits.
 */
internal fun SearchKeyboardAction(context: Context, app: PalsApp, repo: ShopPlan, focus: FocusManager, scope: CoroutineScope, query: MutableState<String>, loading: MutableState<Boolean?>, results: MutableState<List<*>?>, tmpOn: MutableState<Boolean?>, err: MutableState<kotlin.Pair<*,*>?>): KeyboardActionScope.() -> Unit = {
    val value = query.value
    if (value.filter { it.isLetterOrDigit() }.length >= 3) {
        // Focus leaves the text field before the search starts.
        focus.clearFocus()
        setLoading(loading, true)
        // Old results are cleared so that they don't show while the new search is loading.
        results.value = null
        scope.launch { searchPals(app, repo, query, context, tmpOn, results, loading, err) }
    }
}

private fun setLoading(loading: MutableState<Boolean?>, value: Boolean) {
    loading.value = value
}

/**
 * The pals whose name holds the query (case ignored) go to [results]; a failure goes to [err] as
 * (query, message). Loading ends either way.
 */
private suspend fun searchPals(
    app: PalsApp, repo: ShopPlan, query: MutableState<String>, context: Context, tmpOn: MutableState<Boolean?>,
    results: MutableState<List<*>?>, loading: MutableState<Boolean?>, err: MutableState<kotlin.Pair<*, *>?>,
) {
    val text = query.value.trim()
    try {
        results.value = withContext(Dispatchers.Default) { app.palGroups.pals.filter { it.name.contains(text, ignoreCase = true) } }
        err.value = null
    } catch (e: Exception) {
        err.value = text to (e.message ?: "Couldn't search.")
    } finally {
        setLoading(loading, false)
    }
}
