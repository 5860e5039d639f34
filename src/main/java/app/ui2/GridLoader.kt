package app.ui2

import colony.detect.MaskedImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.ImageBitmap
import app.pal.framesToImagesTask
import colony.detect.ColonySegmenter
import colony.detect.Layout2

/** Splits the current image into the chosen grid in the background, publishes the results and a status message,
 *  and resizes the row list to the new row count. */
class GridLoader(
    val layout: SnapshotStateList<String?>,
    val image: MutableState<MaskedImage?>,
    val busy: MutableState<Boolean>,
    val rows: MutableIntState,
    val frames: MutableIntState,
    val future: MutableState<List<*>?>,
    val pulledFrames: MutableState<List<List<ImageBitmap>>>,
    val message: MutableState<String>,
    val manualRevision: String,
    val perRowMode: MutableState<Boolean>,
    val selectedRow: MutableIntState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no image, the loader returns at once and leaves busy, results and message
        // unchanged.
        val maskedImage = image.value ?: return
        busy.value = true
        // Splitting runs on the default dispatcher. A null result means the grid does not fit the
        // picture.
        val cells = withContext(Dispatchers.Default) { ColonySegmenter.cutFrames(maskedImage, Layout2(rows.intValue, frames.intValue)) }
        future.value = cells
        // The second step receives the cells as they are, null included.
        val result = withContext(Dispatchers.Default, framesToImagesTask(cells))
        pulledFrames.value = result
        busy.value = false
        // Singular and plural are chosen separately for rows and frames: 1 row and 3 frames give
        // "Found 1 row × 3 frames".
        val text = if (cells == null) "That grid doesn't fit this picture. Try other numbers."
        else "Found " + rows.intValue + " " + (if (rows.intValue == 1) "row" else "rows") + " \u00d7 " + frames.intValue +
                " " + (if (frames.intValue == 1) "frame" else "frames")
        message.value = text
        // Rebuild the row list when the row count changed; only the first row keeps the revision.
        if (layout.size != rows.intValue) {
            layout.clear()
            val count = rows.intValue
            // For example, 3 rows give [manualRevision, null, null]. When the size already
            // matches, the existing entries are kept as they are.
            for (row in 0 until count) {
                layout.add(if (row == 0) manualRevision else null)
            }
        }
        // A single row turns per-row mode off. More rows leave the mode as it was.
        if (rows.intValue == 1) {
            perRowMode.value = false
        }
        // Keeps the selection inside the new row range. For example, row 4 with 3 rows becomes row
        // 2.
        selectedRow.intValue = selectedRow.intValue.coerceIn(0, rows.intValue - 1)
    }
}
