package app.tabs

/**
 * When [enabled] is set and [visible] is not, snaps [scaleAnim] to 0.8 and
 * springs it back to 1.0.
 */
suspend fun scaleAnimation(enabled: Boolean, visible: Boolean, scaleAnim: r.c_2<Float, *>) {
    if (enabled && !visible) {
        // Snap first so the spring always starts from 0.8, whatever the current scale.
        scaleAnim.e(0.8f)
        r.c_2.c(scaleAnim, 1.0f, r.d_2.o(0.4f, 500.0f, null, 4), null, 12)
    }
}
