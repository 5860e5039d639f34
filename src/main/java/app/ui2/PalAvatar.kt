package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.pal.Pal
import app.services.AppServices

/**
 * One pal in a list of pals (palItemContent): its idle picture and name, named in bold while it is
 * the selected pal; a locked pal (no animations yet) is dimmed and marked with a lock.
 */
@Composable
fun PalAvatar(pal: Pal, selected: Boolean, locked: Boolean, onClick: () -> Unit) {
    val context = LocalContext.current
    val app = remember { AppServices.from(context) }
    val version = app.palGroups.version.collectAsState().value
    val idle = remember(pal, version) { app.palGroups.findActSource(pal, "idle") }
    Box(Modifier.clickable(onClick = onClick).padding(6.dp).alpha(if (locked) 0.5f else 1f)) {
        PalsScreens.PalIcon(pal, idle, selected)
        if (locked) Text("🔒", Modifier.align(Alignment.TopEnd))
    }
}
