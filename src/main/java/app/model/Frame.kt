/*
 * Holds one frame's animation name, position, flip, visibility, bubble text and prompt.
 */
package app.model

data class Frame(
    val anim: String,
    val x: Float,
    val y: Float,
    val flip: Boolean,
    val bubble: String?,
    val visible: Boolean,
    val prompt: BreakType?
)
