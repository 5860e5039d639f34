package app.ui2

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import app.model.ActivityStatuses
import app.pal.Account
import app.services.AppServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Make a pal from photos: route "ai", or "ai:<palId>[:action]" to choose more animations for a
 * pal already made (with [action] picked). The steps themselves are [PalEditorContent].
 */
@Composable
fun PalsScreens.AiScreen(onBack: () -> Unit, go: (String) -> Unit, palId: String?, action: String?) {
    val context = LocalContext.current
    val app = remember(context) { AppServices.from(context) }
    val scope = rememberCoroutineScope()
    // A pal being made (or made) from these steps: "ai", as home's card and the making notification
    // open it, shows the making screen; its "Back to animations" lets the job go (ActionDispatcher 1).
    val job = app.makingJobs.jobState.collectAsState().value
    if (job != null && palId == null) {
        PalsScreens.MakingStatus(job, { go("pal:" + job.palId) }, { ActionDispatcher(1, go, app, it, false)() })
        return
    }
    val pal = remember(palId) { palId?.let { app.palGroups.find(it) } }
    val photos = remember { mutableStateListOf<Uri>() }
    val thumbnails = remember { mutableStateListOf<ImageBitmap>() }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        if (uris.isNotEmpty()) {
            photos.clear()
            photos.addAll(uris.take(3))
            thumbnails.clear()
            val picked = photos.toList()
            scope.launch {
                thumbnails.addAll(withContext(Dispatchers.IO) { picked.mapNotNull { loadThumbnail(context, it) } })
            }
        }
    }
    val drawingStartedAt = remember { mutableStateOf(0L) }
    val caption = remember { mutableStateOf<String?>(null) }
    val palName = remember(pal) { mutableStateOf(pal?.name ?: "") }
    val about = remember { mutableStateOf("") }
    val account = remember { mutableStateOf<Account?>(app.backend.accountFlow.value) }
    val style = remember { mutableStateOf<Any?>(null) }
    val consent = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val character = remember(pal) {
        mutableStateOf(pal?.let { app.makingJobs.characterImageFile(it.id) }?.takeIf { it.exists() }?.readBytes())
    }
    // A pal already drawn from photos goes straight to its animations.
    val stage = remember(pal) { mutableStateOf(if (character.value != null) CreateStep.ANIMATIONS else CreateStep.PHOTOS) }
    val preview = remember { mutableStateOf<Any?>(null) }
    val drawing = remember { mutableStateOf<ImageBitmap?>(null) }
    // "weather" (from the pal's weather prompt) stands for all the weather animations.
    val picks = remember(action) {
        mutableStateListOf<String>().apply {
            if (action == "weather") addAll(ActivityStatuses.weatherKeys) else if (action != null) add(action)
        }
    }
    LaunchedEffect(Unit) {
        app.backend.refreshConfig().onSuccess { account.value = it }
        // A drawing or a purchase on these steps changes the balance the animation picker shows.
        app.backend.accountFlow.collect { account.value = it }
    }
    val editor = PalEditorContent(
        photos as b1.v_2, drawingStartedAt as r0.s0_2, scope as oa.e_2, context, app, go as z9.c_2,
        account.value?.credits ?: 0, stage as r0.s0_2, caption as r0.s0_2, thumbnails as b1.v_2,
        launcher as d.i_2, palName as r0.s0_2, about as r0.s0_2, account as r0.s0_2, style as r0.s0_2,
        consent as r0.s0_2, error as r0.s0_2, character as r0.s0_2, preview as r0.s0_2, drawing as r0.s0_2,
        picks as b1.v_2,
    )
    showTitledScaffold(title = "Make a pal from a photo", onBack = onBack) {
        // Called as the Function3 it is at run time (the build renames its a to invoke).
        @Suppress("UNCHECKED_CAST")
        (editor as Function3<Any?, Any?, Any?, Any?>)(this, currentComposer, 0)
    }
}

/** A small copy of the picked photo for its thumbnail, or null when it can't be read. */
private fun loadThumbnail(context: Context, uri: Uri): ImageBitmap? = runCatching {
    val options = BitmapFactory.Options().apply { inSampleSize = 4 }
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }?.asImageBitmap()
}.getOrNull()
