/*
 * Builds either a menu body or a pal summary, depending on which constructor set the private kind.
 * Kind 0 takes a select callback and a state: it emits an optional first item and then one item
 * per status key, each with a click callback that is reused until its inputs change. Kind 1 takes
 * a PalInfo: it emits a tone box around the pal icon, the subtitle, and a label looked up in the
 * labels map.
 */
package app.ui2

import app.model.ActivityStatuses

/**
 * target holds either the PalInfo or the callback, and labels holds either the label map or the
 * state, matching kind.
 */
class MenuContent private constructor(val kind: Int, val target: Any?, val expanded: Boolean, val labels: Any?) : z9.f_2 {
    constructor(info: PalInfo, expanded: Boolean, labels: Map<*, *>) : this(1, info, expanded, labels)
    constructor(expanded: Boolean, onSelect: z9.c_2, state: r0.s0_2) : this(0, onSelect, expanded, state)

    override fun a(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val onSelect = target as z9.c_2
                val state = labels as r0.s0_2
                receiver as x.u_2
                val composer = composerArg as r0.o_2
                val changed = changedArg as Int
                // With changed = 16, the value 16 and 0x11 is 16, so if composer.A() is true only
                // composer.O() runs. With changed = 17 the mask gives 17 and the body is emitted.
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    val expanded = this.expanded
                    val empty = r0.l_2.a
                    if (expanded) {
                        composer.T(2083938377)
                        val content = ComposableLambdas.firstMenuItem
                        val callbackChanged = composer.f(onSelect)
                        var callback = composer.J()
                        // The value from composer.J() is reused. A new StateCallbackLambda is
                        // built and passed to composer.d0 only when composer.f(onSelect) reports
                        // true or nothing was stored yet.
                        if (callbackChanged || callback === empty) {
                            callback = StateCallbackLambda(1, state, onSelect)
                            composer.d0(callback)
                        }
                        o0.l_2.b(content, callback as z9.a_2, null, false, null, null, composer, 6)
                    } else {
                        composer.T(162616177)
                    }
                    // Each branch calls composer.T exactly once before this composer.p(false), so
                    // the calls stay balanced whether or not the first item is shown.
                    composer.p(false)
                    // Items follow the order of ActivityStatuses.statusKeys. The cast is
                    // unchecked, so a non-String element throws ClassCastException only when the
                    // loop reaches it.
                    for (status in ActivityStatuses.statusKeys as List<String>) {
                        val content = z0.f_2.b(1632200209, ComposableContent(status, 4), composer)
                        val argsChanged = composer.f(onSelect) or composer.f(status)
                        var callback = composer.J()
                        if (argsChanged || callback === empty) {
                            callback = StatusSelectLambda(onSelect, status, state, 0)
                            composer.d0(callback)
                        }
                        o0.l_2.b(content, callback as z9.a_2, null, false, null, null, composer, 6)
                    }
                }
                return l9.n_2.a
            }
            else -> {
                val info = target as PalInfo
                receiver as x.u_2
                val composer = composerArg as r0.o_2
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    val statusIcon = info.icon
                    val compact = expanded
                    // In this kind the expanded flag is read as compact. True gives a 34f tone box
                    // and 1 for both text settings below; false gives 44f and 2.
                    shims.PalUiMangled.toneBox(statusIcon, if (compact) 34f else 44f,
                        z0.f_2.b(2069268223, PalIconLambda(info, compact), composer), composer, 384, 0)
                    val subtitle = info.subtitle
                    val typography = o0.h7_2.a
                    val subtitleStyle = (composer.k(typography) as o0.g7_2).i
                    o0.m6_2.b(subtitle, null, 0L, 0L, q2.s_2.k, null, 0L, null, null, 0L, 2, false, 1, 0, subtitleStyle,
                        composer, 196608, 3120, 55262)
                    val name = info.name
                    val label = (labels as Map<*, *>)[name] as String?
                    val text = label ?: ""
                    val labelStyle = (composer.k(typography) as o0.g7_2).l
                    o0.m6_2.b(text, null, (composer.k(o0.b1_2.a) as o0.z0_2).s, 0L, null, null, 0L, null, null, 0L, 2,
                        false, if (compact) 1 else 2, if (compact) 1 else 2, labelStyle, composer, 0, 48, 38906)
                }
                return l9.n_2.a
            }
        }
    }
}
