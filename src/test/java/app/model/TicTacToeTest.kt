/*
 * Checks the pal's tic-tac-toe choices and the board rules. Cells hold 0 for empty, 1 for the
 * player and 2 for the pal. BoardRules.winner gives 0 with no result, the winner's mark on a line,
 * or 3 for a full drawn board.
 */
package app.model

import game.BoardRules
import org.junit.Assert.assertEquals
import org.junit.Test

class TicTacToeTest {
    /** The pal's best move (2), scored as PalsSuspendAction.pickTicTacToeMove scores it. */
    private fun palMove(board: IntArray): Int =
        (0..8).filter { board[it] == 0 }.maxBy { i ->
            board[i] = 2
            // Scores the board after a trial pal move; the cell is then set back to 0, so every
            // trial starts from the same board and the array is left as given.
            val score = TicTacToe.minimax(1, 1, board)
            board[i] = 0
            score
        }

    @Test fun palTakesTheWinRatherThanBlocking() {
        assertEquals(2, palMove(intArrayOf(2, 2, 0, 1, 1, 0, 0, 0, 0)))
    }

    @Test fun palBlocksThePlayersLine() {
        assertEquals(6, palMove(intArrayOf(1, 0, 0, 1, 2, 0, 0, 0, 0)))
    }

    @Test fun boardResults() {
        assertEquals(0, BoardRules.winner(IntArray(9)))
        assertEquals(1, BoardRules.winner(intArrayOf(1, 2, 0, 1, 2, 0, 1, 0, 0)))
        assertEquals(2, BoardRules.winner(intArrayOf(2, 1, 1, 0, 2, 1, 0, 0, 2)))
        val full = intArrayOf(1, 2, 1, 1, 2, 2, 2, 1, 1)
        assertEquals(3, BoardRules.winner(full))
        assertEquals(0, TicTacToe.minimax(2, 0, full))
    }
}
