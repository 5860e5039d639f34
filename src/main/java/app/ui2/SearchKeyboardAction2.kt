/*
 * Handles the search field's keyboard action. When the query holds enough letters or digits, it
 * passes the field's states, focus manager, coroutine scope and callback to
 * PalsScreens.startPalDeletion; otherwise the key press does nothing.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope

class SearchKeyboardAction2(val context: Context,
val app: PalsApp,
val focusState: FocusManager,
val submitAction: CoroutineScope,
val query: MutableState<String>,
val visibleState: MutableState<Boolean>,
val inputState: MutableState<String?>,
val errorState: MutableState<app.pal.PalJob?>,
val onSearch: (app.pal.PalJob) -> Unit
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(`$this$KeyboardActions`: KeyboardActionScope) {
        // Letters and digits both count toward the minimum of three, while spaces and punctuation
        // are dropped, so "a-b" (2) is ignored and "a b c" (3) goes ahead. The filtered string is
        // only measured; startPalDeletion receives the query state itself.
        val digits: String = query.value.filter { it.isLetterOrDigit() }
        if (digits.length >= 3) {
            PalsScreens.startPalDeletion(
                context,
                app,
                focusState,
                submitAction,
                visibleState,
                inputState,
                errorState,
                query,
                onSearch
            )
        }
    }
}
