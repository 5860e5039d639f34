// Compile-time name of androidx.compose.foundation.layout.PaddingValues (R8's PaddingValuesImpl;
// new b1_2(start, top, end, bottom) is PaddingValues(start, top, end, bottom)), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
// Kotlin, so that it can be built (Java cannot override PaddingValues' mangled members).
package x

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

open class b1_2(p0: Float, p1: Float, p2: Float, p3: Float) : androidx.compose.foundation.layout.PaddingValues {
    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp = throw NullPointerException()
    override fun calculateTopPadding(): Dp = throw NullPointerException()
    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp = throw NullPointerException()
    override fun calculateBottomPadding(): Dp = throw NullPointerException()
}
