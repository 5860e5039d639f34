package app.overlay

/** What the overlay menu's views ask of the service that shows them. */
interface MenuHost {
    /** Called on each menu click; answers whether the click gives haptic feedback. */
    val hapticsCheck: Any
}
