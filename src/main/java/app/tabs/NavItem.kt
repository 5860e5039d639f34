package app.tabs

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One tab of the bottom bar: the route it opens, its label and its icon.
 */
class NavItem(val route: String, val label: String, val icon: ImageVector)
