package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import com.teldalix.screenpals.PalsApp
import data.WeekReport
import app.model.TicTacToe
import java.time.format.DateTimeFormatter

/* ------------------------------ weekly report ------------------------------ */

@Composable
fun reportScreen(go: (Route) -> Unit) {
    val ctx = LocalContext.current
    val app = remember { PalsApp.from(ctx) }
    val prefs = app.getAppSettings().prefs.collectAsState()
    val pal = remember(prefs.value.palId) { app.getPalGroups().find(prefs.value.palId) }
    // Falls back to the idle image when the pal has no happy one.
    val idleImg = remember(pal) { pal?.let { app.getPalGroups().image(it, "happy") ?: app.getPalGroups().image(it, "idle") } }
    val week = produceState<WeekReport?>(null) { value = loadWeekReport(ctx, app) }
    val palName = pal?.name ?: "Your pal"
    // toggled from the action card; shows the report section below it
    val restored = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { app.onReportOpened() }

    val w = week.value
    if (w == null) {
        // the week is still being computed
        LoadingPaw(Modifier.size(40.dp))
    } else {
        val days = w.days
        // first() and last() throw on an empty list, so the report must hold at least one day.
        // This gives a range such as "3 Mar – 9 Mar".
        val range = ("${days.first().date.format(DateTimeFormatter.ofPattern("d MMM"))} – " +
                "${days.last().date.format(DateTimeFormatter.ofPattern("d MMM"))}")
        AppCard(Modifier.fillMaxWidth().staggered(0), tint = BadgeTint.Sun,
            contentPadding = PaddingValues(14.dp, 10.dp)) {
            WeekHeader(idleImg, palName, range)
        }
        Row(Modifier.fillMaxWidth().staggered(1),
            horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            infoCard("💧", "${w.avgWater()}", "glasses", "8+ on ${w.waterGoalDays()} of 7 days", BadgeTint.Sky, Modifier.weight(1f))
            // 135 minutes gives "2 h 15 min".
            infoCard("📱", w.avgScreenMinutes()?.toInt()?.let { if (it >= 60) "${it / 60} h ${it % 60} min" else "$it min" } ?: "–",
                "a day on your phone",
                w.lastWeekScreenMinutes?.toInt()?.let { last ->
                    w.avgScreenMinutes()?.toInt()?.let { avg ->
                        if (avg <= last) "↓ ${if (last - avg >= 60) "${(last - avg) / 60} h ${(last - avg) % 60} min" else "${last - avg} min"} vs last week"
                        else "↑ ${if (avg - last >= 60) "${(avg - last) / 60} h ${(avg - last) % 60} min" else "${avg - last} min"} vs last week"
                    }
                } ?: if (w.avgScreenMinutes() == null) "allow usage access" else "comparison next week",
                BadgeTint.Grape, Modifier.weight(1f))
        }
        Row(Modifier.fillMaxWidth().staggered(2),
            horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            infoCard("🎬", w.avgReelsMinutes()?.toInt()?.let { if (it >= 60) "${it / 60} h ${it % 60} min" else "$it min" } ?: "–",
                "of reels a day",
                "under ${prefs.value.reelsLimit} min on ${w.reelsUnderLimitDays()} days",
                BadgeTint.Berry, Modifier.weight(1f))
            // 12345 is shown with the default locale's grouping, for example "12,345".
            infoCard("👟", w.avgSteps()?.let { "%,d".format(it) } ?: "–", "steps",
                if (w.avgSteps() != null) "goal on ${w.stepGoalDays()} days" else "not counting",
                BadgeTint.Leaf, Modifier.weight(1f))
        }
        Section("$palName says") { PalSays(w, palName) }
        Section("Water, day by day 💧") { WaterChart(w) }
        // Shown only when at least one day has a reels value.
        if (days.any { it.reels != null }) {
            Section("Screen time, day by day 📱") { ScreenTimeChart(w) }
        }
        AppCard(Modifier.fillMaxWidth(), spacing = 8.dp) {
            ReportActions(ctx, w, palName, restored, app, prefs)
        }
        if (restored.value) {
            Section("My report 📄") { MyReport() }
        }
    }
}

/* ------------------------------ tic-tac-toe with Pal ------------------------------ */

/** Counts a finished round: 1 = player won, 2 = pal won, 3 = draw. */
fun countResult(board: TicTacToe, loss: MutableIntState, win: MutableIntState, draw: MutableIntState) {
    when (TicTacToe.winner(board.cells)) {
        // Winner 1 (the player) raises loss and winner 2 raises win, so the tally is kept from the
        // pal's side. A result of 0 matches no branch and counts nothing.
        1 -> loss.intValue += 1
        2 -> win.intValue += 1
        3 -> draw.intValue += 1
    }
}

/** A round of tic-tac-toe against the selected pal; the score survives recreation. */
@Composable
fun TicTacToePal(onBack: () -> Unit) {
    val context = LocalContext.current
    val app = remember { PalsApp.from(context) }
    val prefs = app.getAppSettings().prefs.collectAsState()
    val pals = app.getPalGroups().version.collectAsState()
    // Also keyed on the pal-groups version, so reloaded groups are looked up again.
    val pal = remember(prefs.value.palId, pals.value) { app.getPalGroups().find(prefs.value.palId) }
    val haptic = LocalHapticFeedback.current
    // Starts as null and reloads whenever the pal or the groups version changes.
    val live = produceState<Any?>(null, pal, pals.value) { value = loadPalInfo(pal, app, context) }
    val board = remember { TicTacToe() }
    // Holds a fresh copy of the board. Arrays compare by reference, so only a new copy counts as a
    // state change and restarts the effect keyed on it.
    val cells = remember { mutableStateOf(board.cells.copyOf()) }
    val thinking = remember { mutableStateOf(false) }

    // These counters are saveable and survive recreation. The board, cells and thinking use plain
    // remember, so a round in progress starts over.
    val loss = rememberSaveable { mutableIntStateOf(0) }
    val win = rememberSaveable { mutableIntStateOf(0) }
    val draw = rememberSaveable { mutableIntStateOf(0) }
    val rounds = rememberSaveable { mutableIntStateOf(0) }
    val palStarts = rememberSaveable { mutableStateOf(false) }
    // Returns 1, 2 or 3 for a finished round and anything else while play continues. Here that is
    // the "Your turn" line.
    val outcome = TicTacToe.winner(cells.value)
    val palName = pal?.name ?: "Your pal"
    // the Pal's move
    LaunchedEffect(thinking.value, cells.value) {
        palTurn(board, thinking, cells, loss, win, draw, rounds)
    }
    val (emotion, line) = when {
        outcome == 2 -> "happy" to "I win! 😄 Again?"
        outcome == 1 -> "sad" to "You win! 🥺 Well played!"
        outcome == 3 -> "idle" to "It's a draw! 🤝"
        thinking.value -> "idle" to "Hmm… let me think 🤔"
        else -> "idle" to "Your turn! \u2764\ufe0f"
    }
    val img = remember(pal, emotion, pals.value) {
        pal?.let { app.getPalGroups().image(it, emotion) ?: app.getPalGroups().image(it, "idle") }
    }
    // Reads board.cells rather than the snapshot. It is recomputed only when a new cells copy
    // arrives.
    val winLine = remember(cells.value) {
        TicTacToe.lines.firstOrNull { (a, b, c) ->
            board.cells[a] != 0 && board.cells[a] == board.cells[b] && board.cells[b] == board.cells[c]
        }?.toSet() ?: emptySet()
    }
    Scaffold(
        topBar = { GameTopBar(palName, onBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        TicTacToeContent(padding, palName, loss, board, palStarts, img, line, win, draw, rounds,
            winLine, outcome, prefs, haptic, thinking, cells, live)
    }
}

/* ------------------------------ week screen ------------------------------ */

@Composable
fun WeekScreen(onBack: () -> Unit, go: (Route) -> Unit) {
    AppScreen("Your week", onBack) { reportScreen(go) }
}
