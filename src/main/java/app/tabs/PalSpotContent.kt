package app.tabs

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui2.LocalFirstVisit
import app.ui2.ScreenLambda
import com.teldalix.screenpals.MainActivity
import com.teldalix.screenpals.PalsApp

/**
 * The slot composable for one rendered Spot. Adds the spot's route to
 * [registry] once per route and provides whether it was newly added to the
 * screen content.
 */
class PalSpotContent(val registry: MutableSet<String>, val activity: MainActivity, val activation: SnapshotStateList<String>, val app: PalsApp) : Function4<q.h_2, Spot, r0.o_2, Int, Unit> {

    override operator fun invoke(scope: q.h_2, spot: Spot, composer: r0.o_2, int: Int) {
        val route = spot.route

        // Remembered per route: true when the route was not yet in the registry.
        val changed = composer.f(route)
        var firstVisit = composer.J()
        // Recompute only when the route changes or nothing is stored yet. registry.add returns
        // false for a route already present, so only the first time a route is shown yields true.
        if (changed || firstVisit === r0.l_2.a) {
            firstVisit = registry.add(route)
            // Stored so later recompositions reuse the value instead of calling add again, which
            // would return false.
            composer.d0(firstVisit)
        }
        r0.d_2.a(
            LocalFirstVisit provides (firstVisit as Boolean),
            z0.f_2.b(-312801797, ScreenLambda(route, activity, activation, app), composer),
            composer,
            56
        )
    }
}
