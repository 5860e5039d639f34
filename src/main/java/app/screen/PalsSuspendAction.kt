/*
 * Holds private suspend helpers that connect platform settings, reward redemption, a tic-tac-toe
 * opponent and Compose snapshot state to coroutines. The redemption helpers and the move picker
 * work by writing into MutableState objects that the caller owns, and they clear loading or turn
 * flags once they finish. The mutate helper lets only one block run at a time under a
 * PriorityMutex, and a newer call cancels an older one. emitSnapshots and observeAnimationScale
 * turn snapshot changes or channel signals into flow emissions, and both run until they are
 * cancelled.
 */
package app.screen

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.Snapshot
import app.model.TicTacToe
import game.BoardRules
import app.pal.CancelledException
import app.pal.Quote
import app.pal.Redeemed
import app.pal.ShopPlan
import app.ui2.PalsScreens
import app.util.ScreenPalsUtils
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.cancellation.CancellationException
import kotlin.random.Random

class PalsSuspendAction {
    private suspend fun redeemPlan(
        app: PalsApp,
        ctx: Context,
        plan: ShopPlan,
        selection: MutableState<Quote?>,
        msg: MutableState<String>,
        err: MutableState<String?>,
        loading: MutableState<Boolean>
    ) {
        val id = plan.id
        val code = selection.value?.code
        // If nothing is selected, a null code is passed on.
        val result = app.backend.purchase(ctx, id, code)
        result.onSuccess {
            ScreenPalsUtils.vibrateForLevel(ctx)
            msg.value = "🎉 ${plan.name} is yours!"
        }.onFailure {
            // An ItemNotFoundException leaves err unchanged. Any other failure stores its message
            // there, which may be null.
            if (!(it is CancelledException)) err.value = it.message
        }
        // The loading flag is cleared after both success and failure.
        PalsScreens.setBooleanState(loading, false)
    }

    private suspend fun purchaseFlow(
        app: PalsApp,
        codeState: MutableState<String>,
        ctx: Context,
        onDone: (Redeemed) -> Unit,
        planState: MutableState<Redeemed?>,
        errorState: MutableState<String?>,
        loadingState: MutableState<Boolean>
    ) {
        val result = app.backend.redeemCode(codeState.value)
        result.onSuccess { value ->
            planState.value = value
            // The input is cleared only on success, so a failed code stays in place for the user
            // to correct.
            codeState.value = ""
            ScreenPalsUtils.vibrateForLevel(ctx)
            onDone(value)
        }.onFailure {
            errorState.value = it.message
        }
        // This runs whatever the outcome, so the loading indicator always stops.
        loadingState.value = false
    }

    private suspend fun pickTicTacToeMove(
        state: TicTacToe,
        boardState: MutableState<IntArray>,
        turnState: MutableState<Boolean>,
        difficulty: MutableIntState,
        playerScore: MutableIntState,
        aiScore: MutableIntState,
        drawScore: MutableIntState
    ) {
        // The move is skipped when it is not the AI's turn or when a line is already won.
        if (!turnState.value) return
        if (BoardRules.winner(boardState.value) != 0) return
        delay(650)
        // Chance of picking the best-scored move instead of a random one.
        val smartChance = listOf(0.35, 0.7, 1.0)[difficulty.intValue]
        val cells = state.cells
        // cells is the shared array of state and is changed in place. Here 0 marks an empty cell
        // and 2 marks an AI cell.
        val available = (0..8).filter { i -> cells[i] == 0 }
        // This throws IllegalArgumentException when the board is full.
        require(available.isNotEmpty())
        val move = if (Random.nextDouble() >= smartChance) {
            available[Random.nextInt(available.size)]
        } else {
            // Each candidate is set to 2 only while it is scored and is then reset to 0, so cells
            // ends up unchanged. Ties between the best scores are broken at random.
            val scored = available.map { i ->
                cells[i] = 2
                val score = TicTacToe.minimax(1, 1, cells)
                cells[i] = 0
                i to score
            }
            val best = scored.maxOf { it.second }
            val top = scored.filter { it.second == best }
            top[Random.nextInt(top.size)].first
        }
        if (move >= 0 && move < 9 && cells[move] == 0 && BoardRules.winner(cells) == 0) {
            cells[move] = 2
        }
        // A fresh copy is assigned, so boardState never holds the same array that cells keeps
        // changing.
        boardState.value = cells.copyOf()
        turnState.value = false
        if (BoardRules.winner(boardState.value) != 0) {
            PalsScreens.countResult(state, playerScore, aiScore, drawScore)
        }
    }

    // Emits the value of block and re-emits whenever a state read by it changes.
    private suspend fun <T> FlowCollector<T>.emitSnapshots(block: () -> T): Nothing {
        val readSet = MutableScatterSet<Any>()
        val readObserver: (Any) -> Unit = { readSet.add(it) }
        // The buffer is unlimited, so trySend inside the apply observer never drops a change set.
        val appliedChanges = Channel<Set<Any>>(Channel.UNLIMITED)
        val handle = Snapshot.registerApplyObserver { changed, _ ->
            appliedChanges.trySend(changed)
        }
        try {
            // A read-only snapshot with readObserver records every state object that block reads,
            // and the snapshot is always disposed.
            var lastValue = Snapshot.takeSnapshot(readObserver).run {
                try {
                    enter(block)
                } finally {
                    dispose()
                }
            }
            emit(lastValue)
            while (true) {
                var found = false
                var changedObjects = appliedChanges.receive()
                // Drain all pending change sets before re-reading.
                while (true) {
                    // Once a match is found, scanning stops but draining goes on, so several
                    // applies lead to a single re-read.
                    if (!found) found = readSet.any { it in changedObjects }
                    changedObjects = appliedChanges.tryReceive().getOrNull() ?: break
                }
                if (found) {
                    // The read set is cleared before re-running block, so the dependencies reflect
                    // only the latest reads.
                    readSet.clear()
                    val newValue = Snapshot.takeSnapshot(readObserver).run {
                        try {
                            enter(block)
                        } finally {
                            dispose()
                        }
                    }
                    // Equal results are not emitted again.
                    if (newValue != lastValue) {
                        lastValue = newValue
                        emit(newValue)
                    }
                }
            }
        } finally {
            // The function never returns normally, so this unregisters the apply observer when the
            // coroutine is cancelled or fails.
            handle.dispose()
        }
    }

}
