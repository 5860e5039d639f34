package app.pal

import java.io.File

/** A rack that is a user upload on disk. The key is the file's path plus its
 * last-modified stamp, so a rewritten file at the same path gets a new key. */
data class Upload(val file: File) : Keyed {
    override fun getKey() = "file:${file.path}:${file.lastModified()}"
}
