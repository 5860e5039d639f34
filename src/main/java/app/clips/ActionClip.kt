package app.clips

/** One act's animation cut from a sheet: the GIF bytes, and what looks wrong with its frames, if anything. */
class ActionClip(val clip: ByteArray, val warning: String?)
