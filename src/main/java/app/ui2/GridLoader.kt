package app.ui2

import colony.detect.MaskedImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import misc.MathUtils
import runtime.IntStateHolder
import runtime.StateHolder
import snapshots.PalListState
import app.pal.PalsSyncJob
import app.aijob.RemoteTask

/** Splits the current image into the chosen grid in the background, publishes the results and a status message,
 *  and resizes the row list to the new row count. */
class GridLoader(
    val layout: PalListState,
    val image: StateHolder,
    val busy: StateHolder,
    val rows: IntStateHolder,
    val frames: IntStateHolder,
    val future: StateHolder,
    val pulledFrames: StateHolder,
    val message: StateHolder,
    val manualRevision: String,
    val perRowMode: StateHolder,
    val selectedRow: IntStateHolder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no image, the loader returns at once and leaves busy, results and message
        // unchanged.
        val maskedImage = image.value as MaskedImage? ?: return
        ScreenParts.setBusy(busy, true)
        // Splitting runs on the default dispatcher. A null result means the grid does not fit the
        // picture.
        val cells = withContext(Dispatchers.Default, RemoteTask(maskedImage, rows, frames, null, 9)) as List<*>?
        future.value = cells
        // The second step receives the cells as they are, null included.
        val result = withContext(Dispatchers.Default, PalsSyncJob(cells, null, 2)) as List<*>?
        pulledFrames.value = result
        ScreenParts.setBusy(busy, false)
        // Singular and plural are chosen separately for rows and frames: 1 row and 3 frames give
        // "Found 1 row × 3 frames".
        val text = if (cells == null) "That grid doesn't fit this picture. Try other numbers."
        else "Found " + rows.getInt() + " " + (if (rows.getInt() == 1) "row" else "rows") + " \u00d7 " + frames.getInt() +
                " " + (if (frames.getInt() == 1) "frame" else "frames")
        message.value = text
        // Rebuild the row list when the row count changed; only the first row keeps the revision.
        if (layout.size != rows.getInt()) {
            layout.clear()
            val count = rows.getInt()
            // For example, 3 rows give [manualRevision, null, null]. When the size already
            // matches, the existing entries are kept as they are.
            for (row in 0 until count) {
                layout.add(if (row == 0) manualRevision else null)
            }
        }
        // A single row turns per-row mode off. More rows leave the mode as it was.
        if (rows.getInt() == 1) {
            perRowMode.value = false
        }
        // Keeps the selection inside the new row range. For example, row 4 with 3 rows becomes row
        // 2.
        selectedRow.setInt(MathUtils.clamp(selectedRow.getInt(), 0, rows.getInt() - 1))
    }
}
