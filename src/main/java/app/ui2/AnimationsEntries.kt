package app.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import app.pal.Pal

/** The pals list's credits entry (PalsAnimationsContent, kind 6): the credits there are for making animations. */
class AccountState(private val credits: Int, @Suppress("unused") private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        compose(composer as Composer) {
            Text("✨ Make an animation", fontWeight = FontWeight.Bold)
            Text("$credits credit${if (credits == 1) "" else "s"} left", style = MaterialTheme.typography.bodyMedium)
        }
        return Unit
    }
}

/** The pals list's entry for pals made from photos (PalsAnimationsContent, kind 6): their names, the [selected] one marked. */
class ComposeBlock2(private val pals: List<*>, @Suppress("unused") private val kind: Int, private val selected: Pal?) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        compose(composer as Composer) {
            Text("📷 Your pals from photos", fontWeight = FontWeight.Bold)
            Text(
                pals.filterIsInstance<Pal>().joinToString(" · ") { if (it.id == selected?.id) "✓ ${it.name}" else it.name },
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        return Unit
    }
}
