// Shims (GUIDE.md §4.4) for the vector icon that app/ui2/ComposableScreens.kt builds by hand: the
// ImageVector.Builder default constructor, SolidColor and addPath whose shapes R8 changed.
// stubs/obf.map points each one here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package shims

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

object VectorShims {
    /** new vector.ImageVectorBuilder(..., defaults): bits 5 to 7 of [defaults] mean tint, blend mode and autoMirror take their defaults. */
    @JvmStatic
    fun vectorBuilder(
        name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float,
        tint: Long, blendMode: Int, autoMirror: Boolean, defaults: Int,
    ): ImageVector.Builder = ImageVector.Builder(
        name, width.dp, height.dp, viewportWidth, viewportHeight,
        if (defaults and 32 != 0) Color.Unspecified else Color(tint.toULong()),
        if (defaults and 64 != 0) BlendMode.SrcIn else BlendMode(blendMode),
        if (defaults and 128 != 0) false else autoMirror,
    )

    /** new graphics.SolidFill(color). */
    @JvmStatic
    fun solidFill(color: Long): SolidColor = SolidColor(Color(color.toULong()))

    /** vector.ImageVectorBuilder.addPath(builder, nodes, fill): every other path attribute at its default. */
    @JvmStatic
    fun addPath(builder: ImageVector.Builder, nodes: List<PathNode>, fill: Brush) {
        builder.addPath(nodes, fill = fill)
    }
}
