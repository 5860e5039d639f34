/*
 * Supplies the content bodies for a set of labelled buttons, two bullet lists and one captioned
 * tile, all behind a single three-argument function whose constructor index picks the body. Method
 * a casts its first argument to x.i1_2 or x.u_2, its second to the r0.o_2 composer and its third
 * to an Int flag word. It then either calls p2.O() or emits content through p2. Indexes 0 to 28
 * each have their own branch, every other value falls into the else branch, and all branches end
 * at the same return.
 */
package app.ui2

import androidx.compose.ui.unit.dp

// Button, panel and section content lambdas; the index picks which one runs.
// Each one skips when the composer reports nothing changed ((flags & 0x11) == 16).
class ContentSlot(val index: Int) : z9.f_2 {
    /**
     * The index is fixed at construction, so one ContentSlot instance always runs the same branch,
     * and each label needs its own instance. The casts throw ClassCastException when a caller
     * passes other types. Branches 18 and 26 and the else branch expect x.u_2 for p1, while the
     * rest expect x.i1_2.
     */
    override fun a(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            0 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                // Worked example of the mask: p3 = 16 or 18 gives 16 after `and 0x11`, so p2.A()
                // is consulted. p3 = 17 gives 17 and 0 gives 0, so the label is emitted without
                // calling p2.A(). Because of &&, p2.A() runs only when the mask test already
                // passed.
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Apply a voucher", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            1 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Draw my character ✨", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            2 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("How your photos are used →", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            3 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Looks right ✨", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            4 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Try again", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            // This is the same text as branch 4, but the two indexes are separate, so editing one
            // label leaves the other unchanged.
            5 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Try again", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            6 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Choose animations", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            7 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Change photos", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            8 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    // Unlike the other label branches, this call passes AccentColor.value
                    // converted to Long as the third argument and uses 390 and 131066 as trailing
                    // integers instead of 6 and 131070.
                    o0.m6_2.b("See the animations", null, AccentColor.value.toLong(), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 390, 0, 131066)
                }
            }
            9 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Done", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            10 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Open the Store", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            11 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Apply", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            12 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Remove", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            13 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Sign in with Google", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            14 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Not now", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            15 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Yay!", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            16 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                // Index 16 has no else part: when the skip test fails the branch simply ends, so
                // this slot emits nothing either way.
                if ((p3 and 0x11) == 16 && p2.A()) {
                    p2.O()
                }
            }
            17 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Get more credits", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            18 -> {
                (p1 as x.u_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    // The four tip strings go through u1.c_2.G, and the result is walked with an
                    // explicit iterator. Each element is passed to o0.m6_2.b one at a time, in
                    // array order.
                    val iterator = u1.c_2.G(arrayOf("🎨 One credit draws one animation for your own pal, like walking, drinking water or holding an umbrella.", "🔁 Not happy with one? Pick it again to redraw it (that uses a credit too).", "🐶 With the Yearly pass or Lifetime, Buddy, Joey, Clover and Pandu already have every animation, weather ones included.", "📷 Your photos and drawings stay on your phone, never on our server.")).iterator()
                    while (iterator.hasNext()) {
                        // This cast throws if the iterator yields an element that is not a String.
                        val str = iterator.next() as String
                        // Unlike the plain labels, each line passes the k member of the o0.g7_2
                        // found through p2.k(o0.h7_2.a), the same lookup branch 26 stores as
                        // typographyLocal. It uses 0 and 65534 as the trailing integers.
                        o0.m6_2.b(str, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, (p2.k(o0.h7_2.a) as o0.g7_2).k, p2, 0, 0, 65534)
                    }
                }
            }
            19 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                // This is the same text as branch 6, kept under a separate index.
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Choose animations", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            20 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Copy", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            21 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Email us", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            22 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Come back now", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            23 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Send home", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            24 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Allow", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            25 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("▶ Put on screen", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            26 -> {
                (p1 as x.u_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    // A 60-wide box node holding the leaf tone icon, followed by the two caption lines.
                    val boxSize = 60f
                    // boxSize is passed together with d1.n_2.a and is read nowhere else in this
                    // branch.
                    val boxModifier = androidx.compose.foundation.layout.c_2.k(d1.n_2.a, boxSize)
                    val measurePolicy = x.o_2.e(d1.b_2.i, false)
                    // keyHash and locals are read from p2 before p2.X() opens the node. keyHash is
                    // compared again further down, after the node is set up.
                    val keyHash = p2.P
                    val locals = p2.m()
                    val materialized = d1.a_2.c(boxModifier, p2)
                    val factory = c2.j_2.b
                    // The calls from p2.X() through p2.p(true) form one bracket around this node.
                    // Depending on p2.O, either p2.l(factory) or p2.g0() runs. Then the measure
                    // policy, locals and materialized modifier are handed to r0.d_2.U with
                    // c2.j_2.f, c2.j_2.e and c2.j_2.d. ToneBox is composed between the opening and
                    // p2.p(true), while the two text lines come after p2.p(true).
                    p2.X()
                    if (p2.O) {
                        p2.l(factory)
                    } else {
                        p2.g0()
                    }
                    r0.d_2.U(measurePolicy, p2, c2.j_2.f)
                    r0.d_2.U(locals, p2, c2.j_2.e)
                    val setKeyHash = c2.j_2.g
                    // The key hash is written through a0.q_2.u with c2.j_2.g only when p2.O is
                    // true or p2.J() no longer equals the keyHash read before the node started.
                    // Otherwise that write is skipped.
                    if (p2.O || p2.J() != keyHash) {
                        a0.q_2.u(keyHash, p2, keyHash, setKeyHash)
                    }
                    r0.d_2.U(materialized, p2, c2.j_2.d)
                    val toneContent = ImageHolder.toneBoxContent
                    compose(p2) { ToneBox(PalTint.Leaf, 44.dp, toneContent) }
                    p2.p(true)
                    val typographyLocal = o0.h7_2.a
                    // Both caption lines read their style through typographyLocal. "New" uses
                    // member m with 65534. "from a photo" uses member o and also passes the s
                    // member of the o0.z0_2 found through o0.b1_2.a as its third argument, with
                    // 65530.
                    o0.m6_2.b("New", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, (p2.k(typographyLocal) as o0.g7_2).m, p2, 6, 0, 65534)
                    val captionStyle = (p2.k(typographyLocal) as o0.g7_2).o
                    o0.m6_2.b("from a photo", null, (p2.k(o0.b1_2.a) as o0.z0_2).s, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, captionStyle, p2, 6, 0, 65530)
                }
            }
            27 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Create", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            28 -> {
                (p1 as x.i1_2)
                (p2 as r0.o_2)
                (p3 as Int)
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    o0.m6_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p2, 6, 0, 131070)
                }
            }
            else -> {
                (p1 as x.u_2)
                (p2 as r0.o_2)
                (p3 as Int)
                // Any index not matched above lands here, including negatives and values above 28,
                // so a mistyped index shows this bullet list instead of failing.
                if ((p3 and 0x11) == 16 && p2.A()) p2.O() else {
                    // Each bullet is its own compose(p2) call, emitted in the order written. There
                    // is no loop here, so adding a point means adding another call.
                    compose(p2) { PalsScreens.BulletItem("Your wellbeing numbers: screen time, reel minutes, the mood meter, your daily goals and streaks, steps, water, meals and eye rests.") }
                    compose(p2) { PalsScreens.BulletItem("Which apps you use and for how long. The app reads this from Android's Usage access to react and to count reels, and keeps it on the phone.") }
                    compose(p2) { PalsScreens.BulletItem("Your pals, their animations and any pictures you add, the photos you pick (including a wallpaper photo), your name, your own messages, reminders, timers and settings.") }
                    compose(p2) { PalsScreens.BulletItem("Which apps your pal may visit. To let you choose, the app reads the list of apps on your phone, on the phone only.") }
                    compose(p2) { PalsScreens.BulletItem("None of this is sent to us or to anyone else. There are no ads, no analytics and no tracking in the app.") }
                }
            }
        }
        // Every branch, including the skip path and the empty index 16, reaches this single
        // return, so callers always receive l9.n_2.a and nothing branch-specific.
        return l9.n_2.a
    }
}
