/*
 * Renders a pal label in one of two layouts chosen by kind. Kind 0 draws a status text and an icon
 * within a row scope, and every other kind draws two texts, title then detail. Both layouts read
 * the change flags first and call only O() when the skip test passes.
 */
package app.ui2

import app.model.ActivityStatuses

class PalLabelContent(
    val title: String?,
    val kind: Int,
    val detail: String?,
) : z9.f_2 {
    override fun a(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                // Button row: "title: status" followed by an icon.
                val rowScope = receiver as x.i1_2
                val composer = composerArg as r0.o_2
                val changed = changedArg as Int
                var dirty = changed
                // If the bits masked by 6 are clear in changed, dirty gains 4 when f(rowScope) is
                // true and 2 otherwise; the 0x13 test below uses this combined value.
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.f(rowScope)) 4 else 2)
                }
                if ((dirty and 0x13) == 18 && composer.A()) {
                    composer.O()
                } else {
                    // Example: title 'Walk' with a null detail gives 'Walk: Don't use', and a null
                    // title drops the prefix. A non-null detail goes through
                    // ActivityStatuses.getDisplayName, and 'Don't use' fills in whenever that
                    // chain leaves null.
                    var style = title?.let { "$it: " } ?: ""
                    var status = detail
                    status = status?.let { ActivityStatuses.getDisplayName(it) }
                    status = status ?: "Don't use"
                    o0.m6_2.b(a0.q_2.m(style, status), rowScope.a(d1.n_2.a), 0L, 0L, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 131068)
                    o0.y1_2.b(m9.x_2.s(), null, null, 0L, composer, 48, 12)
                }
            }
            else -> {
                // Panel: one-line title over one-line detail.
                val composer = composerArg as r0.o_2
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    val typography = o0.h7_2.a
                    val titleStyle = (composer.k(typography) as o0.g7_2).i
                    val weight = q2.s_2.l
                    o0.m6_2.b(title, null, 0L, 0L, weight, null, 0L, null, null, 0L, 0, false, 1, 0, titleStyle,
                        composer, 196608, 3072, 57310)
                    val bodyStyle = (composer.k(typography) as o0.g7_2).n
                    // Only the detail text takes the s colour from o0.b1_2.a; the title instead
                    // gets the weight from q2.s_2.l.
                    val color = (composer.k(o0.b1_2.a) as o0.z0_2).s
                    o0.m6_2.b(detail, null, color, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, bodyStyle,
                        composer, 0, 3072, 57338)
                }
            }
        }
        return l9.n_2.a
    }
}
