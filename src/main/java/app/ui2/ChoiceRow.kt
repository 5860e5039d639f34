package app.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text

/** The pal editor's step line: which of its three steps (photos, the drawing, animations) shows. */
@JvmName("StepChoiceRowIn")
fun ChoiceRow(step: Int, changed: Int, composer: r0.o_2) =
    compose(composer) { Text("Step $step of 3", style = MaterialTheme.typography.labelLarge) }
