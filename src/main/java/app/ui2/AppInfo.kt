/*
 * Holds one app's package, label, and its system and enabled flags as plain fields.
 */
package app.ui2

class AppInfo(
    @JvmField val pkg: String,
    @JvmField val label: String,
    @JvmField val isSystemApp: Boolean,
    @JvmField val isEnabled: Boolean
)
