package app.ui2

/**
 * The steps of making a pal from photos, in the order AiScreen shows them: pick the photos, wait
 * while the character is drawn, review the drawing, then choose its animations.
 */
enum class PhotoStep { PHOTOS, DRAWING, REVIEW, ANIMATIONS }
