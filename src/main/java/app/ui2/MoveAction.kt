/*
 * Handles a tap on one board cell. The player's mark goes into the shared board array, and a fresh
 * copy of that array is published to cells. The status of the copy then chooses between handing
 * the turn to the pal (thinking) and counting the finished round (PalsScreens.countResult).
 */
package app.ui2

import game.BoardRules
import app.model.TicTacToe
import app.pal.PalPrefs

// Places the player's mark in the tapped cell, then either lets the pal think or counts the result.
class MoveAction(
    @JvmField val kind: Int,
    @JvmField val board: TicTacToe,
    @JvmField val cell: Int,
    @JvmField val haptic: s1.a_2,
    @JvmField val thinking: r0.s0_2,
    @JvmField val prefs: r0.s0_2,
    @JvmField val cells: r0.s0_2,
    @JvmField val loss: r0.w0_2,
    @JvmField val win: r0.w0_2,
    @JvmField val draw: r0.w0_2
) : z9.a_2 {

    override fun invoke(): Any? {
        // The tap does nothing while the pal is thinking, and it also does nothing for any kind
        // other than 0.
        if (!(thinking.value as Boolean) && kind == 0) {
            val marks = board.cells
            // The move needs an index from 0 to 8, an empty cell (0), and a board whose status is
            // 0 before the move.
            if (cell in 0..8 && marks[cell] == 0 && BoardRules.winner(marks) == 0) {
                // Mark 1 is written in place into the board that this action shares with its
                // caller.
                marks[cell] = 1
                // The haptic tick plays only when the vibration setting is above 0.
                if ((prefs.value as PalPrefs).vibration > 0) {
                    (haptic as s1.b_2).a()
                }
                // The copy gives cells a new array, separate from the one that later moves keep
                // mutating.
                cells.value = board.cells.copyOf()
                // A status of 0 after the move hands the turn to the pal; any other status goes
                // to countResult along with the loss, win and draw counters.
                if (BoardRules.winner(cells.value as IntArray) == 0) {
                    thinking.value = true
                } else {
                    PalsScreens.countResult(board, loss, win, draw)
                }
            }
        }
        return l9.n_2.a
    }
}
