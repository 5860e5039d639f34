package app.ui2

import androidx.compose.runtime.Composable

/** The note beside the credits page's shop button: a failed animation gives its credit back. */
@Composable
fun InfoChip() {
    ToneLabel("↩ Failed ones come back", PalTint.Leaf, isSelected = false)
}
