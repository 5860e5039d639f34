package app.ui2

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.camera.CapturedPhoto
import app.pal.Pal
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale

internal class ActionCallback(
    private val palsApp: PalsApp,
    private val context: Context,
    private val tookFile: File
) : (Uri?) -> Unit {
    override operator fun invoke(picked: Uri?) {
        // A null Uri does nothing.
        val uri = picked ?: return
        palsApp.appScope.launch(
            block = AppTaskCoroutine(
                palsApp,
                context,
                uri,
                tookFile,
                null,
                16
            )
        )
    }
}

// Upper-cases the typed code, keeps at most 24 characters and clears the dependent states.
internal class CodeInputCallback(
    private val codeState: MutableState<String>,
    private val firstClearedState: MutableState<Any?>,
    private val secondClearedState: MutableState<Any?>
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Locale.ROOT keeps the upper-casing independent of the device locale. The cap comes after
        // upper-casing because that can lengthen text: "ß" becomes "SS".
        codeState.value = text.uppercase(Locale.ROOT).take(24)
        // Any code edit clears both dependent states, even one that changes no character.
        firstClearedState.value = null
        secondClearedState.value = null
    }
}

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
            // Sets make repeats harmless: enabling an animation that isn't disabled, or disabling
            // one twice, leaves the set unchanged.
            val updated = if (enabled) disabled - animation else disabled + animation
            // The disabled set is stored under "off_" plus the pal id. apply() writes
            // asynchronously, and refresh runs right after.
            repository.flags.edit().putStringSet("off_" + pal.id, updated).apply()
            repository.bumpVersion()
        }
    }
}

internal class PhotoTakenCallback(
    private val onDone: (String) -> Any?,
    private val value: String,
    private val pendingState: MutableState<Any?>
) : (File) -> Unit {
    override fun invoke(file: File) {
        // The Uri is stored before onDone runs, so the callback can already read it.
        CapturedPhoto.uri = Uri.fromFile(file)
        pendingState.value = null
        onDone(value)
    }
}
