package app.pal

/**
 * partner may be null; every other field is always set.
 */
data class Pal(
  @JvmField val id: String,
  @JvmField val name: String,
  val builtIn: Boolean,
  val partner: String?,
) {
  /** An own pal made from photos needs the "on_screen" unlock; built-in and partner pals don't. */
  val requiresUnlock: Boolean get() = !builtIn && partner == null
}
