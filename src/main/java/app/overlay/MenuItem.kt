/*
 * Holds one overlay menu entry: its title, label and optional click action.
 */
package app.overlay

class MenuItem(val title: String?, val label: String, @JvmField val action: (() -> Unit)?)
