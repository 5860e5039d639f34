package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/** [Section] for compiled callers, whose content is a composable lambda object. */
@JvmName("SectionIn")
fun Section(title: String, content: Any, composer: r0.o_2, changed: Int) = compose(composer) {
    Section(title) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Any?)(currentComposer, 1)
    }
}
