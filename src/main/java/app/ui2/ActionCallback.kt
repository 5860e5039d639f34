/*
 * Collects the callbacks and small composables behind a photo picker, a chip row, a code field,
 * animation toggles and a camera capture, each wired to state or settings its caller owns. A
 * picked Uri is handed to AppTaskCoroutine, which runs on the application's scope and changes the
 * wallpaper scene only after the copy reports success. The chip and code callbacks write into
 * MutableState objects passed in by the caller. Because they clear those states, the caller sees
 * those selections reset whenever the user changes the chip or the code.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.aijob.MediaUploadJob
import app.camera.CapturedPhoto
import app.pal.Pal
import app.pal.PalPrefs
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

/**
 * Used as a picker result handler, where the argument may be null.
 */
internal class ActionCallback(
    private val palsApp: PalsApp,
    private val context: Context,
    private val tookFile: File
) : (Uri?) -> Unit {
    override operator fun invoke(picked: Uri?) {
        // A null pick returns here, so no coroutine is launched and no settings change.
        val uri = picked ?: return
        // Launched in palsApp.appScope, so the copy runs in the application's scope.
        palsApp.appScope.launch(
            block = AppTaskCoroutine(
                palsApp,
                context,
                uri,
                tookFile
            )
        )
    }
}

// Copies the picked photo into [file] off the main thread (MediaUploadJob kind 6) and, once it is
// written, makes it the wallpaper scene under a fresh "photo:" id so the wallpaper loads it again.
internal fun AppTaskCoroutine(palsApp: PalsApp, context: Context, uri: Uri, file: File): suspend CoroutineScope.() -> Unit = {
    val saved = withContext(Dispatchers.IO, MediaUploadJob(context, uri, file, null) as suspend CoroutineScope.() -> Any?) as Boolean
    if (saved) palsApp.appSettings.updateSettings { (it as PalPrefs).copy(wallScene = "photo:" + System.currentTimeMillis()) }
}

// One chip of the row; picking it clears the other state first, as ActionDispatcher kind 8 does.
@Composable
internal fun LazyRowItem(items: List<Any?>, selectedState: MutableState<Any?>, otherState: MutableState<Any?>, index: Int) {
    // The index comes from LazyRowContent and stays within 0 until items.size. Selection uses
    // equals, so equal items in the list would all show as selected.
    val item = items[index]
    FilterChip(
        selected = selectedState.value == item,
        onClick = { otherState.value = null; selectedState.value = item },
        label = { Text(item.toString()) }
    )
}

// Upper-cases the typed code, keeps at most 24 characters and clears the dependent states.
internal class CodeInputCallback(
    private val codeState: MutableState<String>,
    private val firstClearedState: MutableState<Any?>,
    private val secondClearedState: MutableState<Any?>
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Locale.ROOT keeps the case mapping the same on every device locale. For example, a
        // 30-character paste "abc…" is stored upper-cased and cut to its first 24 characters.
        codeState.value = text.uppercase(Locale.ROOT).take(24)
        // Both states are cleared on every keystroke, even when the text stays the same after
        // truncation.
        firstClearedState.value = null
        secondClearedState.value = null
    }
}

/**
 * Adds one LazyRowItem per element of items; an empty list adds none.
 */
internal class LazyRowContent(
    private val items: List<Any?>,
    private val selectedState: MutableState<Any?>,
    private val otherState: MutableState<Any?>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(items.size) { index ->
            LazyRowItem(items, selectedState, otherState, index)
        }
    }
}

internal class AnimationToggleCallback(
    private val palsApp: PalsApp,
    private val pal: Pal,
    private val animation: String
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        val repository = palsApp.palGroups
        // The idle animation is never switched off.
        if (animation != "idle") {
            val disabled = repository.getDisabledActs(pal)
            // An enabled animation is removed from the disabled set and a disabled one is added.
            // Removing a missing name or adding one already there leaves the set unchanged.
            val updated = if (enabled) disabled - animation else disabled + animation
            // The set is stored per pal under "off_" + pal.id, replacing the previous set for that
            // pal.
            repository.flags.edit().putStringSet("off_" + pal.id, updated).apply()
            repository.bumpVersion()
        }
    }
}

/**
 * Records the captured file as a Uri, clears the pending state, then reports value to onDone.
 */
internal class PhotoTakenCallback(
    private val onDone: (String) -> Any?,
    private val value: String,
    private val pendingState: MutableState<Any?>
) : (File) -> Unit {
    override fun invoke(file: File) {
        // CapturedPhoto.uri is set before onDone runs, so onDone can already read it. A later
        // capture overwrites it.
        CapturedPhoto.uri = Uri.fromFile(file)
        pendingState.value = null
        onDone(value)
    }
}
