/*
 * Builds the label of a plan's buy button as a composable body. When invoked it either skips, or
 * passes a single string to o0.m6_2.b together with the composer. That string is the price from
 * ScreenPalsUtils.formatRupees, used alone or after a fixed phrase.
 */
package app.ui2

import app.pal.ShopPlan
import app.util.ScreenPalsUtils

// Content of a plan's buy button: the formatted price, prefixed by the label picked by labelIndex.
class PalButtonLabel(
    @JvmField val pal: ShopPlan,
    @JvmField val labelIndex: Int
) : z9.f_2 {

    override fun a(scope: Any?, composer: Any?, changed: Any?): Any? {
        val currentComposer = composer as r0.o_2
        // changed is a bit mask: 16 gives 16 and 0x11 equal to 16, so the skip path is possible;
        // 17 or 0 fails the test and always renders.
        val changedFlags = changed as Int
        // Nothing changed and the composer may skip: leave the group as it is.
        if ((changedFlags and 0x11) == 16 && currentComposer.A()) {
            // On the skip path o0.m6_2.b is never called, so no label is produced this pass.
            currentComposer.O()
        } else {
            // Index 0 shows the bare price and 1 to 3 add their own phrase; any other value,
            // negatives included, falls to the last phrase.
            when (labelIndex) {
                0 -> o0.m6_2.b(ScreenPalsUtils.formatRupees(pal.pricePaise), null, 0L, 0L, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, currentComposer, 0, 0, 131070)
                1 -> o0.m6_2.b("Renew · " + ScreenPalsUtils.formatRupees(pal.pricePaise), null, 0L, 0L, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, currentComposer, 0, 0, 131070)
                2 -> o0.m6_2.b("Get it · " + ScreenPalsUtils.formatRupees(pal.pricePaise), null, 0L, 0L, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, currentComposer, 0, 0, 131070)
                3 -> o0.m6_2.b("Another custom character · " + ScreenPalsUtils.formatRupees(pal.pricePaise), null, 0L,
                    0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, currentComposer, 0, 0, 131070)
                else -> o0.m6_2.b("Add another year · " + ScreenPalsUtils.formatRupees(pal.pricePaise), null, 0L, 0L,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, currentComposer, 0, 0, 131070)
            }
        }
        // Both branches return the same value, l9.n_2.a.
        return l9.n_2.a
    }
}
