/*
 * Handles a tap on one board cell. The player's mark goes into the shared board array, and a fresh
 * copy of that array is published to boardState. The status of the copy then chooses between
 * setting gameOver and calling ComposeWidgets.recordResult.
 */
package app.ui2

import game.BoardRules
import app.model.TicTacToe
import app.pal.PalPrefs

// Places the player's mark in the tapped cell, then either sets gameOver or records the result.
class MoveAction(
    @JvmField val kind: Int,
    @JvmField val board: TicTacToe,
    @JvmField val cell: Int,
    @JvmField val onMove: s1.a_2,
    @JvmField val gameOver: r0.s0_2,
    @JvmField val gameState: r0.s0_2,
    @JvmField val boardState: r0.s0_2,
    @JvmField val scoreState: r0.w0_2,
    @JvmField val turnState: r0.w0_2,
    @JvmField val resultState: r0.w0_2
) : z9.a_2 {

    override fun invoke(): Any? {
        val moveCtx = this
        // The tap does nothing once gameOver is true, and it also does nothing for any kind other
        // than 0.
        if (!(moveCtx.gameOver.value as Boolean) && moveCtx.kind == 0) {
            val board = moveCtx.board.cells
            val cell = moveCtx.cell
            // The move needs an index from 0 to 8, an empty cell (0), and a board whose status is
            // 0 before the move.
            if (cell in 0..8 && board[cell] == 0 && BoardRules.winner(board) == 0) {
                // Mark 1 is written in place into the board that this action shares with its
                // caller.
                board[cell] = 1
                // onMove runs only when the vibration setting is above 0.
                if ((moveCtx.gameState.value as PalPrefs).vibration > 0) {
                    (moveCtx.onMove as s1.b_2).a()
                }
                // The copy gives boardState a new array, separate from the one that later moves
                // keep mutating.
                moveCtx.boardState.value = moveCtx.board.cells.copyOf()
                val lines = TicTacToe.winningLines
                // A status of 0 after the move sets gameOver; any other status goes to
                // recordResult along with the score, turn and result states.
                if (BoardRules.winner(moveCtx.boardState.value as IntArray) == 0) {
                    moveCtx.gameOver.value = true
                } else {
                    PalsScreens.countResult(moveCtx.board, moveCtx.scoreState, moveCtx.turnState, moveCtx.resultState)
                }
            }
        }
        return l9.n_2.a
    }
}
