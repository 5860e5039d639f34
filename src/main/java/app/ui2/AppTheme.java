/*
 * Defines the app's visual theme: a light and a dark Palette, a Nunito font family with six
 * weight-mapped faces, a typography scale built from it, and five corner radii. ApplyTheme reads
 * the configuration's night bits, picks one palette and provides it through the local held in
 * fontFamilyProvider before composing the content. Every text style is built by textStyle, which
 * reads nunitoFamily, so the static initialiser must assign the family before it builds the
 * typography.
 */
package app.ui2;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.teldalix.screenpals.R;

public abstract class AppTheme {

    public static final Palette lightColors;
    public static final Palette darkColors;

    /**
     * Holds the local returned by ToneComponentsKt.getLocalPalette(); reads of it are cast to
     * Palette, both here and in PawIcons.drawPaw.
     */
    public static final r0.b2_2 fontFamilyProvider;

    public static final q2.l_2 nunitoFamily;

    public static final o0.g7_2 typography;

    public static final o0.n4_2 cornerRadii;

    static {
        // sharedColor fills several Hue slots of the light palette, including the first slot of
        // the last Hue.
        long sharedColor = k1.w_2.c;
        // Each Hue takes five colours. The palette then takes two more colours and a dark flag;
        // this one is false, and drawPaw checks that flag to choose its stroke colour.
        lightColors = new Palette(new Hue(k1.n0_2.d(4291380527L), k1.n0_2.d(4288886303L), k1.n0_2.d(4294763482L), sharedColor, k1.n0_2.d(4289870374L)), new Hue(k1.n0_2.d(4282854452L), k1.n0_2.d(4281212194L), k1.n0_2.d(4294175201L), k1.n0_2.d(4294964969L), k1.n0_2.d(4284103235L)), new Hue(k1.n0_2.d(4287251814L), k1.n0_2.d(4285215056L), k1.n0_2.d(4294305518L), sharedColor, k1.n0_2.d(4286200409L)), new Hue(k1.n0_2.d(4294095411L), k1.n0_2.d(4291398162L), k1.n0_2.d(4294963666L), k1.n0_2.d(4282067968L), k1.n0_2.d(4288308224L)), new Hue(k1.n0_2.d(4292232517L), k1.n0_2.d(4289736752L), k1.n0_2.d(4294697695L), sharedColor, k1.n0_2.d(4289998895L)), new Hue(k1.n0_2.d(4293823036L), k1.n0_2.d(4291324446L), k1.n0_2.d(4294831068L), k1.n0_2.d(4281999104L), k1.n0_2.d(4290009114L)), new Hue(sharedColor, k1.n0_2.d(4293581776L), k1.n0_2.d(4294964196L), k1.n0_2.d(4281212194L), k1.n0_2.d(4281212194L)), k1.n0_2.d(4293581776L), k1.n0_2.d(4286211177L), false);
        // The dark palette uses the same layout and sets the flag to true.
        darkColors = new Palette(new Hue(k1.n0_2.d(4294081123L), k1.n0_2.d(4291385407L), k1.n0_2.d(4281999904L), k1.n0_2.d(4280226840L), k1.n0_2.d(4294284160L)), new Hue(k1.n0_2.d(4293449164L), k1.n0_2.d(4290289299L), k1.n0_2.d(4281213734L), k1.n0_2.d(4281212194L), k1.n0_2.d(4293449164L)), new Hue(k1.n0_2.d(4291857070L), k1.n0_2.d(4289225354L), k1.n0_2.d(4282000432L), k1.n0_2.d(4280947744L), k1.n0_2.d(4293109444L)), new Hue(k1.n0_2.d(4294095411L), k1.n0_2.d(4291398162L), k1.n0_2.d(4282003479L), k1.n0_2.d(4281213440L), k1.n0_2.d(4294956395L)), new Hue(k1.n0_2.d(4293954180L), k1.n0_2.d(4291320405L), k1.n0_2.d(4281998879L), k1.n0_2.d(4281206288L), k1.n0_2.d(4294286743L)), new Hue(k1.n0_2.d(4294287963L), k1.n0_2.d(4291394355L), k1.n0_2.d(4282001948L), k1.n0_2.d(4281210880L), k1.n0_2.d(4294424442L)), new Hue(k1.n0_2.d(4280884770L), k1.n0_2.d(4282265651L), k1.n0_2.d(4280293146L), k1.n0_2.d(4294437853L), k1.n0_2.d(4294437853L)), k1.n0_2.d(4282265651L), k1.n0_2.d(4291014569L), true);
        fontFamilyProvider = (r0.b2_2) (Object) ToneComponentsKt.getLocalPalette();
        // The first three weights all map to the semibold resource, so text at any of those
        // weights renders with the same face.
        q2.x_2[] elements = new q2.x_2[6];
        elements[0] = m9.x_2.b(R.font.nunito_semibold, q2.s_2.i);
        elements[1] = m9.x_2.b(R.font.nunito_semibold, q2.s_2.j);
        elements[2] = m9.x_2.b(R.font.nunito_semibold, q2.s_2.k);
        elements[3] = m9.x_2.b(R.font.nunito_bold, q2.s_2.l);
        elements[4] = m9.x_2.b(R.font.nunito_extrabold, q2.s_2.m);
        elements[5] = m9.x_2.b(R.font.nunito_black, q2.s_2.n);
        // This must be assigned before typography is built, because textStyle reads nunitoFamily
        // and would otherwise build styles with a null family.
        nunitoFamily = new q2.l_2(m9.k_2.b0(elements));
        // Fifteen styles in descending size, each given as size, line height, weight and letter
        // spacing; the first is 52 over 58 with -0.8 spacing.
        typography = new o0.g7_2(textStyle(52, 58, q2.s_2.m, -0.8), textStyle(42, 48, q2.s_2.m, -0.6), textStyle(34, 40, q2.s_2.m, -0.5), textStyle(30, 36, q2.s_2.m, -0.4), textStyle(27, 33, q2.s_2.m, -0.4), textStyle(23, 29, q2.s_2.m, -0.2), textStyle(20, 26, q2.s_2.m, -0.1), textStyle(17, 23, q2.s_2.l, 0.0), textStyle(15, 20, q2.s_2.l, 0.0), textStyle(17, 25, q2.s_2.i, 0.0), textStyle(15, 22, q2.s_2.i, 0.0), textStyle(13, 18, q2.s_2.i, 0.0), textStyle(15, 20, q2.s_2.m, 0.3), textStyle(13, 17, q2.s_2.l, 0.2), textStyle(11, 14, q2.s_2.m, 0.5));
        // Five radii, ascending from 8 to 26.
        cornerRadii = new o0.n4_2(e0.e_2.b(8), e0.e_2.b(12), e0.e_2.b(16), e0.e_2.b(20), e0.e_2.b(26));
    }

    public static final void ApplyTheme(final z0.a_2 content, r0.o_2 composer, final int changed) {
        composer.V(-245425290);

        // Content is emitted unless the low two bits of changed equal 2 and composer.A() is true,
        // in which case composer.O() runs instead.
        if ((changed & 3) != 2 || !composer.A()) {
            // Night mode selects the dark palette.
            Palette colors = (((Configuration) composer.k(AndroidCompositionLocals_androidKt.getLocalConfiguration())).uiMode & 48) == 32 ? AppTheme.darkColors : AppTheme.lightColors;

            r0.d_2.a(fontFamilyProvider.a(colors), z0.f_2.b(1546899510, new PalScreenLambda(colors, 15, content), composer), composer, 56);
        } else {
            composer.O();
        }

        // When composer.t() returns a scope, its d field is set to a ComposableWrapper that
        // carries the same content and changed value.
        r0.g1_2 ret = composer.t();
        if (ret != null) {
            ret.d = new ComposableWrapper((z0.ComposableLambda) content, changed);
        }
    }

    /**
     * The colour is left at 0L and the family is always nunitoFamily, so only size, line height,
     * weight and spacing differ between styles; the last constant is the same for every style.
     */
    public static final l2.j0_2 textStyle(final int size, final int lineHeight, final q2.s_2 weight, final double letterSpacing) {
        return new l2.j0_2(0L, s4.h_2.q(size), weight, nunitoFamily, s4.h_2.p(letterSpacing), 0, s4.h_2.q(lineHeight), 16645977);
    }
}
