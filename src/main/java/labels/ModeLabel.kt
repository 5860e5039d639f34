package labels

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.model.KeyboardMode
import app.ui2.compose

/** The label of one segment of ButtonLambda's mode row (kind 2): what the pal does when the keyboard is up. */
class ModeLabel(private val kind: Int, private val mode: KeyboardMode) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = compose(composer) {
        Text(
            when (mode) {
                KeyboardMode.TYPE_ALONG -> "Type along"
                KeyboardMode.MOVE_AWAY -> "Move away"
                KeyboardMode.HIDE -> "Hide"
            },
        )
    }
}
