/*
 * Runs one of three export actions on a pal's image inside a coroutine, chosen by kind. It returns
 * an untyped result that the caller must cast. Each branch first looks the image up through
 * app.palGroups by pal and name, and a missing image yields null or false. Saving goes through
 * MediaStore, while sharing writes a cache copy and exposes it through FileProvider.
 */
package app.ui2

import android.content.ContentValues
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.pal.Pal
import app.pal.PalRepository
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream

/**
 * File actions on a pal image.
 * 0: the still file, or null when it is animated or missing.
 * 1: saves the image to Pictures/Screen Pals via MediaStore; true on success.
 * else: copies the image into the cache and returns its FileProvider uri and mime type.
 */
fun PalImageExport(
    app: PalsApp,
    pal: Pal,
    name: String,
    kind: Int,
): suspend CoroutineScope.() -> Any? = {
    when (kind) {
        0 -> {
            val store = app.palGroups
            val file = store.findActFile(pal, name)
            var still: File? = null
            if (file != null) {
                // If decoding fails, the file counts as animated, so an unreadable file is never
                // returned as a still.
                val animated = runCatching {
                    ImageDecoder.decodeDrawable(ImageDecoder.createSource(file)) is AnimatedImageDrawable
                }.getOrDefault(true)
                still = if (animated) null else file
            }
            still
        }

        1 -> {
            val store = app.palGroups
            var saved = false
            // Below API 29 the relative_path column is unavailable, so nothing is saved and false
            // is returned.
            if (Build.VERSION.SDK_INT >= 29) {
                val source = store.findActSource(pal, name)
                if (source != null) {
                    val values = ContentValues()
                    values.put("_display_name", PalRepository.buildFileName(pal, name, source))
                    values.put("mime_type", PalRepository.mimeTypeOf(source))
                    values.put("relative_path", Environment.DIRECTORY_PICTURES + "/Screen Pals")
                    val resolver = store.context.contentResolver
                    // insert can return null, and then saved stays false.
                    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    if (uri != null) {
                        // Any exception while opening or copying, including a null output stream
                        // caught by !!, removes the inserted entry and yields false.
                        saved = runCatching {
                            resolver.openOutputStream(uri)!!.use { out ->
                                store.openStream(source).use { it.copyTo(out) }
                            }
                            true
                        }.getOrElse {
                            // Drop the half-written entry.
                            resolver.delete(uri, null, null)
                            false
                        }
                    }
                }
            }
            saved
        }

        else -> {
            val store = app.palGroups
            val context = store.context
            val source = store.findActSource(pal, name)
            if (source != null) {
                val dir = File(context.cacheDir, "share")
                dir.mkdirs()
                // A file of the same name from an earlier share is overwritten, because
                // FileOutputStream truncates it.
                val file = File(dir, PalRepository.buildFileName(pal, name, source))
                // Unlike saving, copy errors here are not caught and reach the caller.
                store.openStream(source).use { input ->
                    FileOutputStream(file).use { input.copyTo(it) }
                }
                // getUriForFile needs a provider with this authority whose paths cover the cache
                // share folder; otherwise it throws.
                val uri = FileProvider.getUriForFile(context, context.packageName + ".files", file)
                Pair(uri, PalRepository.mimeTypeOf(source))
            } else {
                null
            }
        }
    }
}
