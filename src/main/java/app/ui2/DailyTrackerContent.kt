/*
 * Invoked with a composer and change bits, it draws one of two card bodies. The water body shows a
 * glass count, eight icons from GlassIcons, optional last-drink and skipped-reminder notes, then a
 * row with the log button and, once a glass exists, an undo button. The meal body has one row per
 * meal: a weighted label, then either a check and time, or an optional Skipped note with a log
 * button. Each action lambda is kept in a composer slot and rebuilt only when a value it captures
 * reports a change. On every path each composer.T is closed by a p(false), and each row opened
 * with X is closed by a p(true).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.currentComposer
import app.model.BreakType
import app.pal.CareDay
import com.teldalix.screenpals.PalsApp
import java.time.Instant
import java.time.ZoneId

/**
 * Content of the daily care card: the water tracker for [kind] 0, the meal
 * tracker for any other kind.
 */
class DailyTrackerContent(
    val tracker: CareDay,
    val context: Context,
    val app: PalsApp,
    val kind: Int,
) : (r0.o_2, Int) -> Unit {

    override fun invoke(composer: r0.o_2, changed: Int) {
        when (kind) {
            0 -> {
                // The body reduces to composer.O() only when bits 0 and 1 of changed equal 2 and
                // composer.A() is true; any other value draws it.
                if ((changed and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val water = tracker.water
                    val waterSkipped = tracker.waterSkipped
                    // The count is water.size with no cap, so three entries read "3 of 8 glasses"
                    // and ten entries read "10 of 8 glasses".
                    val glassesText = "${water.size} of 8 glasses"
                    val typography = o0.h7_2.a
                    val countStyle = (composer.k(typography) as o0.g7_2).f
                    o0.m6_2.b(
                        glassesText, null, 0L, 0L, q2.s_2.l, null, 0L, null, null, 0L, 0, false, 0, 0,
                        countStyle, composer, 196608, 0, 65502,
                    )
                    // There are always eight positions, 0 to 7, whatever water.size is; each index
                    // goes through GlassIcons and the results are joined with single spaces.
                    val glasses = 0 until 8
                    val trackerChanged = composer.h(tracker)
                    var glassIcons = composer.J()
                    val emptyMarker = r0.l_2.a
                    // composer.J() returns the slot's stored value. A new GlassIcons is built and
                    // written back with d0 when the slot still holds the empty marker r0.l_2.a or
                    // composer.h reports that tracker changed; otherwise the stored one is reused.
                    if (trackerChanged || glassIcons === emptyMarker) {
                        glassIcons = GlassIcons(tracker, 0)
                        composer.d0(glassIcons)
                    }
                    @Suppress("UNCHECKED_CAST")
                    o0.m6_2.b(
                        glasses.joinToString(" ", transform = glassIcons as (Int) -> CharSequence),
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.k(typography) as o0.g7_2).f, composer, 0, 0, 65534,
                    )
                    if (!water.isEmpty()) {
                        composer.T(1190036799)
                        // water.last() is read as epoch milliseconds and turned into a local time
                        // of day in the system zone, so the note shows the final list entry.
                        val time = Instant.ofEpochMilli(water.last())
                            .atZone(ZoneId.systemDefault()).toLocalTime()
                        val hourMinutes = time.hour * 60
                        // The time is passed as minutes since midnight: 14:05 gives 14 * 60 + 5 =
                        // 845.
                        val lastText = "Last one at " + util.TimeText.format(time.minute + hourMinutes)
                        val noteStyle = (composer.k(typography) as o0.g7_2).l
                        o0.m6_2.b(
                            lastText, null, (composer.k(o0.b1_2.a) as o0.z0_2).s, 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, noteStyle, composer, 0, 0, 65530,
                        )
                    } else {
                        // The empty case still opens a group, under a different key, so the
                        // p(false) below always has a matching T.
                        composer.T(1182986252)
                    }
                    composer.p(false)
                    if (waterSkipped > 0) {
                        composer.T(1190223915)
                        // A count of 1 gives "Skipped 1 water reminder today"; any larger count
                        // uses "reminders".
                        val skippedText = "Skipped " + waterSkipped + " water " +
                            (if (waterSkipped == 1) "reminder" else "reminders") + " today"
                        val noteStyle = (composer.k(typography) as o0.g7_2).l
                        o0.m6_2.b(
                            skippedText, null, (composer.k(o0.b1_2.a) as o0.z0_2).s, 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, noteStyle, composer, 0, 0, 65530,
                        )
                        composer.p(false)
                    } else {
                        composer.T(1182986252)
                        composer.p(false)
                    }
                    // This is the button row, with x.j_2.g(10f) as spacing and d1.b_2.n passed as
                    // its second setting.
                    val rowPolicy = x.g1_2.b(x.j_2.g(10f), d1.b_2.n, composer, 6)
                    val compositeHash = composer.P
                    val localMap = composer.m()
                    val rowModifier = d1.a_2.c(d1.n_2.a, composer)
                    val nodeFactory = c2.j_2.b
                    composer.X()
                    // When composer.O is true the node comes from composer.l(nodeFactory);
                    // otherwise composer.g0() is called. Either way, r0.d_2.U then sets the
                    // policy, locals and modifier.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    r0.d_2.U(rowPolicy, composer, c2.j_2.f)
                    r0.d_2.U(localMap, composer, c2.j_2.e)
                    val setCompositeHash = c2.j_2.g
                    // compositeHash is written only when composer.O is true or the value read by
                    // J() differs from it.
                    if (composer.O || composer.J() != compositeHash) {
                        a0.q_2.u(compositeHash, composer, compositeHash, setCompositeHash)
                    }
                    r0.d_2.U(rowModifier, composer, c2.j_2.d)
                    val context = this.context
                    val contextChanged = composer.h(context)
                    val app = this.app
                    // The log action captures both context and app, so a change in either rebuilds
                    // it.
                    val actionChanged = contextChanged or composer.h(app)
                    var logWater = composer.J()
                    if (actionChanged || logWater === emptyMarker) {
                        logWater = WaterLogAction(0, context, app)
                        composer.d0(logWater)
                    }
                    @Suppress("UNCHECKED_CAST")
                    // The tracker's button is PressableCard with every option at its default.
                    compose(composer as androidx.compose.runtime.Composer) {
                        PressableCard(logWater as () -> Unit) {
                            ComposableLambdas.waterButtonLabel(this)
                        }
                    }
                    // Undo is offered only once water has at least one entry. Its AppAction(app,
                    // 6) is keyed on app alone.
                    if (!water.isEmpty()) {
                        composer.T(201788280)
                        val appChanged = composer.h(app)
                        var undoWater = composer.J()
                        if (appChanged || undoWater === emptyMarker) {
                            undoWater = AppAction(app, 6)
                            composer.d0(undoWater)
                        }
                        @Suppress("UNCHECKED_CAST")
                        compose(composer as androidx.compose.runtime.Composer) {
                            androidx.compose.material3.Button(undoWater as () -> Unit) { ComposableLambdas.undoWaterLabel(this) }
                        }
                    } else {
                        composer.T(1952534440)
                    }
                    composer.p(false)
                    // p(true) closes the row opened by X above; the p(false) just before it closes
                    // the undo group.
                    composer.p(true)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // List order sets row order, and each label is paired with the BreakType used
                    // to look up its time and skip state.
                    val meals = listOf(
                        BreakType.BREAKFAST to "Breakfast \ud83c\udf73",
                        BreakType.LUNCH to "Lunch \ud83c\udf5b",
                        BreakType.DINNER to "Dinner \ud83c\udf72",
                    )
                    // Each meal gets its own row, built with the same node steps as the water row,
                    // using x.j_2.a as arrangement and d1.b_2.o as the vertical setting.
                    for ((meal, label) in meals) {
                        val centerVertically = d1.b_2.o
                        val rowPolicy = x.g1_2.b(x.j_2.a, centerVertically, composer, 48)
                        val compositeHash = composer.P
                        val localMap = composer.m()
                        val modifierCompanion = d1.n_2.a
                        val rowModifier = d1.a_2.c(modifierCompanion, composer)
                        val nodeFactory = c2.j_2.b
                        composer.X()
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.g0()
                        }
                        r0.d_2.U(rowPolicy, composer, c2.j_2.f)
                        r0.d_2.U(localMap, composer, c2.j_2.e)
                        val setCompositeHash = c2.j_2.g
                        if (composer.O || composer.J() != compositeHash) {
                            a0.q_2.u(compositeHash, composer, compositeHash, setCompositeHash)
                        }
                        r0.d_2.U(rowModifier, composer, c2.j_2.d)
                        val labelStyle = (composer.k(o0.h7_2.a) as o0.g7_2).i
                        val labelWeight = q2.s_2.k
                        if (!(1.0f > 0.0)) {
                            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                        }
                        // The label has weight 1 with fill on, so it takes the row's spare width
                        // and pushes the status and button to the end.
                        o0.m6_2.b(
                            label, LayoutWeightElement(1.0f, true), 0L, 0L, labelWeight, null, 0L, null, null, 0L,
                            0, false, 0, 0, labelStyle, composer, 196608, 0, 65500,
                        )
                        val tracker = this.tracker
                        val logged = tracker.mealTime(meal)
                        // A non-null mealTime marks the meal as logged: a check mark and its local
                        // time are shown, and no log button is drawn.
                        if (logged != null) {
                            composer.T(-662703162)
                            val time = Instant.ofEpochMilli(logged)
                                .atZone(ZoneId.systemDefault()).toLocalTime()
                            val hourMinutes = time.hour * 60
                            o0.m6_2.b(
                                "\u2713 " + util.TimeText.format(time.minute + hourMinutes), null,
                                (composer.k(o0.b1_2.a) as o0.z0_2).a, 0L, q2.s_2.l, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, composer, 196608, 0, 131034,
                            )
                            composer.p(false)
                        } else {
                            composer.T(931166428)
                            // For an unlogged meal, "Skipped" appears only if skippedMeals
                            // contains it; the log button follows in both cases.
                            if (tracker.skippedMeals.contains(meal)) {
                                composer.T(931221484)
                                val skippedColor = (composer.k(o0.b1_2.a) as o0.z0_2).s
                                o0.m6_2.b(
                                    "Skipped",
                                    androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, 0.0f, 4f, 0.0f, 11),
                                    skippedColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                                    54, 0, 131064,
                                )
                            } else {
                                composer.T(922531192)
                            }
                            composer.p(false)
                            val context = this.context
                            val contextChanged = composer.h(context)
                            val app = this.app
                            // meal.ordinal is among the keys, so each row's remembered
                            // LogActivityAction captures its own meal.
                            val actionChanged = contextChanged or composer.h(app) or composer.d(meal.ordinal)
                            var logMeal = composer.J()
                            if (actionChanged || logMeal === r0.l_2.a) {
                                logMeal = LogActivityAction(context, app, meal, 0)
                                composer.d0(logMeal)
                            }
                            @Suppress("UNCHECKED_CAST")
                            compose(composer as androidx.compose.runtime.Composer) {
                                androidx.compose.material3.Button(logMeal as () -> Unit) { ComposableLambdas.mealButtonLabel(this) }
                            }
                            // This closes the unlogged group opened with T(931166428).
                            composer.p(false)
                        }
                        composer.p(true)
                    }
                }
            }
        }
    }
}
