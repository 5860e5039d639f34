package app.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.common.PalAnimationView
import app.model.ActivityStatuses
import app.pal.Pal
import app.services.AppServices
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The actions of an act's sheet (BottomSheetContent) and the sheet itself, showPalCreator. [pending]
// is the act the sheet was asked about ("Unlock …?"); each action closes that question first.

/** Play: plays [act] of [pal] on the screen, or asks to unlock a locked one (play). */
class SaveSheetAction(
    private val act: String, private val pending: MutableState<*>, private val app: PalsApp, private val pal: Pal,
    private val onDone: () -> Unit, private val context: Context, private val scope: CoroutineScope,
    private val snackbar: o0.s5_2, private val account: r0.a2_2, private val busy: MutableState<*>,
) : () -> Unit {
    override fun invoke() = play(context, app, pal, act, snackbar, scope, pending as r0.s0_2, account) { onDone() }
}

/** Use this one (own pals): hands [act] to [onSelect]. */
class SelectPalAction(private val onSelect: Function1<*, *>, private val act: String, private val pending: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (pending as MutableState<Any?>).value = null
        (onSelect as (Any?) -> Any?)(act)
    }
}

/** Draw it again (a pal made from its own picture): [act] is made anew from the picture, then [onRetry]. */
class RedoPoseAction(
    private val app: PalsApp, private val pal: Pal, private val act: String, private val onRetry: () -> Unit,
    private val onSelect: Function1<*, *>, private val pending: MutableState<*>,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?) {
        (pending as MutableState<Any?>).value = null
        app.makingJobs.startJob(pal.id, pal.name, listOf(act) as v0.b_2<String>)
        onRetry()
    }
}

/**
 * Opens the picker for a file for [act] (kind 0 an own animation, 1 a still picture); [forAct] keeps
 * the act the picked file is for.
 */
class LaunchPickerAction(
    private val pal: Pal, private val app: PalsApp, private val onSave: () -> Unit, private val act: String,
    private val launcher: d.i_2, private val pending: MutableState<*>, private val scope: CoroutineScope,
    private val snackbar: o0.s5_2, private val forAct: MutableState<*>, private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (pending as MutableState<Any?>).value = null
        (forAct as MutableState<Any?>).value = act
        launcher.Z(PalsScreens.imageMimeTypes)
    }
}

/** Rename: hands [act] to [onRename]. */
class RenameAction(private val onRename: Function1<*, *>, private val act: String, private val pending: MutableState<*>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?) {
        (pending as MutableState<Any?>).value = null
        (onRename as (Any?) -> Any?)(act)
    }
}

/** Reset: runs [onReset]. */
class ResetAction(private val onReset: () -> Unit, private val pending: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (pending as MutableState<Any?>).value = null
        onReset()
    }
}

/** Share: [act]'s file (PalImageExport's shared copy) goes to the share sheet. */
class PalContextAction(
    private val scope: CoroutineScope, private val context: Context, private val pal: Pal, private val app: PalsApp, private val act: String,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val shared = withContext(Dispatchers.IO) { PalImageExport(app, pal, act, 2).invoke(this) } as Pair<*, *>? ?: return@launch
            val send = Intent(Intent.ACTION_SEND).setType(shared.second as String).putExtra(Intent.EXTRA_STREAM, shared.first as Uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}

/**
 * The sheet of [act] of [pal] (BottomSheetContent): its animation, Play (🔒 Unlock while [locked]), the
 * own-pal choices (use, draw again), an own animation or still picture, save to the gallery, share,
 * rename, remove and reset. [version] reloads the animation when it changes.
 */
@Suppress("UNCHECKED_CAST")
fun showPalCreator(
    pal: Pal, act: String, version: Int, locked: Boolean, onPlay: Function0<*>, onSelect: Function0<*>?,
    onRedo: Function1<*, *>?, onPickAnimation: Function0<*>, onPickStill: Function0<*>, onRename: Function1<*, *>,
    onReset: Function0<*>, onRemove: Function0<*>, onShare: Function0<*>, onSave: Function0<*>, composer: Composer, changed: Int,
) = compose(composer) {
    val context = LocalContext.current
    val app = remember { AppServices.from(context) }
    val source = remember(pal, act, version) { app.palGroups.findActSource(pal, act) }
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(ActivityStatuses.getDisplayName(act), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleLarge)
        if (source != null) PalAnimationView(source, Modifier.size(200.dp))
        else Text("No animation yet", color = MaterialTheme.colorScheme.onSurfaceVariant)
        PalButton(if (locked) "\uD83D\uDD12 Unlock" else "Play", onClick = { onPlay() }, full = true)
        if (onSelect != null) PalButton("Use this one", onClick = { onSelect() }, tint = PalTint.Plain, full = true)
        if (onRedo != null) PalButton("Draw it again", onClick = { (onRedo as (Any?) -> Any?)(act) }, tint = PalTint.Grape, full = true)
        PalButton("Use my own animation", onClick = { onPickAnimation() }, tint = PalTint.Plain, full = true)
        PalButton("Use a still picture", onClick = { onPickStill() }, tint = PalTint.Plain, full = true)
        if (source != null) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                TextButton(onClick = { onSave() }) { Text("Save to gallery") }
                TextButton(onClick = { onShare() }) { Text("Share") }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            TextButton(onClick = { (onRename as (Any?) -> Any?)(act) }) { Text("Rename") }
            TextButton(onClick = { onRemove() }) { Text("Remove") }
            TextButton(onClick = { onReset() }) { Text("Reset") }
        }
    }
}
