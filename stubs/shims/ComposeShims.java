// Shims (GUIDE.md §4.4): real code for the obfuscated members whose shape R8 changed (dropped
// always-default parameters, reordered arguments, one member for two, inlined bodies). stubs/obf.map
// points each such member here; the real members whose JVM names Java cannot write are reached
// through the declarations in shims.Mangled.
package shims;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class ComposeShims {
    private ComposeShims() {
    }

    /** r0.o_2.p: R8 merged endReplaceGroup and endNode into one member taking isNode. */
    public static void end(Composer composer, boolean isNode) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
    }

    /** r0.d_2.U: the inlined Updater.set(value, block), arguments (value, composer, block). */
    public static void set(Object value, Composer composer, Function2 block) {
        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    /** a0.q_2.u: the outlined Updater.set of SetCompositeKeyHash, called once the stored hash differs. */
    public static void setKeyHash(int hash, Composer composer, int sameHash, Function2 block) {
        composer.updateRememberedValue(Integer.valueOf(hash));
        composer.apply(Integer.valueOf(sameHash), block);
    }

    /** r0.d_2.g: LaunchedEffect with (key, composer, block) and the constant $changed dropped. */
    public static void launchedEffect(Object key, Composer composer, Function2 block) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** r0.d_2.N: produceState with the constant initial value null dropped. */
    public static State produceState(Object key, Function2 producer, Composer composer, int changed) {
        return SnapshotStateKt.produceState(null, key, producer, composer, changed);
    }

    /** r0.d_2.M: produceState(initial, producer) with (initial, composer, producer) and $changed dropped. */
    public static State produceStateOf(Object initial, Composer composer, Function2 producer) {
        return SnapshotStateKt.produceState(initial, producer, composer, 0);
    }

    /** z0.f_2.b: rememberComposableLambda without the constant tracked = true and $changed = 54. */
    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    /** d1.a_2.c: materializeModifier with (modifier, composer). */
    public static Modifier materialize(Modifier modifier, Composer composer) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /** androidx.compose.foundation.layout.c_2.b: the private FillWholeMaxWidth, i.e. fillMaxWidth(). */
    public static Modifier fillWidth() {
        return Mangled.fillMaxWidthDefault(Modifier.Companion, 0f, 1, null);
    }

    /** x.j_2.g: Arrangement.spacedBy(dp) on the Arrangement object. */
    public static Arrangement.HorizontalOrVertical spacedBy(float space) {
        return Mangled.spacedBy(Arrangement.INSTANCE, space);
    }

    /** e0.e_2.b: RoundedCornerShape(size.dp) with an Int size. */
    public static RoundedCornerShape rounded(int size) {
        return Mangled.roundedCornerShape((float) size);
    }

    /** m9.x_2.b: Font(resId, weight) with style and loading strategy left to their defaults. */
    public static Font font(int resId, FontWeight weight) {
        return Mangled.font(resId, weight, 0, 0, 12, null);
    }

    /**
     * l2.j0_2(8 values): R8's shortened synthetic TextStyle constructor. Its mask counts the 24
     * parameters of the real one; the values kept are color, fontSize, fontWeight, fontFamily,
     * letterSpacing, textAlign and lineHeight, every other parameter takes its default.
     */
    public static l2.j0_2 textStyle(long color, long fontSize, FontWeight weight, FontFamily family, long letterSpacing,
            int textAlign, long lineHeight, int mask) {
        return new l2.j0_2(color, fontSize, weight, null, null, family, null, letterSpacing, null, null, null, 0L, null,
                null, null, textAlign, 0, lineHeight, null, null, null, 0, 0, null, mask, null);
    }

    /**
     * o0.m6_2.b: material3 Text with fontStyle and onTextLayout dropped (always default). The
     * masks still count the original 17 parameters, so their two bits are set here.
     */
    public static void text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
            FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style, Composer composer, int changed,
            int changed1, int defaults) {
        Mangled.text(text, modifier, color, fontSize, null, fontWeight, fontFamily, letterSpacing, textDecoration,
                textAlign, lineHeight, overflow, softWrap, maxLines, minLines, null, style, composer, changed, changed1,
                defaults | (1 << 4) | (1 << 15));
    }

    /** o0.h2_2.k: material3 Button without border, contentPadding and interactionSource (always default). */
    public static void button(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, Function3 content, Composer composer, int changed, int defaults) {
        ButtonKt.Button(onClick, modifier, enabled, shape, colors, elevation, null, null, null, content, composer, changed,
                defaults | (1 << 6) | (1 << 7) | (1 << 8));
    }

    /**
     * o0.h2_2.h: material3 IconButton as R8 left it: onClick, modifier, enabled, colors and the
     * content, without interactionSource and $default; every call keeps modifier, enabled, colors
     * and interactionSource at their defaults.
     */
    public static void iconButton(Function0 onClick, Modifier modifier, boolean enabled, androidx.compose.material3.IconButtonColors colors,
            kotlin.jvm.functions.Function2 content, Composer composer, int changed) {
        androidx.compose.material3.IconButtonKt.IconButton(onClick, modifier, enabled, colors, null, content, composer, changed,
                (1 << 1) | (1 << 2) | (1 << 3) | (1 << 4));
    }

    /** o0.y_2.b: ButtonDefaults.buttonColors(containerColor, contentColor) with its default mask; the disabled colours default. */
    public static ButtonColors buttonColors(long containerColor, long contentColor, Composer composer, int defaults) {
        return Mangled.buttonColors(ButtonDefaults.INSTANCE, containerColor, contentColor, 0L, 0L, composer, 0, defaults);
    }

    /** o0.h2_2.g: HorizontalDivider with its arguments as (thickness, $changed, $default, color, modifier, composer). */
    public static void horizontalDivider(float thickness, int changed, int defaults, long color, Modifier modifier,
            Composer composer) {
        Mangled.divider(modifier, thickness, color, composer, changed, defaults);
    }

    /** r.d_2.p: tween(duration, delay, easing) with its mask; the trailing marker dropped. */
    public static TweenSpec tween(int duration, int delay, Easing easing, int defaults) {
        return Mangled.tweenDefault(duration, delay, easing, defaults, null);
    }

    /** r.d_2.o: spring(dampingRatio, stiffness) with the visibility threshold left to its default. */
    public static SpringSpec spring(float dampingRatio, float stiffness) {
        return Mangled.springDefault(dampingRatio, stiffness, null, 4, null);
    }

    /** ja.b0_2.p: launch(scope, context, block) with start (always default) and the marker dropped. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return Mangled.launchDefault(scope, context, null, block, defaults | 2, null);
    }

    /** a_2.o: padding(start, top, end, bottom) with its default mask, the marker dropped. */
    public static Modifier padding(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return Mangled.paddingDefault(modifier, start, top, end, bottom, defaults, null);
    }
}
