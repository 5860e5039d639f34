package app.ui2

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import com.teldalix.screenpals.PalsApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job: tic-tac-toe on the "game" route: the player's moves from the screen, Buddy's answers, the counted result and a new round. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h891dp")
class TicTacToeGameTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: PalsApp = ApplicationProvider.getApplicationContext()

    @Test fun aRoundOnHardIsPlayedToItsEndAndCountedThenBuddyStartsTheNext() {
        compose.open(app, "game")
        compose.tap("Hard")
        play(0)
        // Buddy answered in another cell; a tap on a taken cell changes nothing.
        assertEquals(1, board().count { it == 2 })
        val before = board()
        play(before.indexOf(2))
        assertEquals(before, board())
        while (board().any { it == 0 } && game.BoardRules.winner(board().toIntArray()) == 0) play(board().indexOf(0))
        // Hard plays its best moves: taking the first free cell each time, the player loses.
        assertTrue(compose.onAllNodesWithText("You 0  ·  Buddy 1  ·  Draws 0").fetchSemanticsNodes().isNotEmpty())
        compose.tap("Play again")
        compose.settle()
        assertEquals(listOf(1, 8), listOf(board().count { it == 2 }, board().count { it == 0 }))
    }

    /** Taps cell [n] and gives Buddy time to think. */
    private fun play(n: Int) {
        cells()[n].id.let { id -> compose.onAllNodes(hasClickAction(), useUnmergedTree = true).fetchSemanticsNodes().indexOfFirst { it.id == id } }
            .let { compose.onAllNodes(hasClickAction(), useUnmergedTree = true)[it].performClick() }
        compose.settle()
        compose.settle()
    }

    /** The board's square cells, top left to bottom right. */
    private fun cells(): List<SemanticsNode> = compose.onAllNodes(hasClickAction(), useUnmergedTree = true).fetchSemanticsNodes()
        .filter { it.size.width == it.size.height && it.size.width > with(compose.density) { 64.dp.toPx() } }
        .sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))

    /** Each cell: 1 with the player's ❤️, 2 with Buddy's picture (or paw), 0 empty. */
    private fun board(): List<Int> = cells().map { cell ->
        val shown = cell.children.flatMap { listOf(it) + it.children }.flatMap {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        when {
            "❤️" in shown -> 1
            shown.isNotEmpty() -> 2
            else -> 0
        }
    }
}
