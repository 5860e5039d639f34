// Shims (GUIDE.md §4.4) for the pal grid of app/ui2/PalPageContent.kt: GridCells.Adaptive, whose Dp
// constructor R8 left as a float one, and LazyVerticalGrid in the shape R8 left it (columns, modifier,
// state, padding, the two arrangements, fling behaviour, reverse layout, content). A null state or
// fling behaviour takes the grid's default. stubs/obf.map points them here.
package shims

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object GridShims {
    @JvmStatic
    fun adaptive(minSize: Float): GridCells.Adaptive = GridCells.Adaptive(minSize.dp)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun lazyGrid(
        columns: GridCells, modifier: Modifier, state: Any?, contentPadding: PaddingValues,
        verticalArrangement: Arrangement.Vertical, horizontalArrangement: Arrangement.Horizontal,
        flingBehavior: Any?, reverseLayout: Boolean, content: Function1<*, *>, composer: Composer, changed: Int,
    ) {
        val grid: @Composable () -> Unit = {
            LazyVerticalGrid(
                columns, modifier, state as LazyGridState? ?: rememberLazyGridState(), contentPadding, reverseLayout,
                verticalArrangement, horizontalArrangement, flingBehavior as FlingBehavior? ?: ScrollableDefaults.flingBehavior(),
                content = content as LazyGridScope.() -> Unit,
            )
        }
        (grid as (Composer, Int) -> Unit)(composer, 1)
    }
}
