/*
 * Holds a nine-cell board and the eight winning triples, and scores positions with a recursive
 * minimax search. Cells are indexed 0 to 8 row by row, with 0 for empty and 1 or 2 for the two
 * players.
 */
package app.model;

import game.BoardRules;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TicTacToe {
    public final int[] cells = new int[9];
    /**
     * Three rows, three columns, then the two diagonals.
     */
    public static final List<int[]> winningLines = CollectionsKt.listOf(new int[][]{new int[]{0, 1, 2}, new int[]{3, 4, 5}, new int[]{6, 7, 8}, new int[]{0, 3, 6}, new int[]{1, 4, 7}, new int[]{2, 5, 8}, new int[]{0, 4, 8}, new int[]{2, 4, 6}});

    // Board result: 1 = player one won, 2 = player two won, 3 = draw, anything else = keep searching.
    public static int minimax(int who, int depth, int[] board) {
        // Player two maximizes and player one minimizes: a player-two win scores 10 - depth, a
        // player-one win scores depth - 10, and a draw scores 0. Shallower wins count for more,
        // e.g. a player-two win at depth 1 scores 9 but at depth 3 only 7.
        int result = BoardRules.winner(board);
        if (result != 1) {
            if (result != 2) {
                if (result == 3) {
                    return 0;
                }
                int bestScore = who == 2 ? Integer.MIN_VALUE : Integer.MAX_VALUE;
                int cell = 0;
                while (cell < 9) {
                    if (board[cell] == 0) {
                        // The board is searched in place; each trial move is undone right after
                        // the recursive call, so the caller's array comes back unchanged.
                        board[cell] = who;
                        int score = minimax(who == 2 ? 1 : 2, depth + 1, board);
                        board[cell] = 0;
                        bestScore = who == 2 ? Math.max(bestScore, score) : Math.min(bestScore, score);
                    }
                    cell++;
                }
                return bestScore;
            }
            return 10 - depth;
        }
        return depth - 10;
    }
}
