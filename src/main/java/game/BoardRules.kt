package game

import app.model.TicTacToe

/** The result of a tic-tac-toe board whose cells hold 0 (empty), 1 (player one) or 2 (player two). */
object BoardRules {
    /** 1 or 2 when that player holds one of [TicTacToe.winningLines], 3 for a full board without one (a draw), 0 while play goes on. */
    @JvmStatic
    fun winner(board: IntArray): Int {
        for (line in TicTacToe.winningLines) {
            val (a, b, c) = line
            if (board[a] != 0 && board[a] == board[b] && board[b] == board[c]) return board[a]
        }
        return if (board.all { it != 0 }) 3 else 0
    }
}
