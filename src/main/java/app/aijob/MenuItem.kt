package app.aijob

/** A made animation ready to be saved for one activity: its GIF bytes. */
class MenuItem(val content: ByteArray)
