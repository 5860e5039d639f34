/*
 * Defines the bottom tab bar: a fixed list of five tabs, the route sets and maps derived from it,
 * and a composable that draws the bar. TabBar renders the tabs left to right in list order. It
 * highlights only the tab whose route equals the route passed in, and it reports taps through
 * onSelect. routeParents and routeAliases are plain data here and are not used by TabBar. A caller
 * that is showing a sub-route must therefore map it to its tab itself, or no tab appears selected.
 */
package app.tabs

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Face
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.ShoppingCart
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui2.LocalPalette
import app.ui2.PalTint
import app.ui2.accent
import app.ui2.colorsFor
import app.ui2.container
import app.ui2.onContainer

/** Bottom tab bar — 5-tab menu bar with icon-above-label and a
 *  rounded "flag" background on the active tab. */
object BottomNav {

    /**
     * The order of this list sets the on-screen order. It is also the call order of each tab's
     * remembered state in TabBar, so it must stay fixed while the bar is shown.
     */
    val items: List<NavItem> = listOf(

        NavItem("home", "Home", Icons.Rounded.Home),


        NavItem("mypals", "Pals", Icons.Rounded.Face),

        NavItem("wellbeing", "Wellbeing", Icons.Rounded.Favorite),


        NavItem("store", "Store", Icons.Rounded.ShoppingCart),


        NavItem("me", "Me", Icons.Rounded.Person),

        )


    /** All routes that surface in the bottom nav. */
    val routes: Set<String> = items.map { it.route }.toSet()

    /** Sub-routes mapped to their tab parent. */
    val routeParents: Map<String, String> = mapOf(
        "shop" to "store",
        "setup" to "me",
        "settings" to "me",
        "profile" to "me",
        "today" to "wellbeing",
        "screentime" to "wellbeing",
    )

    /**
     * Other names of a tab: opening one opens the tab itself. today and screentime are screens of
     * their own above wellbeing, so they are parents only, not aliases.
     */
    val routeAliases: Map<String, String> = routeParents - setOf("today", "screentime")

    /**
     * Picks a tab by exact string equality with route. Tapping a tab calls onSelect with its route
     * even when that tab is already selected.
     */
    @Composable
    fun TabBar(
        route: String,
        onSelect: (String) -> Unit
    ) {
        val darkTheme = LocalPalette.current.dark
        // The palette supplies the divider and muted colours; the selected colours come from
        // PalTint.Leaf.
        val palette = LocalPalette.current

        val barBg = MaterialTheme.colorScheme.background
        // Top divider line
        val barText = Color(palette.line.toULong())
        // Unselected icon and label
        val barMuted = Color(palette.muted.toULong())

        Column(Modifier.background(barBg)) {
            // A 2dp rule in the palette's line colour separates the bar from the content above it.
            HorizontalDivider(thickness = 2.dp, color = barText)
            // Each tab gets weight 1f, so the five tabs split the row width equally and
            // SpaceAround has no free space left to distribute.
            Row(
                Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(horizontal = 6.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                val indicatorWidth = 52.dp
                val indicatorHeight = 34.dp
                val iconSize = 26.dp
                val indicatorCorner = 12.dp
                // All four sizes are shared by every tab, so the active flag is the same size in
                // every slot.
                items.forEach { item ->
                    val selected = route == item.route

                    // All tabs share the same leaf tint; unselected = muted text colour.
                    val tabTint = PalTint.Leaf.colorsFor()
                    // The accent colours the selected icon and, at 0.55 alpha, the flag border.
                    val baseColor = tabTint.accent

                    // Subtle scale when active (1.0 → 1.08).
                    val iconScale = remember { Animatable(1f) }
                    // Keyed on selected, so the spring restarts whenever the tab gains or loses
                    // selection. It animates from the current value, so a quick retap reverses
                    // smoothly.
                    LaunchedEffect(selected) {
                        iconScale.animateTo(
                            if (selected) 1.08f else 1f,
                            spring(dampingRatio = Spring.DampingRatioMediumBouncy)
                        )
                    }

                    // The flag fades between the tint's container colour and transparent instead
                    // of switching at once.
                    val tabBg by animateColorAsState(
                        if (selected) tabTint.container else Color.Transparent,
                        label = "tabBg"
                    )
                    val tabEdge by animateColorAsState(
                        if (selected) baseColor.copy(alpha = 0.55f) else Color.Transparent,
                        label = "tabEdge"
                    )

                    // Passed to clickable with indication null, so no ripple is drawn; the
                    // animated flag is the only tap feedback.
                    val interactionSource = remember { MutableInteractionSource() }

                    // Unselected icons are drawn at 0.75 of the muted colour's alpha, a little
                    // fainter than the unselected label.
                    val iconColor = if (selected) baseColor else barMuted.copy(alpha = 0.75f)
                    val labelColor = if (selected) tabTint.onContainer else barMuted

                    // The padding comes after clickable, so the 4dp above and below still counts
                    // as part of the tap target.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(14.dp))
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                role = Role.Tab
                            ) {
                                // Only reports the route; the selection changes only when the
                                // caller passes a new route back in.
                                onSelect(item.route)
                            }
                            .padding(vertical = 4.dp)
                            .semantics { this.selected = selected },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Fixed at 52 by 34dp with 12dp corners. The border reuses the same shape
                        // so it follows the clipped background.
                        Box(
                            modifier = Modifier
                                .size(indicatorWidth, indicatorHeight)
                                .clip(RoundedCornerShape(indicatorCorner))
                                .background(tabBg)
                                .border(2.dp, tabEdge,
                                    RoundedCornerShape(indicatorCorner)),
                            contentAlignment = Alignment.Center
                        ) {
                            // contentDescription is null because clickable merges descendant
                            // semantics, and the Text below supplies the spoken name.
                            Icon(
                                imageVector = item.icon,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(iconSize)
                                    .graphicsLayer {
                                        // Scaling is applied in the graphics layer, so layout size
                                        // stays at 26dp. At 1.08 the icon draws about 28dp wide
                                        // inside the 52dp box, and neighbouring items do not move.
                                        scaleX = iconScale.value
                                        scaleY = iconScale.value
                                    },
                                tint = iconColor
                            )
                        }
                        // Limited to one line so a long label cannot make its tab taller than the
                        // others.
                        Text(
                            text = item.label,
                            style = MaterialTheme.typography.labelSmall,
                            color = labelColor,
                            maxLines = 1,
                            modifier = Modifier.padding(top = 3.dp)
                        )
                    }
                }
            }
        }
    }
}
