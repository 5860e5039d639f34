package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.model.TicTacToe
import app.pal.PalPrefs
import game.BoardRules

/**
 * The player's move on cell [idx] of the tic-tac-toe screen (GameSetupContent): taken only while
 * the round is open ([outcome] 0), the pal is not thinking and the cell is free. A finished round
 * is counted; otherwise the pal thinks next.
 */
class CellClickAction(
    private val outcome: Int,
    private val board: TicTacToe,
    private val idx: Int,
    private val haptic: HapticFeedback,
    private val thinking: MutableState<Boolean>,
    private val prefs: State<PalPrefs>,
    private val cells: MutableState<IntArray>,
    private val loss: MutableIntState,
    private val win: MutableIntState,
    private val draw: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        if (outcome != 0 || thinking.value || board.cells[idx] != 0) return
        board.cells[idx] = 1
        if (prefs.value.vibration > 0) haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        cells.value = board.cells.copyOf()
        if (BoardRules.winner(board.cells) != 0) PalsScreens.countResult(board, loss, win, draw) else thinking.value = true
    }
}

/** The new-round button's label: "Play again" once a round is over, else "Start over". */
class StartButtonLabel(
    private val outcome: Int,
    private val cells: State<IntArray>,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            when {
                outcome != 0 -> "Play again"
                cells.value.all { it == 0 } -> "New round"
                else -> "Start over"
            },
        )
    }
}

/** A single choice among [options] (value to label), shown as segmented buttons. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChoiceSelector(options: List<Pair<Int, String>>, selected: Int, onSelect: (Int) -> Unit) {
    SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
        options.forEachIndexed { index, (value, label) ->
            SegmentedButton(
                selected = value == selected,
                onClick = { onSelect(value) },
                shape = SegmentedButtonDefaults.itemShape(index, options.size),
            ) { Text(label) }
        }
    }
}
