package app.ui2

/**
 * Where a tap on the Me page leads (PalSettingsPage, SpendPage). The settings categories carry
 * the key of their `settings:<key>` section; PalEditor is the rename dialog on the Me page itself.
 */
sealed class Screen {
    object PalEditor : Screen()
    object Plans : Screen()
    object Credits : Screen()
    object Characters : Screen()
    data class Category(val key: String) : Screen()
    /** A page of the app's own links (help, privacy, terms …), opened by its route. */
    data class Page(val path: String) : Screen()

    /** The route this screen opens, or null for the dialog that stays on the Me page. */
    val route: String?
        get() = when (this) {
            PalEditor -> null
            Plans -> "store"
            Credits -> "credits"
            Characters -> "mypals"
            is Category -> "settings:$key"
            is Page -> path
        }
}
