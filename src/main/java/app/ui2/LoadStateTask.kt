package app.ui2

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// produceState blocks that load a value for a key on the IO dispatcher
// and publish it as the state's value.

internal fun valueProducer(context: Context, key: String): suspend ProduceStateScope<Any?>.() -> Unit = {
    value = withContext(Dispatchers.IO) { fetchValue(context, key) }
}

/**
 * The fetch runs on the IO dispatcher, off the main thread. The state keeps its initial value
 * until fetchDetails returns.
 */
internal fun detailsProducer(context: Context, key: String): suspend ProduceStateScope<Any?>.() -> Unit = {
    value = withContext(Dispatchers.IO) { fetchDetails(context, key) }
}

/** The asset at [path] decoded as a bitmap, as rememberImageBitmap loads it. */
private fun fetchValue(context: Context, path: String): ImageBitmap? =
    context.assets.open(path).use { BitmapFactory.decodeStream(it) }?.asImageBitmap()

/** The asset at [path] as a drawable, null when it is missing or does not decode (rememberAssetDrawable's load). */
private fun fetchDetails(context: Context, path: String): Drawable? =
    runCatching { ImageDecoder.decodeDrawable(ImageDecoder.createSource(context.assets, path)) }.getOrNull()
