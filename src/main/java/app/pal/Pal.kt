package app.pal

/**
 * partner may be null; every other field is always set.
 */
data class Pal(
  val id: String,
  val name: String,
  val builtIn: Boolean,
  val partner: String?,
)
