package app.ui2

import android.graphics.BitmapFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.pal.Pal

object PalsScreens {

    @JvmField
    val imageMimeTypes = arrayOf("image/gif", "image/webp", "image/png", "image/jpeg")

    // Pal card with a "selected" badge and, for pals that are not built in, a delete button.
    @JvmStatic
    @Composable
    fun PageRow(pal: Pal, selected: Boolean, highlighted: Boolean, onDelete: () -> Unit, onClick: () -> Unit) {
        val context = LocalContext.current
        val app = remember { context.app }
        val palGroups = app.palGroups
        // Reading the version state makes this composable recompose when the pal groups change,
        // and keying remember on it recomputes the status then.
        val lifecycleVersion = palGroups.version.rememberLifecycleState().value
        // Prefer the pal's idle status, else the one for its first status key.
        val active = remember(pal, lifecycleVersion) {
            // Null when the pal has neither an idle status nor any status keys; PalIcon gets that
            // null.
            palGroups.status(pal, "idle") ?: palGroups.statusKeys(pal).firstOrNull()?.let { palGroups.status(pal, it) }
        }
        val palette = LocalPalette.current

        Box(
            Modifier.height(122.dp),
            contentAlignment = d1.b_2.e,
        ) {
            ToneButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                tone = if (selected) BadgeTone.Leaf else BadgeTone.Plain,
                active = selected,
                cornerRadius = 22.dp,
                contentPadding = PaddingValues(10.dp),
                borderWidth = 2,
                contentAlignment = d1.b_2.r,
            ) {
                PalIcon(pal = pal, status = active, highlighted = highlighted)
            }
            // The check badge is drawn over the card only while the pal is selected.
            if (selected) {
                Box(
                    Modifier.align(d1.b_2.g).padding(8.dp).size(24.dp).clip(CircleShape).background(palette.leaf.light),
                    contentAlignment = d1.b_2.i,
                ) { Icon(Icons.Rounded.Check, contentDescription = "Selected", tint = palette.leaf.dark, modifier = Modifier.size(16.dp)) }
            }
            // Built-in pals never get a delete button.
            if (!pal.builtIn) {
                // The 32dp clickable circle gives a larger touch target than the 24dp visible
                // badge inside it.
                Box(
                    Modifier.align(d1.b_2.e).padding(4.dp).size(32.dp)
                        .clip(CircleShape)
                        .clickable(onClick = onDelete),
                    contentAlignment = d1.b_2.i,
                ) {
                    Box(
                        Modifier.size(24.dp).clip(CircleShape).background(palette.berry.mid),
                        contentAlignment = d1.b_2.i,
                    ) {
                        Icon(ScreenPalsIcons.Delete, contentDescription = "Delete ${pal.name}", tint = palette.berry.deep, modifier = Modifier.size(15.dp))
                    }
                }
            }
        }
    }

    // Thumbnails of the pal's statuses, with the weather keys it has no status for.
    @JvmStatic
    @Composable
    fun PageThumbnails(pal: Pal, flags: Int, onPick: (String?) -> Unit) {
        val context = LocalContext.current
        val app = remember { context.app }
        val lifecycleState = app.palGroups.version.rememberLifecycleState()
        val status = lifecycleState.value
        // Keyed on the pal id and the group version, so a status added or removed elsewhere
        // refreshes the set.
        val mappedStatuses = remember(pal.id, status) {
            ActivityStatuses.statusKeys.filter { app.palGroups.hasStatus(pal, it) }.toSet()
        }
        val lifecycleState2 = app.syncManager.version.rememberLifecycleState()
        val localVersion = lifecycleState2.value
        // Stored picture of the pal, or null when missing or unreadable.
        val localPal = remember(pal.id, localVersion) {
            // If BitmapFactory returns null for an undecodable file, the conversion throws inside
            // runCatching and the result is null.
            app.syncManager.imageFile(pal.id).takeIf { it.exists() }
                ?.let { runCatching { BitmapFactory.decodeFile(it.path).asImageBitmap() }.getOrNull() }
        }
        // Keeps the order of weatherKeys and drops every key the pal already has a status for.
        val allActions = ActivityStatuses.weatherKeys.filter { it !in mappedStatuses }

        ToneButton(
            modifier = Modifier.fillMaxWidth(),
            tone = BadgeTone.Grape,
            borderWidth = 8,
        ) {
            MoodsPanel(flags, allActions, pal, onPick, localPal, mappedStatuses)
        }
    }
}
