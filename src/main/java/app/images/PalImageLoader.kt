package app.images

import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import app.pal.Keyed
import app.services.AppServices
import java.nio.ByteBuffer

object PalImageLoader {
    /**
     * Decodes one pal picture (an imported file or a packaged asset); an animated GIF or WebP comes
     * back animated. With [software] the pixels stay in ordinary memory so they can be read back.
     * Null when the source can't be opened or decoded.
     */
    fun loadDrawable(context: Context, source: Keyed, software: Boolean): Drawable? = runCatching {
        val bytes = AppServices.from(context).palGroups.openStream(source).use { it.readBytes() }
        ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes))) { decoder, _, _ ->
            if (software) decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
        }
    }.getOrNull()
}
