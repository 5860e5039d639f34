/*
 * Runs one of two actions, picked by which secondary constructor built it: kind 0 resets a
 * TicTacToe board, kind 1 sets a state and hands a StateUpdater to ja.b0_2.p. The last field holds
 * a MutableState for kind 0 and a PalsApp for kind 1, so its cast in invoke depends on kind.
 */
package app.ui2

// 按kind复用: 0=newGame(清空棋盘并翻转回合), 1=sync(标记同步中并启动协程)
class ScreenAction private constructor(
    private val kind: Int,
    private val owner: Any,
    private val boardState: androidx.compose.runtime.MutableState<Any?>,
    private val flagState: androidx.compose.runtime.MutableState<Any?>,
    private val resultState: Any
) : Function0<Unit> {

    constructor(
        game: app.model.TicTacToe,
        boardState: androidx.compose.runtime.MutableState<Any?>,
        flagState: androidx.compose.runtime.MutableState<Any?>,
        keyToggle: androidx.compose.runtime.MutableState<Any?>
    ) : this(0, game, boardState, flagState, keyToggle)

    constructor(
        scope: oa.e_2,
        boardState: androidx.compose.runtime.MutableState<Any?>,
        app: com.teldalix.screenpals.PalsApp,
        flagState: androidx.compose.runtime.MutableState<Any?>
    ) : this(1, scope, boardState, flagState, app)

    override fun invoke() {
        when (kind) {
            0 -> {
                val game = owner as app.model.TicTacToe
                val keyToggle = resultState as androidx.compose.runtime.MutableState<Any?>
                val cells = game.cells
                // Zeroes the game's cells in place; the copy stored next gives boardState an array
                // separate from game.cells.
                java.util.Arrays.fill(cells, 0, cells.size, 0)
                val snapshot = java.util.Arrays.copyOf(cells, cells.size)
                boardState.value = snapshot
                // Flips the flag before reading it back, so keyToggle gets the new value, e.g.
                // false becomes true in both.
                flagState.value = !(flagState.value as Boolean)
                val keyValue = flagState.value as Boolean
                keyToggle.value = keyValue
            }
            else -> {
                val spawnScope = owner as oa.e_2
                val appRef = resultState as com.teldalix.screenpals.PalsApp
                // Set to true before the StateUpdater is built with this same state and kind 1.
                boardState.value = true
                ja.b0_2.p(spawnScope, null, StateUpdater(appRef, flagState, boardState as androidx.compose.runtime.MutableState<Boolean>, 1) as Function2<*, *, *>, 3)
            }
        }
    }
}
