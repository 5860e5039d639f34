/*
 * Holds a suggestion's lead and text, an optional action label and a run callback.
 */
package app.ui2

import app.overlay.DefaultValueSupplier

internal data class Suggestion(
    val lead : String,
    val text : String,
    val action : String? = null,
    val run : () -> Unit = DefaultValueSupplier(0) as () -> Unit,
)
