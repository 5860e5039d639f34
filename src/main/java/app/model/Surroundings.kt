/*
 * Holds a context snapshot whose defaults are minute 720, battery 100, not charging and no app
 * category.
 */
package app.model

data class Surroundings(
    val app: AppCategory = AppCategory.NONE,
    val musicPlaying: Boolean = false,
    val home: Boolean = false,
    val minute: Int = 720,
    val battery: Int = 100,
    val charging: Boolean = false,
    val keyboardTop: Int? = null,
    val field: Any? = null,
    val inApp: Boolean = false,
    val social: Boolean = false,
    val pkg: String? = null
)
