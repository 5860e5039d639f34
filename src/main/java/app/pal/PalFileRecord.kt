package app.pal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope

/** Reads the picked photos as JPEG bytes, in order; fails when one can't be opened or decoded. */
class PalFileRecord(private val self: List<Uri>, private val caller: Context) : suspend (CoroutineScope) -> Result<List<ByteArray>> {
    override suspend fun invoke(scope: CoroutineScope): Result<List<ByteArray>> = runCatching {
        self.map { uri ->
            val bitmap = caller.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }!!
            ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        }
    }
}
