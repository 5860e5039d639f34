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
            arg as q.l_2<*>
            // When enabled, the transition is plain fades with 150 in and 100 out passed to
            // r.d_2.p. Otherwise, 320 in and 200 out are used, and a slide is joined to each fade.
            return if (enabled) {
                val fadeIn = q.b0_2.b(r.d_2.p(150, 0, null, 6), 2)
                val fadeOut = q.b0_2.c(r.d_2.p(100, 0, null, 6), 2)
                q.u_2(fadeIn, fadeOut)
            } else {
                val fadeIn = q.b0_2.b(r.d_2.p(320, 0, null, 6), 2)
                val slideInSpec = r.d_2.p(320, 0, AnimationEasings.EASE_OUT, 2)
                val slideInOffset = app.motion.SlideOffsets(1, 8)
                val slideIn = b1.c_2(slideInOffset, 2)
                val enter = fadeIn.a(q.g0_2(q.r0_2(null, q.p0_2(slideIn, slideInSpec), null, null, null, 61)))
                val fadeOut = q.b0_2.c(r.d_2.p(200, 0, null, 6), 2)
                val slideOutSpec = r.d_2.p(200, 0, null, 6)
                val slideOutOffset = app.motion.SlideOffsets(1, 9)
                val slideOut = q.j_2(3, slideOutOffset)
                val exit = fadeOut.a(q.h0_2(q.r0_2(null, q.p0_2(slideOut, slideOutSpec), null, null, null, 61)))
                q.u_2(enter, exit)
            }
        }
        val src = arg as PalPrefs
        // Several kinds write the same field: 6/18, 7/15, 8/21, 9/23, 10/22 and 5/26. Any kind
        // outside 0..28 falls to weekOn.
        return when (kind) {
            0 -> {
                // inApps: HIDE调整为TOP, 其余原样不动
                val v = src.inApps
                // HIDE becomes TOP even when enabled is false.
                src.copy(inApps = if (v == AppFilter.HIDE) AppFilter.TOP else v, reactToApps = enabled)
            }
            1 -> src.copy(shotHide = enabled)       // shotHide
            2 -> src.copy(ballOnHome = enabled)          // ballOnHome
            3 -> src.copy(appsPicked = enabled)   // appsPicked
            // Turning myLinesOn on also forces talk on. Turning it off leaves talk
            // unchanged, e.g. a true talk stays true.
            4 -> src.copy(talk = enabled || src.talk, myLinesOn = enabled) // myLinesOn: 开启时同时打开forceBlack
            5 -> src.copy(sound = enabled)// sound
            6 -> src.copy(lockTalk = enabled)     // lockTalk
            7 -> src.copy(goalOn = enabled)    // goalOn
            8 -> src.copy(lockWalk = enabled)       // lockWalk
            9 -> src.copy(sleepAtNight = enabled) // sleepAtNight
            10 -> src.copy(palOut = enabled)   // palOut
            12 -> src.copy(stepTalk = enabled)      // stepTalk
            13 -> src.copy(talk = enabled)   // talk
            14 -> src.copy(breakfastOn = enabled)    // breakfastOn
            15 -> src.copy(goalOn = enabled)   // goalOn
            16 -> src.copy(onHome = enabled)    // onHome
            17 -> src.copy(dinnerOn = enabled)        // dinnerOn
            18 -> src.copy(lockTalk = enabled)    // lockTalk
            19 -> src.copy(news = enabled)    // news
            20 -> src.copy(tapThrough = enabled)     // tapThrough
            21 -> src.copy(lockWalk = enabled)      // lockWalk
            22 -> src.copy(palOut = enabled)   // palOut
            23 -> src.copy(sleepAtNight = enabled)// sleepAtNight
            24 -> src.copy(startOnBoot = enabled)   // startOnBoot
            25 -> src.copy(demoDone = enabled)      // demoDone
            26 -> src.copy(sound = enabled)// sound
            27 -> src.copy(careSetup = enabled)    // careSetup
            28 -> src.copy(onboarded = enabled)    // onboarded
            else -> src.copy(weekOn = enabled) // weekOn
        }
    }
}
