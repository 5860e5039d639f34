// Shims (GUIDE.md §4.4) for the members the decompiled PalsScreens composables (SettingItem, ContentCard,
// CanVisitScreen, StoreScreen, WeekChart) call in a shape R8 changed: default-only arguments dropped,
// an outlined remember, an object method called as a static. stubs/obf.map points each member here.
package shims;

import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Shape;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class PalsScreensShims {
    private PalsScreensShims() {}

    /** r0.d_2.x: the composition's coroutine scope with EmptyCoroutineContext (the constant was dropped). */
    public static CoroutineScope compositionScope(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }

    /** r.g_2.d: rememberCoroutineScope's outlined first-time branch: wrap the scope and remember the wrapper. */
    public static CompositionScopedCoroutineScopeCanceller rememberScope(CoroutineScope scope, Composer composer) {
        CompositionScopedCoroutineScopeCanceller holder = new CompositionScopedCoroutineScopeCanceller(scope);
        composer.updateRememberedValue(holder);
        return holder;
    }

    /** o0.h2_2.l: CardDefaults.cardColors(containerColor) with the other three colors left at their defaults. */
    public static CardColors cardColors(long containerColor, Composer composer) {
        return PalsScreensMangled.cardColors(CardDefaults.INSTANCE, containerColor, 0L, 0L, 0L, composer, 0, 14);
    }

    /** u1.c_2.b: Image(bitmap, contentDescription, modifier) with alignment, scale, alpha, filter and quality at their defaults. */
    public static void image(ImageBitmap bitmap, String description, Modifier modifier, Object unused, Composer composer,
                             int changed, int defaults) {
        PalsScreensMangled.image(bitmap, description, modifier, null, null, 0f, null, 0, composer, changed, defaults);
    }

    /** androidx.compose.material3.a_2.a: Switch(checked, onCheckedChange) with every other parameter at its default. */
    public static void toggle(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean unused, Object unused2,
                              Composer composer, int changed) {
        SwitchKt.Switch(checked, onCheckedChange, modifier, null, true, null, null, composer, changed & 0x7e,
            modifier == null ? 0x7c : 0x78);
    }

    /** o0.z2.a: ModalBottomSheet with the second changed int (all parameters past the first ten) dropped. */
    public static void bottomSheet(Function0 onDismiss, Modifier modifier, Object sheetState, float maxWidth, Shape shape,
                                   long containerColor, long contentColor, float tonalElevation, long scrimColor,
                                   Function2 dragHandle, Function2 insets, Object properties, Function3 content,
                                   Composer composer, int changed, int defaults) {
        PalsScreensMangled.modalBottomSheet(onDismiss, modifier, (SheetState) sheetState, maxWidth, shape, containerColor, contentColor,
            tonalElevation, scrimColor, dragHandle, insets, (ModalBottomSheetProperties) properties, content, composer,
            changed, 0, defaults);
    }
}
