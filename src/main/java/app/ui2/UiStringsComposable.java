/*
 * Draws one fixed piece of content picked by the final branch number: most cases pass a literal
 * string to o0.m6_2.b, and cases 7, 8, 10, 12, 16, 20 and 26 pass an image to o0.y1_2.b instead.
 * Each case first tests the low two bits of the int argument together with composer.A() and calls
 * composer.O() in place of drawing when both hold. Numbers 0 to 28 have their own case and any
 * other number falls to default. Each case returns the l9.n_2.a value held in unit.
 */
package app.ui2;

/* Composable content lambdas that show a single text or icon, chosen by branch. */
public final class UiStringsComposable implements z9.e_2 {
    public final int branch;

    public UiStringsComposable(final int branch) {
        this.branch = branch;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        final int branch = this.branch;
        final l9.n_2 unit = l9.n_2.a;
        switch (branch) {
            case 0: {
                r0.o_2 composer = (r0.o_2) object;
                // nothing changed and the composer may skip
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    // With an int argument of 6, 6 & 3 is 2, so this path runs when composer.A()
                    // is also true; with 7, 7 & 3 is 3 and the text below is drawn whatever
                    // composer.A() returns.
                    composer.O();
                } else {
                    // Field k of the o0.g7_2 value read through composer.k(o0.h7_2.a) fills the
                    // slot where the plain-text cases such as 2 pass null, and this call ends with
                    // 65534 where those end with 131070; keep such trailing numbers in step with
                    // the argument list when copying a call.
                    o0.m6_2.b("This usually takes 20\u201340 seconds. Keep the app open.", null, 0L, 0L, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, ((o0.g7_2) composer.k(o0.h7_2.a)).k, composer, 6, 0, 65534);
                }
                return unit;
            }
            case 1: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    // Same call shape as case 0, including field k and 65534; only the string
                    // differs.
                    o0.m6_2.b("Make a new pal from a photo instead.", null, 0L, 0L, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, ((o0.g7_2) composer.k(o0.h7_2.a)).k, composer, 6, 0, 65534);
                }
                return unit;
            }
            case 2: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    // Cases 2 to 6, 9, 13, 14, 21 to 25 and 28 share this shape: a string, null in
                    // the composer-read slot, then 6, 0 and 131070; the default case has the same
                    // shape but passes 0 instead of 6.
                    o0.m6_2.b("Pal's name", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                            6, 0, 131070);
                }
                return unit;
            }
            case 3: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    o0.m6_2.b("Describe them (optional)", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 4: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    o0.m6_2.b("e.g. 7-year-old girl, loves her pink bow and white sneakers", null, 0L, 0L, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 5: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    o0.m6_2.b("Find an app", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                            6, 0, 131070);
                }
                return unit;
            }
            case 6: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    o0.m6_2.b("SP-XXXX-XXXX", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 131070);
                }
                return unit;
            }
            case 7: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    // Cases 7, 8 and 16 make this same call with the image from s7.b_2.F() and the
                    // description "Back", so a change to one must be repeated in the others if
                    // they are to stay alike.
                    o0.y1_2.b(s7.b_2.F(), "Back", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 8: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    o0.y1_2.b(s7.b_2.F(), "Back", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 9: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    o0.m6_2.b("Ask anything, like \u201cwater\u201d or \u201cball\u201d", null, 0L, 0L, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 10: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    // rounded search icon, built once and cached
                    androidx.compose.ui.graphics.vector.ImageVector icon = s7.b_2.g;
                    if (icon == null) {
                        // The vector gets the name "Rounded.Search" and four 24.0F dimensions.
                        q1.e_2 builder = new q1.e_2("Rounded.Search", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = q1.i0_2.a;
                        // The fill colour comes from k1.w_2.b, wrapped in k1.u0_2.
                        k1.u0_2 fill = new k1.u0_2(k1.w_2.b);
                        q1.g_2 path = new q1.g_2(0);
                        path.h(15.5F, 14.0F);
                        path.e(-0.79F);
                        path.g(-0.28F, -0.27F);
                        path.c(1.2F, -1.4F, 1.82F, -3.31F, 1.48F, -5.34F);
                        path.c(-0.47F, -2.78F, -2.79F, -5.0F, -5.59F, -5.34F);
                        path.c(-4.23F, -0.52F, -7.79F, 3.04F, -7.27F, 7.27F);
                        path.c(0.34F, 2.8F, 2.56F, 5.12F, 5.34F, 5.59F);
                        path.c(2.03F, 0.34F, 3.94F, -0.28F, 5.34F, -1.48F);
                        path.g(0.27F, 0.28F);
                        path.k(0.79F);
                        path.g(4.25F, 4.25F);
                        path.c(0.41F, 0.41F, 1.08F, 0.41F, 1.49F, 0.0F);
                        path.c(0.41F, -0.41F, 0.41F, -1.08F, 0.0F, -1.49F);
                        path.f(15.5F, 14.0F);
                        // Two point sequences go into the same path object, each started with h
                        // and ended with a, before path.e is handed to the builder.
                        path.a();
                        path.h(9.5F, 14.0F);
                        path.b(7.01F, 14.0F, 5.0F, 11.99F, 5.0F, 9.5F);
                        path.i(7.01F, 5.0F, 9.5F, 5.0F);
                        path.i(14.0F, 7.01F, 14.0F, 9.5F);
                        path.i(11.99F, 14.0F, 9.5F, 14.0F);
                        path.a();
                        q1.e_2.a(builder, path.e, fill);
                        // s7.b_2.g is set only after builder.b() returns, once the whole path has
                        // been added.
                        icon = builder.b();
                        s7.b_2.g = icon;
                    }
                    // Passes null where the Back cases pass a description string.
                    o0.y1_2.b(icon, null, null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 11: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    // Cases 11 and 27 both draw "+" but read different fields of the o0.g7_2
                    // value, f here and e there, so they are not interchangeable.
                    o0.m6_2.b("+", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            ((o0.g7_2) composer.k(o0.h7_2.a)).f, composer, 6, 0, 65534);
                }
                return unit;
            }
            case 12: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    // Cases 12 and 20 both use the image from u1.c_2.v(); 12 passes null as the
                    // description and 20 passes "More".
                    o0.y1_2.b(u1.c_2.v(), null, null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 13: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    o0.m6_2.b("Make a new pal", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 6, 0, 131070);
                }
                return unit;
            }
            case 14: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    o0.m6_2.b("Name", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            131070);
                }
                return unit;
            }
            case 15: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    // Case 15 alone fills the fifth argument with q2.s_2.l, and it alone ends with
                    // 196614, 0 and 131038.
                    o0.m6_2.b("Make an animation", null, 0L, 0L, q2.s_2.l, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 196614, 0, 131038);
                }
                return unit;
            }
            case 16: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    o0.y1_2.b(s7.b_2.F(), "Back", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 17: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    // Cases 17 and 18 pass 1 in the slot where the others pass 0, and end with 6,
                    // 3072 and 122878 instead of 6, 0 and 131070.
                    o0.m6_2.b("One activity", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                            composer, 6, 3072, 122878);
                }
                return unit;
            }
            case 18: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    o0.m6_2.b("One per row", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer,
                            6, 3072, 122878);
                }
                return unit;
            }
            case 19: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    o0.m6_2.b("\u2212", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            ((o0.g7_2) composer.k(o0.h7_2.a)).g, composer, 6, 0, 65534);
                }
                return unit;
            }
            case 20: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    o0.y1_2.b(u1.c_2.v(), "More", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 21: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    o0.m6_2.b("Don't use", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                            6, 0, 131070);
                }
                return unit;
            }
            case 22: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    o0.m6_2.b("Your name", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                            6, 0, 131070);
                }
                return unit;
            }
            case 23: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    // Cases 22 and 23 draw the same "Your name" text with identical arguments.
                    o0.m6_2.b("Your name", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                            6, 0, 131070);
                }
                return unit;
            }
            case 24: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    o0.m6_2.b("Message", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6,
                            0, 131070);
                }
                return unit;
            }
            case 25: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    // The escape pair at the end forms one surrogate pair, so it counts as two
                    // Java chars but one code point.
                    o0.m6_2.b("e.g. Call Amma at 6 \ud83d\udcde", null, 0L, 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            case 26: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    // The image comes from a.a_2.s() with the description "Delete this message";
                    // this is the only case that uses a.a_2.
                    o0.y1_2.b(a.a_2.s(), "Delete this message", null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 27: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    o0.m6_2.b("+", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            ((o0.g7_2) composer.k(o0.h7_2.a)).e, composer, 6, 0, 65534);
                }
                return unit;
            }
            case 28: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    o0.m6_2.b("Make a pal from your own animations?", null, 0L, 0L, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return unit;
            }
            default: {
                r0.o_2 composer = (r0.o_2) object;
                if ((((Integer) object2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    // Any branch number other than 0 to 28, negative ones included, lands here;
                    // the \n\n puts a blank line between the two paragraphs, and the escaped
                    // quotes keep the option name inside the literal.
                    o0.m6_2.b("This uses your custom character for a pal you fill with your own animation files, one for each activity. Later you can still have animations drawn in its look (from its Chilling animation), 1 credit each.\n\nTo draw your pal from a photo instead, choose \"Create my pal from a photo\".",
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return unit;
            }
        }
    }
}
