package app.tabs

import app.motion.SlideOffsets
import app.ui2.AnimationEasings

/**
 * In mode 0, builds the AnimatedContent transition between two spots: a plain
 * crossfade when [reduceMotion] is set, a short slide between bottom-nav tabs,
 * and a longer slide for every other screen change. Any other mode passes
 * [reduceMotion] to a semantics property of the receiver.
 */
class SpotTransitionFactory(val mode: Int, val reduceMotion: Boolean) : (Any?) -> Any {

    override operator fun invoke(receiver: Any?): Any {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val scope = receiver as q.l_2<Spot>
                 // Starts at -1 and becomes 1 only when a check below finds the move forward.
                 var routeSlideSign = -1
                val initialRoute = scope.a().route
                val targetRoute = scope.c().route
                if (BottomNav.routes.contains(initialRoute) && BottomNav.routes.contains(targetRoute)) {
                    val targetIdx = BottomNav.items.indexOfFirst { it.route == targetRoute }
                    val initialIdx = BottomNav.items.indexOfFirst { it.route == initialRoute }
                    // Equal indices also count as forward, so reselecting the current tab slides
                    // with sign 1.
                    if (targetIdx >= initialIdx) routeSlideSign = 1

                } else {
                    // Outside the tabs the direction follows the depth: forward
                    // when the target is at least as deep as the initial spot.
                    if (scope.c().depth >= scope.a().depth) routeSlideSign = 1
                }
                // The sign is already computed here, but this branch ignores it and uses only the
                // 150 ms and 100 ms specs.
                if (reduceMotion) {
                    return q.u_2(q.b0_2.b(r.d_2.p(150, 0, null, 6), 2), q.b0_2.c(r.d_2.p(100, 0, null, 6), 2))
                }
                if (BottomNav.routes.contains(initialRoute) && BottomNav.routes.contains(targetRoute)) {
                    // Between tabs, both directions share the same 180 ms easing; offset value 24
                    // is used only here, and the exit runs 120 ms.
                    val enter = q.b0_2.b(r.d_2.p(180, 0, AnimationEasings.EASE_OUT, 2), 2)
                        .a(q.g0_2(q.r0_2(null, q.p0_2(b1.c_2(SlideOffsets(routeSlideSign, 24), 1), r.d_2.p(180, 0, AnimationEasings.EASE_OUT, 2)), null, null, null, 61)))
                    return q.u_2(enter, q.b0_2.c(r.d_2.p(120, 0, AnimationEasings.EASE_OUT, 2), 2))
                }
                val subScreenEasing = AnimationEasings.DECELERATE
                // Other screens take offset 25 on enter and 26 on exit, both with the softer
                // easing: 280 ms in, 240 ms out.
                val enter = q.g0_2(q.r0_2(null, q.p0_2(b1.c_2(SlideOffsets(routeSlideSign, 25), 1), r.d_2.p(280, 0, subScreenEasing, 2)), null, null, null, 61))
                    .a(q.b0_2.b(r.h1_2(200, 40, AnimationEasings.EASE_OUT), 2))
                val exit = q.h0_2(q.r0_2(null, q.p0_2(q.j_2(2, SlideOffsets(routeSlideSign, 26)), r.d_2.p(240, 0, subScreenEasing, 2)), null, null, null, 61))
                    .a(q.b0_2.c(r.d_2.p(140, 0, AnimationEasings.EASE_OUT, 2), 2))
                return q.u_2(enter, exit)
            }
            else -> {
                // This mode gives no transition and returns Unit.
                j2.t_2.f(receiver as j2.j_2, reduceMotion)
                return Unit
            }
        }
    }
}
