// Shims (GUIDE.md §4.4) for members whose shape R8 changed, called by PalLabelContent,
// ParticleCanvasDrawer and PermissionRequester: arguments every call site passed the same way were
// dropped (the row weight, the picker's media type) or left to their defaults (drawPath's colour
// filter and blend mode), and an icon getter lost its unused receiver. stubs/obf.map points each member here.
package shims;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowDropDownKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class PalUiShims {
    private PalUiShims() {
    }

    /**
     * x.i1_2.a / x.j1_2.a (RowScope, one Modifier): weight(1f) with fill, the one weight the app
     * gives a row's children (DailyGoalsContent's three equal goal rows, the label before a trailing icon).
     */
    public static Modifier weight(RowScope scope, Modifier modifier) {
        return scope.weight(modifier, 1f, true);
    }

    /**
     * m9.x_2.s: the trailing icon of a "title: status" choice button (PalLabelContent kind 0), taken
     * as Icons.Filled.ArrowDropDown, the menu arrow; nothing builds that kind yet, so this is not seen on screen.
     */
    public static ImageVector dropDownIcon() {
        return ArrowDropDownKt.getArrowDropDown(Icons.Filled.INSTANCE);
    }

    /**
     * m9.x_2.c: PickVisualMediaRequest(ImageOnly), the photo picker's request as PalsScreens'
     * photo picker builds it (R8 dropped the constant media type).
     */
    public static PickVisualMediaRequest imagePickRequest() {
        return PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
    }

    /** m1.d_2.d0: drawPath(path, color, alpha, style) with colorFilter and blendMode left to their defaults. */
    public static void drawPath(DrawScope scope, Path path, long color, float alpha, DrawStyle style, int defaults) {
        PalUiMangled.drawPathDefault(scope, path, color, alpha, style, null, 0, defaults | 0x30, null);
    }
}
