package app.pal

/** A picture from the backend: the image bytes, its grid, the act of each row and the frame order. */
class ImageData(
    val bytes: ByteArray,
    val rows: Int,
    val columns: Int,
    val actions: List<String>,
    val frameOrder: List<List<Int>>,
)
