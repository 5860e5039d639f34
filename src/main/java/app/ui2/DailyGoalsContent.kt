/*
 * Lays out one row of three goal entries, Water, Meals and Walking, each drawn by
 * PalsScreens.goalRow with an icon, a label, its points, a progress text, a done flag and a
 * modifier from rowScope.a, with a hint text below the row. Progress comes from the tracker (the
 * water list size against a fixed 8, and mealCount against mealsPerDay) and from stepsState
 * against the stepGoal in goalState. The three goalRow calls sit between composer.X() and
 * composer.p(true), and the hint follows that p(true).
 */
package app.ui2

import java.util.Locale
import app.pal.CareDay
import app.pal.PalPrefs

class DailyGoalsContent(
    val waterGoal: Int,
    val tracker: CareDay,
    val mealGoal: Int,
    val mealsPerDay: Int,
    val showSteps: Boolean,
    val stepsPerBlock: Int,
    val stepsState: r0.s0_2,
    val goalState: r0.s0_2,
) : z9.e_2 {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as r0.o_2
        // For example, o1 = 6 gives 6 and 3 = 2; if composer.A() is also true, only composer.O()
        // runs and nothing below is built.
        if (((o1 as Int) and 3) == 2 && composer.A()) {
            composer.O()
        } else {
            // Row of the three daily goals
            val rowPolicy = x.g1_2.b(x.j_2.g(10f), d1.b_2.n, composer, 6)
            val compositeKey = composer.P
            val localMap = composer.m()
            val modifier = d1.n_2.a
            val materialized = d1.a_2.c(modifier, composer)
            val constructor = c2.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.g0()
            }
            r0.d_2.U(rowPolicy, composer, c2.j_2.f)
            r0.d_2.U(localMap, composer, c2.j_2.e)
            val setCompositeKey = c2.j_2.g
            if (composer.O || composer.J() != compositeKey) {
                a0.q_2.u(compositeKey, composer, compositeKey, setCompositeKey)
            }
            r0.d_2.U(materialized, composer, c2.j_2.d)
            // The water target is the literal 8, not waterGoal, which only supplies the points: 5
            // entries give a text from 5 and "/8 today" with done false, while 8 or more give done
            // true.
            val waterText = a0.q_2.k((tracker.water as List<*>).size, "/8 today")
            val waterDone = (tracker.water as List<*>).size >= 8
            val rowScope = x.j1_2.a
            val waterModifier = rowScope.a(modifier)
            PalsScreens.goalRow("\ud83d\udca7", "Water", waterGoal, waterText, waterDone, waterModifier, composer, 54)
            val mealsEaten = tracker.mealCount
            val mealsText = "$mealsEaten/$mealsPerDay today"
            // With mealsPerDay of 0, the meals goal reads done at any count.
            val mealsDone = tracker.mealCount >= mealsPerDay
            val mealsModifier = rowScope.a(modifier)
            PalsScreens.goalRow("\ud83c\udf7d", "Meals", mealGoal, mealsText, mealsDone, mealsModifier, composer, 54)
            val stepPoints = if (showSteps) stepsPerBlock else 0
            val stepsText = if (showSteps) {
                // Locale.ENGLISH with %,d fixes the comma grouping whatever the device locale, so
                // 12345 steps read 12,345.
                a0.q_2.n(
                    String.format(Locale.ENGLISH, "%,d", (stepsState.value as Number).toInt()),
                    "/",
                    String.format(Locale.ENGLISH, "%,d", (goalState.value as PalPrefs).stepGoal),
                )
            } else {
                "not counting"
            }
            // The done flag needs showSteps, so with steps off this row never shows done, however
            // many steps stepsState holds.
            PalsScreens.goalRow(
                "\ud83d\udc5f",
                "Walking",
                stepPoints,
                stepsText,
                showSteps && (stepsState.value as Number).toInt() >= (goalState.value as PalPrefs).stepGoal,
                rowScope.a(modifier),
                composer,
                54,
            )
            composer.p(true)
            val hint = q5.a_2.b(
                "A day counts when you reach its goal: 8 glasses, every meal, ",
                String.format(Locale.ENGLISH, "%,d", (goalState.value as PalPrefs).stepGoal),
                " steps.",
            )
            val bodyStyle = (composer.k(o0.h7_2.a) as o0.g7_2).l
            o0.m6_2.b(hint, null, (composer.k(o0.b1_2.a) as o0.z0_2).s, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530)
        }
        return l9.n_2.a
    }
}
