// Shims (GUIDE.md §4.4) for app/ui2/ComposableScreens.kt and app/ui/ScreenContentLambda.kt: real
// code where R8 dropped always-default parameters or inlined an icon getter. stubs/obf.map points
// each such member here.
package shims;

import androidx.compose.foundation.ImageKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.rounded.ArrowBackKt;
import androidx.compose.material.icons.rounded.DeleteKt;
import androidx.compose.material.icons.rounded.LockKt;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class ScreenShims {
    private ScreenShims() {
    }

    /** resources.AndroidUtils.editIcon: the Rounded.Edit icon once ComposableScreens has built it (the real getter
     *  caches it the same way). */
    public static ImageVector editIcon;

    /** icons.IconSet.deleteIcon: Icons.Rounded.Delete. */
    public static ImageVector deleteIcon() {
        return DeleteKt.getDelete(Icons.Rounded.INSTANCE);
    }

    /** icons.IconSet.lockIcon: Icons.Rounded.Lock. */
    public static ImageVector lockIcon() {
        return LockKt.getLock(Icons.Rounded.INSTANCE);
    }

    /** misc.MathUtils.backIcon: Icons.AutoMirrored.Rounded.ArrowBack. */
    public static ImageVector backIcon() {
        return ArrowBackKt.getArrowBack(Icons.AutoMirrored.Rounded.INSTANCE);
    }

    /** resources.AndroidUtils.painterFor: painterResource without its changed flags. */
    public static Painter painterFor(int id, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, 0);
    }

    /** painting.ImageViews.image: Image(painter, ...) with the dropped colorFilter put back as its default (bit 6). */
    public static void image(Painter painter, String description, Modifier modifier, Alignment alignment, ContentScale scale,
            float alpha, Composer composer, int changed, int defaults) {
        ImageKt.Image(painter, description, modifier, alignment, scale, alpha, null, composer, changed, defaults | 64);
    }

    /** PathBuilder(int): R8's form of the no-argument constructor. */
    public static PathBuilder pathBuilder(int unused) {
        return new PathBuilder();
    }

    /** o0.h2_2.j: SnackbarHost(state, modifier, snackbar) without its defaults mask; null arguments are defaults. */
    public static void snackbarHost(SnackbarHostState state, Modifier modifier, kotlin.jvm.functions.Function3 snackbar,
            Composer composer, int changed) {
        SnackbarHostKt.SnackbarHost(state, modifier, snackbar, composer, changed, (modifier == null ? 2 : 0) | (snackbar == null ? 4 : 0));
    }

    /** o0.b7_2.b: TimeInput(state, modifier, colors) with R8's argument order and no defaults mask; null arguments are defaults. */
    public static void timeInput(int changed, Modifier modifier, androidx.compose.material3.TimePickerColors colors, TimePickerState state,
            Composer composer) {
        TimePickerKt.TimeInput(state, modifier, colors, composer, changed, (modifier == null ? 2 : 0) | (colors == null ? 4 : 0));
    }

    /** a.a_2.j: collectAsState(flow) without its context and flags. */
    public static androidx.compose.runtime.State collectAsState(kotlinx.coroutines.flow.StateFlow flow, Composer composer) {
        return androidx.compose.runtime.SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }

    /** app.util.Outlines.withSuffix: R8's outline of number + text, e.g. 3 and "/8" give "3/8". */
    public static String withSuffix(int value, String suffix) {
        return value + suffix;
    }

    /** app.text.Strings.join: R8's outline of a three-part string concatenation. */
    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    /** app.text.Strings.joinNumber: the same with a number in the middle. */
    public static String joinNumber(String a, int b, String c) {
        return a + b + c;
    }

    /** o0.t_2.b: TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors) without the
     *  scrollBehavior R8 dropped; it is put back as its default (bit 7). */
    public static void topAppBar(kotlin.jvm.functions.Function2 title, Modifier modifier, kotlin.jvm.functions.Function2 navigation,
            kotlin.jvm.functions.Function3 actions, float height, androidx.compose.foundation.layout.WindowInsets insets,
            androidx.compose.material3.TopAppBarColors colors, Composer composer, int changed, int defaults) {
        ScreenMangled.topAppBar(title, modifier, navigation, actions, height, insets, colors, null, composer, changed, defaults | 128);
    }

    /** o0.f7_2.a(color, composer): TopAppBarDefaults.topAppBarColors(containerColor), the other colours at their defaults. */
    public static androidx.compose.material3.TopAppBarColors topAppBarColors(long container, Composer composer) {
        long unspecified = 16L;
        return ScreenMangled.topAppBarColors(androidx.compose.material3.TopAppBarDefaults.INSTANCE, container, unspecified, unspecified,
                unspecified, unspecified, composer, 0, 30);
    }
}
