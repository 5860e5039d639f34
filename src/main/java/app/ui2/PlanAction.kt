package app.ui2

import androidx.compose.runtime.MutableState

/** The pal editor's clear button (PalNameFields' button form): empties the name and the description. */
class PlanAction(private val kind: Int, private val name: MutableState<String>, private val about: MutableState<String>) : () -> Unit {
    override fun invoke() {
        name.value = ""
        about.value = ""
    }
}
