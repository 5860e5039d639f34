/*
 * Draws an animated paw shape. Static data holds two aligned point lists, a paw outline and a box,
 * along with two fixed sub-paths. PawLoader creates a transition labelled pawLoader with a morph
 * value from 0 to 1 and a pulse value from 0.45 to 1, then calls drawPaw. drawPaw caches a
 * PalFaceDrawer keyed on morph and colour and passes it with the modifier to e8.t1_2.e. With
 * reduced motion, morph is fixed at 1 and the pulse is applied through a graphics layer instead.
 */
package app.ui2;

import android.graphics.Path;

public abstract class PawIcons {

    public static final long pawFillColor = k1.n0_2.d(4293812810L);
    public static final long pawStrokeColor = k1.n0_2.d(4282854452L);
    public static final long pawAccentColor = k1.n0_2.d(4294964969L);

    /**
     * A start pair followed by eight groups of three pairs, spanning x from -110 to 110 and y from
     * -61 to 105, and ending on its start point (-110, 58).
     */
    public static final float[] pawOutlinePoints;
    /**
     * Same layout and length as the outline, tracing a box from -150 to 150 by -104 to 104 that
     * starts and ends at (-150, 0); its points line up with the outline index by index.
     */
    public static final float[] pawBasePoints;
    public static final k1.k_2 pawBeanPath;
    public static final k1.k_2 pawToePath;

    static {
        pawOutlinePoints=new float[]{-110.0f,58.0f,-110.0f,25.0f,-83.0f,6.0f,-62.0f,-15.0f,-42.0f,-40.0f,-30.0f,-61.0f,0.0f,-61.0f,30.0f,-61.0f,42.0f,-40.0f,62.0f,-15.0f,83.0f,6.0f,110.0f,25.0f,110.0f,58.0f,110.0f,88.0f,89.0f,105.0f,64.0f,100.0f,41.0f,96.0f,24.0f,82.0f,0.0f,82.0f,-24.0f,82.0f,-41.0f,96.0f,-64.0f,100.0f,-89.0f,105.0f,-110.0f,88.0f,-110.0f,58.0f};
        pawBasePoints=new float[]{-150.0f,0.0f,-150.0f,-70.0f,-150.0f,-104.0f,-100.0f,-104.0f,-67.0f,-104.0f,-33.0f,-104.0f,0.0f,-104.0f,33.0f,-104.0f,67.0f,-104.0f,100.0f,-104.0f,150.0f,-104.0f,150.0f,-70.0f,150.0f,0.0f,150.0f,70.0f,150.0f,104.0f,100.0f,104.0f,67.0f,104.0f,33.0f,104.0f,0.0f,104.0f,-33.0f,104.0f,-67.0f,104.0f,-100.0f,104.0f,-150.0f,104.0f,-150.0f,70.0f,-150.0f,0.0f};
        // The bean path mixes calls on bean with quadTo on its underlying android Path and is
        // closed; the toe path below is left open. Neither path depends on morph.
        k1.k_2 bean = k1.n0_2.h();
        bean.e(-14.0f, 18.0f);
        Path beanPath = bean.a;
        beanPath.quadTo(-17.0f, 10.0f, -7.0f, 10.0f);
        bean.d(7.0f, 10.0f);
        beanPath.quadTo(17.0f, 10.0f, 14.0f, 18.0f);
        bean.d(5.0f, 27.0f);
        beanPath.quadTo(0.0f, 32.0f, -5.0f, 27.0f);
        beanPath.close();
        pawBeanPath = bean;
        k1.k_2 toe = k1.n0_2.h();
        toe.e(0.0f, 28.0f);
        toe.d(0.0f, 41.0f);
        toe.e(-24.0f, 44.0f);
        toe.a.quadTo(-10.0f, 58.0f, 0.0f, 41.0f);
        toe.a.quadTo(10.0f, 58.0f, 24.0f, 44.0f);
        pawToePath = toe;
    }

    public static final void drawPaw(float morph, int changed, int defaults, long color, d1.q_2 modifier, r0.o_2 composer) {
        composer.V(-2138386299);
        // dirty packs change bits for each parameter. Morph uses 4 when composer.c reports a
        // change and 2 otherwise, the modifier uses 32 or 16, and the colour uses 256 or 128, with
        // 128 forced whenever defaults bit 4 is set.
        int dirty = ((changed & 6) == 0 ? (composer.c(morph) ? 4 : 2) | changed : changed) | (composer.f(modifier) ? 32 : 16)
                | ((defaults & 4) == 0 && composer.e(color) ? 256 : 128);

        // The skip happens only when the bits under 0x93 equal 0x92, meaning the unchanged markers
        // 2, 16 and 128 are set and bit 1 is clear, and composer.A() is true.
        if ((dirty & 0x93) == 0x92 && composer.A()) {
            composer.O();
        } else {
            composer.Q();

            // With bit 1 of changed set and composer.y() false, the colour passed in is kept. Both
            // branches clear the colour bits when defaults bit 4 is set.
            if ((changed & 1) != 0 && !composer.y()) {
                composer.O();

                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else if ((defaults & 4) != 0) {
                // The default stroke colour follows the active palette.
                if (((Palette) composer.k(AppTheme.fontFamilyProvider)).dark) {
                    color = k1.n0_2.d(4287258473L);
                } else {
                    color = pawStrokeColor;
                }
                // With the colour bits cleared, the invalid check below falls through to
                // composer.e(color) for the substituted default.
                dirty &= ~0x380;
            }

            composer.q();

            // Colour bits of 256 count as changed and 128 as unchanged. When they are 0,
            // composer.e(color) decides, because 0 ^ 0x180 = 384 exceeds 256. Morph invalidates
            // only when its bits read exactly 4.
            int invalid = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x380 ^ 0x180) > 256 && composer.e(color) || (dirty & 0x180) == 256 ? 1 : 0);

            Object drawer = composer.J();

            // A new PalFaceDrawer replaces the cached one on any such change or when the slot
            // holds r0.l_2.a.
            if (invalid != 0 || drawer == r0.l_2.a) {
                drawer = new PalFaceDrawer(morph, color);
                composer.d0(drawer);
            }

            e8.t1_2.e(modifier, (z9.c_2) drawer, composer, (dirty >> 3) & 14);
        }

        r0.g1_2 scope = composer.t();
        if (scope != null) {
            // The lambda captures the color local after any default substitution, not the 0L a
            // caller may have passed.
            scope.d = new ShapeLayoutLambda(morph, changed, defaults, color, modifier);
        }
    }

    public static final void PawLoader(d1.q_2 modifier, r0.o_2 composer, int changed) {
        composer.V(232210169);

        if ((changed & 3) == 2 && composer.A()) {
            composer.O();
        } else {
            boolean reducedMotion = (Boolean) composer.k(ReducedMotionUtils.LocalReducedMotion);
            r.g0_2 transition = r.d_2.n("pawLoader", composer, 0);

            // Both values come from the same transition; morph uses 800 with
            // AnimationEasings.EASE_IN_OUT, and pulse uses 900.
            r.e0_2 morph = r.d_2.f(transition, 0.0F, 1.0F, r.d_2.m(r.d_2.p(800, 0, AnimationEasings.EASE_IN_OUT, 2), 4), "morph", composer, 29112, 0);

            r.e0_2 pulse = r.d_2.f(transition, 0.45F, 1.0F, r.d_2.m(r.d_2.p(900, 0, null, 6), 4), "pulse", composer, 29112, 0);

            Object semantics = composer.J();
            Object empty = r0.l_2.a;

            // The semantics lambda is created only when the slot is empty, and the same instance
            // is reused on later passes.
            if (semantics == empty) {
                semantics = new app.billing.BillingMappers(22);
                composer.d0(semantics);
            }

            d1.q_2 pawModifier = j2.l_2.a(modifier, false, (z9.c_2) semantics);
            int pawChanged;
            float progress;

            if (reducedMotion) {
                // Without motion the paw stays still and only pulses.
                composer.T(-184310868);
                boolean pulseChanged = composer.f(pulse);
                Object layer = composer.J();

                // The layer lambda reads pulse and is rebuilt only when composer.f reports that
                // pulse changed or the slot is empty.
                if (pulseChanged || layer == empty) {
                    layer = new EffectLambda(pulse, 0);
                    composer.d0(layer);
                }

                pawModifier = (d1.q_2) androidx.compose.ui.graphics.a_2.a(pawModifier, (z9.c_2) layer);
                // A flag of 6 makes drawPaw skip its morph comparison, and 6 & 0xe is not 4, so a
                // fixed progress never rebuilds the drawer.
                pawChanged = 6;
                progress = 1.0F;
            } else {
                composer.T(-184309073);
                progress = ((Number) morph.getValue()).floatValue();
                // A flag of 0 lets drawPaw compare each new morph value through composer.c.
                pawChanged = 0;
            }

            // A defaults value of 4 makes drawPaw ignore the 0L colour and use the palette-based
            // stroke colour.
            drawPaw(progress, pawChanged, 4, 0L, pawModifier, composer);

            composer.p(false);
        }

        r0.g1_2 scope = composer.t();
        if (scope != null) {
            scope.d = new ScreenSectionRenderer(modifier, changed, 0);
        }
    }

    /**
     * Interpolates from f towards f2 by f3; for example lerp(-110, -150, 0.5) = (-40 × 0.5) + -110
     * = -130.
     */
    public static final float lerp(float f, float f2, float f3) {
        return ((f2 - f) * f3) + f;
    }

    /**
     * Passes translateX and translateY to transform.F and angle to transform.D, then calls
     * drawScope.G with a top-left of minus the half extents and a size of twice each half extent,
     * giving a box symmetric about the transformed origin. The finally block hands the saved size
     * back to q5.a_2.i even if drawing throws.
     */
    public static final void drawCentered(m1.d_2 drawScope, float translateX, float translateY, float angle, float halfWidth, float halfHeight, long color) {
        a0.k1_2 drawContext = drawScope.D();
        long previousSize = drawContext.r();
        drawContext.m().save();

        try {
            e9.c_2 transform = (e9.c_2) drawContext.f;
            transform.F(translateX, translateY);
            transform.D(angle, 0L);

            long topLeft = a.a_2.c(-halfWidth, -halfHeight);
            float two = 2;

            drawScope.G(color, topLeft, s7.b_2.g(halfWidth * two, two * halfHeight));
        } finally {
            q5.a_2.i(drawContext, previousSize);
        }
    }

    // Morphs the paw outline towards the rectangle by the given fraction.
    public static final k1.k_2 buildPawPath(float fraction) {
        k1.k_2 builder = k1.n0_2.h();
        float[] fArr = pawBasePoints;
        builder.e(lerp(pawOutlinePoints[0], fArr[0], fraction), lerp(pawOutlinePoints[1], fArr[1], fraction));

        // Each array holds 50 floats, a start pair plus eight groups of six. i therefore takes the
        // values 2, 8, …, 44, and each group feeds one builder.c call; both arrays must keep the
        // same length and alignment. A fraction of 0 gives the outline and 1 gives the box.
        for (int i = 2; i < pawOutlinePoints.length; i += 6) {
            float[] fArr2 = new float[6];
            for (int i2 = 0; i2 < 6; i2++) {
                fArr2[i2] = lerp(pawOutlinePoints[i + i2], fArr[i + i2], fraction);
            }
            builder.c(fArr2[0], fArr2[1], fArr2[2], fArr2[3], fArr2[4], fArr2[5]);
        }

        builder.a.close();
        return builder;
    }

    public static final float inverseLerp(float f, float f2, float f3) {
        // Passes the ratio (f - f2) / (f3 - f2) to s7.b_2.u with bounds 0 and 1; for example f =
        // 5, f2 = 0, f3 = 10 gives 0.5. Equal f2 and f3 divide by zero in float arithmetic.
        return s7.b_2.u((f - f2) / (f3 - f2), 0.0F, 1.0F);
    }
}
