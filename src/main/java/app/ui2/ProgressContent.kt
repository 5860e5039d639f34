package app.ui2

import androidx.compose.runtime.Composable

/**
 * Content of the dialog shown while the character is drawn (kind 5): the waiting screen with its
 * loading lines, counted from the drawing's start time in [startedAt].
 */
class ProgressContent(val kind: Int, val palName: r0.s0_2, val startedAt: r0.s0_2, val noPhotos: Boolean) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        compose(composer as r0.o_2) { Waiting() }
        return Unit
    }

    @Composable
    private fun Waiting() {
        WaitingScreen(loadingMessages, startedAt.value as Long, pawSize = 96f, noPhotos = noPhotos)
    }
}
