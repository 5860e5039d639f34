package app.ui2

import app.model.AppFilter
import app.pal.PalPrefs

// 按kind复用: 11返回AnimatedContent的内容过渡, 其余复制PalPrefs并改写对应字段
class ConfigCopier(
    private val kind: Int,
    private val enabled: Boolean
) : Function1<Any?, Any> {

    override fun invoke(arg: Any?): Any {
        // Kind 11 expects a q.l_2 argument and returns a transition pair. Every other kind
        // requires a PalPrefs, so the cast below fails for any other argument.
        if (kind == 11) {
            arg as q.l_2
            // When enabled, the transition is plain fades with 150 in and 100 out passed to
            // r.d_2.p. Otherwise, 320 in and 200 out are used, and a slide is joined to each fade.
            return if (enabled) {
                val fadeIn = q.b0_2.b(r.d_2.p(150, 0, null, 6), 2)
                val fadeOut = q.b0_2.c(r.d_2.p(100, 0, null, 6), 2)
                q.u_2(fadeIn, fadeOut)
            } else {
                val fadeIn = q.b0_2.b(r.d_2.p(320, 0, null, 6), 2)
                val slideInSpec = r.d_2.p(320, 0, SlideEasing, 2)
                val slideInOffset = SlideOffset(8)
                val slideIn = b1.c_2(slideInOffset, 2)
                val enter = fadeIn.a(q.g0_2(q.r0_2(null, q.p0_2(slideIn, slideInSpec), null, null, null, 61)))
                val fadeOut = q.b0_2.c(r.d_2.p(200, 0, null, 6), 2)
                val slideOutSpec = r.d_2.p(200, 0, null, 6)
                val slideOutOffset = SlideOffset(9)
                val slideOut = q.j_2(3, slideOutOffset)
                val exit = fadeOut.a(q.h0_2(q.r0_2(null, q.p0_2(slideOut, slideOutSpec), null, null, null, 61)))
                q.u_2(enter, exit)
            }
        }
        val src = arg as PalPrefs
        // Several kinds write the same field: 6/18, 7/15, 8/21, 9/23, 10/22 and 5/26. Any kind
        // outside 0..28 falls to extendNotch.
        return when (kind) {
            0 -> {
                // inApps: HIDE调整为TOP, 其余原样不动
                val v = src.inApps
                // HIDE becomes TOP even when enabled is false.
                src.copy(inApps = if (v == AppFilter.HIDE) AppFilter.TOP else v, inAppsEnabled = enabled)
            }
            1 -> src.copy(hidden = enabled)       // hidden
            2 -> src.copy(pets = enabled)          // pets
            3 -> src.copy(menuShowAll = enabled)   // menuShowAll
            // Turning showMessage on also forces forceBlack on. Turning it off leaves forceBlack
            // unchanged, e.g. a true forceBlack stays true.
            4 -> src.copy(forceBlack = enabled || src.forceBlack, showMessage = enabled) // showMessage: 开启时同时打开forceBlack
            5 -> src.copy(interactSounds = enabled)// interactSounds
            6 -> src.copy(showTitle = enabled)     // showTitle
            7 -> src.copy(showArrows = enabled)    // showArrows
            8 -> src.copy(runFree = enabled)       // runFree
            9 -> src.copy(horizontalRun = enabled) // horizontalRun
            10 -> src.copy(paintLayer = enabled)   // paintLayer
            12 -> src.copy(doTrack = enabled)      // doTrack
            13 -> src.copy(forceBlack = enabled)   // forceBlack
            14 -> src.copy(clampWork = enabled)    // clampWork
            15 -> src.copy(showArrows = enabled)   // showArrows
            16 -> src.copy(clampHome = enabled)    // clampHome
            17 -> src.copy(fling = enabled)        // fling
            18 -> src.copy(showTitle = enabled)    // showTitle
            19 -> src.copy(trailCopy = enabled)    // trailCopy
            20 -> src.copy(midClick = enabled)     // midClick
            21 -> src.copy(runFree = enabled)      // runFree
            22 -> src.copy(paintLayer = enabled)   // paintLayer
            23 -> src.copy(horizontalRun = enabled)// horizontalRun
            24 -> src.copy(enabledBit = enabled)   // enabledBit
            25 -> src.copy(flagged = enabled)      // flagged
            26 -> src.copy(interactSounds = enabled)// interactSounds
            27 -> src.copy(alternate = enabled)    // alternate
            28 -> src.copy(layoutBit = enabled)    // layoutBit
            else -> src.copy(extendNotch = enabled) // extendNotch
        }
    }
}
