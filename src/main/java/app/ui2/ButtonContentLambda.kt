/*
 * Supplies button content chosen by a fixed caseIndex. Each call to a casts its three arguments to
 * x.i1_2, r0.o_2 and Int. It then either calls cmp.O(), when the masked flags equal 16 and cmp.A()
 * returns true, or passes that case's label string to o0.m6_2.b. Cases 1 to 3 first make an icon
 * call through o0.y1_2 and a call to x.c_2.b before the label, and case 2 builds its icon once and
 * keeps it in the shared static u1.c_2.e. Every branch returns Unit, and any index outside 0 to 28
 * falls to the "Count my steps" branch.
 */
package app.ui2

import com.teldalix.screenpals.R

// Content lambdas for text and icon buttons, selected by caseIndex.
class ButtonContentLambda(val caseIndex: Int) : z9.f_2 {
    /**
     * The result is always Unit, so the only effects are the calls made on cmp and on the o0
     * helpers. The three casts run before any check, so an arg1 or arg2 of another type, or a null
     * or non-Int arg3, throws at the cast in every branch, even one that would otherwise skip.
     */
    override fun a(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // caseIndex is fixed at construction, so one instance always yields the same button.
        // Several indices repeat a label: Cancel at 10, 12 and 24; Next at 15 to 17; Sign out at 9
        // and 13; Allow usage access at 6, 19 and 26. Editing one of them leaves the others
        // unchanged.
        when (caseIndex) {
            0 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                // Only bits 0 and 4 of flags affect the test. For flags 16 or 18, flags and 17 is
                // 16, so the branch may skip. For flags 17 or 0 the result is 17 or 0, so the else
                // branch runs and, because && short-circuits, cmp.A() is never called.
                val flags = arg3 as Int
                // Skip the group when inputs are unchanged and the composer allows skipping
                if ((flags and 17) == 16 && cmp.A()) {
                    // On a skipped call cmp.O() is the only call made, so nothing in the else
                    // branch runs, including the share icon cache check in case 2.
                    cmp.O()
                } else {
                    // Every text-only case repeats this argument list and changes only the label
                    // string. The exceptions are cases 11, 14 and 21, which pass a value in the
                    // third slot instead of 0L and pass 131066 as the last argument instead of
                    // 131070.
                    o0.m6_2.b("Options", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                }
                return Unit
            }

            1 -> {
                val row2 = arg1 as x.i1_2
                val cmp2 = arg2 as r0.o_2
                val flags2 = arg3 as Int
                if ((flags2 and 17) == 16 && cmp2.A()) {
                    cmp2.O()
                } else {
                    // Cases 1 and 3 call o0.y1_2.a with the result of ba.a_2.E for a drawable
                    // resource id and cmp. Case 2 instead calls o0.y1_2.b with the cached u1.c_2.e
                    // object.
                    o0.y1_2.a(ba.a_2.E(R.drawable.ic_sparkles, cmp2), null, null, 0L, cmp2, 48, 12)
                    // The icon call, this call and the label call run in this order on the same
                    // cmp. Case 1 passes 8.0f here while cases 2 and 3 pass 6.0f, so changing one
                    // value does not change the others.
                    x.c_2.b(androidx.compose.foundation.layout.c_2.o(d1.n_2.a, 8.0f), cmp2)
                    o0.m6_2.b("Animate this picture", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp2, 6, 0, 131070)
                }
                return Unit
            }

            2 -> {
                val row3 = arg1 as x.i1_2
                val cmp3 = arg2 as r0.o_2
                val flags3 = arg3 as Int
                if ((flags3 and 17) == 16 && cmp3.A()) {
                    cmp3.O()
                } else {
                    // Build the rounded share icon once and cache it
                    var shareIcon = u1.c_2.e
                    // The cache is checked only on non-skipped calls. The first such call with
                    // caseIndex 2 builds the icon. Every later call, from this or any other
                    // instance, finds u1.c_2.e set and goes straight to the o0.y1_2.b call.
                    if (shareIcon == null) {
                        val builder = q1.e_2("Rounded.Share", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = q1.i0_2.a
                        val fill = k1.u0_2(k1.w_2.b)
                        val path = q1.g_2(0)
                        path.h(18.0f, 16.08f)
                        path.c(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f)
                        path.f(8.91f, 12.7f)
                        path.c(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f)
                        path.j(-0.04f, -0.47f, -0.09f, -0.7f)
                        path.g(7.05f, -4.11f)
                        path.c(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f)
                        path.c(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                        path.j(-1.34f, -3.0f, -3.0f, -3.0f)
                        path.j(-3.0f, 1.34f, -3.0f, 3.0f)
                        path.c(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f)
                        path.f(8.04f, 9.81f)
                        path.b(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f)
                        path.c(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                        path.j(1.34f, 3.0f, 3.0f, 3.0f)
                        path.c(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f)
                        path.g(7.12f, 4.16f)
                        path.c(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                        path.c(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f)
                        path.j(2.92f, -1.31f, 2.92f, -2.92f)
                        path.j(-1.31f, -2.92f, -2.92f, -2.92f)
                        path.a()
                        // The order is fixed: all path steps first, then q1.e_2.a with builder,
                        // path.e and fill, and only then builder.b(). The result of builder.b() is
                        // both used below and stored in u1.c_2.e.
                        q1.e_2.a(builder, path.e, fill)
                        shareIcon = builder.b()
                        // The field is assigned only after builder.b() returns, so this code never
                        // leaves a partly built value in it. If any step above throws, the field
                        // stays null and the next non-skipped call retries the whole build.
                        u1.c_2.e = shareIcon
                    }
                    // shareIcon here is either the stored value or the one just built.
                    o0.y1_2.b(shareIcon, null, null, 0L, cmp3, 48, 12)
                    x.c_2.b(androidx.compose.foundation.layout.c_2.o(d1.n_2.a, 6.0f), cmp3)
                    o0.m6_2.b("Share", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp3, 6, 0, 131070)
                }
                return Unit
            }

            // Same steps as case 1, but with R.drawable.ic_download, 6.0f and the label Save.
            3 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) {
                    cmp.O()
                } else {
                    o0.y1_2.a(ba.a_2.E(R.drawable.ic_download, cmp), null, null, 0L, cmp, 48, 12)
                    x.c_2.b(androidx.compose.foundation.layout.c_2.o(d1.n_2.a, 6.0f), cmp)
                    o0.m6_2.b("Save", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                }
                return Unit
            }

            // From here on most cases use the one-line if/else form. It behaves the same as the
            // braced form used by cases 0 to 3, 23, 24 and 26.
            4 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("See the Yearly pass", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                return Unit
            }

            5 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Choose apps", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                return Unit
            }

            6 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Allow usage access", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                return Unit
            }

            7 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Change wallpaper", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                return Unit
            }

            8 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Sign in", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                return Unit
            }

            9 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Sign out", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                return Unit
            }

            10 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                return Unit
            }

            // Cases 11 and 14 compute (cmp.k(o0.b1_2.a) as o0.z0_2).w for the third argument on
            // each non-skipped call, so the value follows whatever cmp.k returns at that time. The
            // cast throws if cmp.k returns another type.
            11 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Delete", null, (cmp.k(o0.b1_2.a) as o0.z0_2).w, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131066)
                return Unit
            }

            12 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                return Unit
            }

            13 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Sign out", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                return Unit
            }

            // Mirrors case 11's argument list, differing only in the label.
            14 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Delete account", null, (cmp.k(o0.b1_2.a) as o0.z0_2).w, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131066)
                return Unit
            }

            15 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Next", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                return Unit
            }

            16 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Next", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                return Unit
            }

            17 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Next", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                return Unit
            }

            18 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Let's go!", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                return Unit
            }

            19 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Allow usage access", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                return Unit
            }

            20 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("See my pal \uD83C\uDF89", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                return Unit
            }

            21 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                // The color comes from the constant AppColors.mutedText rather than the composer
                // lookup used by cases 11 and 14. This branch also passes 390 where the others
                // pass 6, so change the color and that value together.
                // AppColors.mutedText is the gift backdrop's muted text colour, mutedColor (RevealScreens.kt).
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Later", null, mutedColor.value.toLong(), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 390, 0, 131066)
                return Unit
            }

            22 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Redeem at the counter", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                return Unit
            }

            23 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) {
                    cmp.O()
                } else {
                    o0.m6_2.b("Invite on WhatsApp", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                }
                return Unit
            }

            24 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) {
                    cmp.O()
                } else {
                    o0.m6_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                }
                return Unit
            }

            25 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Done", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                return Unit
            }

            26 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) {
                    cmp.O()
                } else {
                    o0.m6_2.b("Allow usage access", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                }
                return Unit
            }

            27 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Change in Setup", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                return Unit
            }

            28 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Change city", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                return Unit
            }

            else -> {
                // Reached for caseIndex 29 and above and for any negative index. An out-of-range
                // index given at construction therefore shows Count my steps instead of failing.
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Count my steps", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 6, 0, 131070)
                return Unit
            }
        }
    }
}
