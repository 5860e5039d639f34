/*
 * Lays out a scrollable tic-tac-toe screen with the pal's picture and name, a running score line,
 * a 3x3 board of cards, a difficulty picker, a start card and a short rules note. The class holds
 * state objects owned by the caller (scores, difficulty, animation spec, pal state) and reads them
 * during composition, so changes made elsewhere recompose the screen. Each board cell gets a
 * remembered CellClickAction, and the start card gets a remembered ScreenAction. Both are handed
 * the same state objects the screen displays.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.unit.dp
import app.common.PalAnimationView
import app.pal.Keyed
import app.pal.PalPrefs
import app.model.TicTacToe

class GameSetupContent(
    val playerName: String,
    val difficulty: MutableIntState,
    val palSelection: TicTacToe,
    val onDifficultyChange: MutableState<Boolean>,
    val palImage: Keyed?,
    val palName: String,
    val yourScore: MutableIntState,
    val opponentScore: MutableIntState,
    val drawCount: MutableIntState,
    val highlightedCells: Set<Int>,
    val gridSize: Int,
    val cellState: State<PalPrefs>,
    val animationState: HapticFeedback,
    val palState: MutableState<Boolean>,
    val animationSpec: MutableState<IntArray>,
    animationTheme: State<Any?>
) {
    /**
     * Kept as a property so every cell's CardContent receives the same theme state object.
     */
    val animationTheme: State<Any?> = animationTheme

    @Composable
    operator fun invoke(pad: PaddingValues) {
        // The scaffold padding comes before verticalScroll, so scrolling happens inside those
        // insets. The 16.dp padding comes after it, so it pads the scrolled content rather than
        // the viewport.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(pad)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                PalAnimationView(palImage, Modifier.size(110.dp))
                Surface(
                    shape = RoundedCornerShape(18.dp),
                    color = MaterialTheme.colorScheme.surface,
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
                ) { Text(palName, Modifier.padding(horizontal = 14.dp, vertical = 10.dp), style = MaterialTheme.typography.bodyLarge) }
            }
            // The score values are read during composition, so any change to them redraws this
            // line. For example, 2, 1 and 0 give "You 2  ·  <playerName> 1  ·  Draws 0".
            val scoreText = "You ${yourScore.intValue}  ·  $playerName ${opponentScore.intValue}  ·  Draws ${drawCount.intValue}"
            Text(
                scoreText,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge
            )
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // 3x3 board; a cell's index is row * 3 + col
                for (row in 0..2) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        for (col in 0..2) {
                            val idx = row * 3 + col
                            // Only indices in highlightedCells get the primaryContainer colour.
                            // Indices outside 0..8 in the set have no effect.
                            val cellColor =
                                if (highlightedCells.contains(idx)) MaterialTheme.colorScheme.primaryContainer
                                else MaterialTheme.colorScheme.surface
                            // The action is rebuilt only when one of these keys changes. Otherwise
                            // the same CellClickAction instance is reused across recompositions,
                            // so the Card keeps a stable onClick.
                            val onCellClick = remember(
                                gridSize, palSelection, idx, cellState, animationState,
                                yourScore, opponentScore, drawCount
                            ) {
                                CellClickAction(
                                    gridSize, palSelection, idx, animationState, palState, cellState,
                                    animationSpec, yourScore, opponentScore, drawCount
                                )
                            }
                            // Inside the Row, weight(1f) gives each of the three cards an equal
                            // share of the width, and aspectRatio(1f) sets each card's height to
                            // match, so the cells stay square.
                            Card(
                                onClick = onCellClick,
                                modifier = Modifier.weight(1f).aspectRatio(1f),
                                shape = RoundedCornerShape(20.dp),
                                colors = CardDefaults.cardColors(containerColor = cellColor),
                                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
                            ) {
                                CardContent(0, idx, playerName, animationSpec, animationTheme).Content(this)
                            }
                        }
                    }
                }
            }
            val options = listOf(0 to "Easy", 1 to "Normal", 2 to "Hard")
            val currentDifficulty = difficulty.intValue
            // The lambda is remembered per difficulty state and writes the chosen option's Int
            // straight back into it. That write recomposes this screen with the new
            // currentDifficulty.
            val onSelect = remember(difficulty) { { value: Int -> difficulty.intValue = value } }
            ChoiceSelector(options, currentDifficulty, onSelect)
            // The unchecked casts only change the static type to MutableState<Any?>, so
            // ScreenAction works on the very state objects this screen reads.
            val onStart = remember(palSelection, onDifficultyChange) {
                @Suppress("UNCHECKED_CAST")
                ScreenAction(palSelection, animationSpec as MutableState<Any?>, onDifficultyChange as MutableState<Any?>, palState as MutableState<Any?>)
            }
            PressableCard(onStart, Modifier.fillMaxWidth()) {
                // A StartButtonLabel is built with the grid size and animation spec and then
                // invoked at once as the card's content.
                StartButtonLabel(gridSize, animationSpec, 1)()
            }
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(14.dp))
                    .padding(12.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "You play ❤️. $playerName plays with their own picture. Take turns starting.",
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
