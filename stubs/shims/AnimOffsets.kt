// Shims (GUIDE.md §4.4): the offset lambdas that R8 inlined out of slideInHorizontally and
// slideOutHorizontally (b1.c_2 and q.j_2 in stubs/obf.map); both slide along x only.
package shims

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** b1.c_2: { size -> IntOffset(initialOffsetX(size.width), 0) }. */
fun slideInOffset(offsetX: (Int) -> Int, kind: Int): (IntSize) -> IntOffset = { IntOffset(offsetX(it.width), 0) }

/** q.j_2: { size -> IntOffset(targetOffsetX(size.width), 0) }. */
fun slideOutOffset(kind: Int, offsetX: (Int) -> Int): (IntSize) -> IntOffset = { IntOffset(offsetX(it.width), 0) }
