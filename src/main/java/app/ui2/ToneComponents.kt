/*
 * Most of these Compose building blocks take their colors from a Palette read through
 * LocalPalette, so they must run under a CompositionLocalProvider that supplies one. colorsFor
 * maps a PalTint to one PalColors group of that palette, and ToneBox, ToneLabel, ToneSurface and
 * PressableCard draw with that group's container, accent and on-colors. The two pressable surfaces
 * share one pattern: a remembered MutableInteractionSource feeds clickable, its pressed state
 * drives a spring-animated scale applied in graphicsLayer, and the ripple is turned off.
 * rememberImageBitmap loads an asset bitmap off the main thread for display.
 */
package app.ui2

import android.graphics.BitmapFactory
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The colors always come from the sun group, whatever the surrounding tint. For example, rating 4
 * is drawn as the star badge followed by "  4".
 */
@Composable
fun RatingButton(rating: Int, onClick: () -> Unit) {
    val palette = LocalPalette.current.sun
    val accent = palette.accent
    val shape = CircleShape

    // Clip comes before clickable and background, so the press ripple and the fill both stay
    // inside the circle. Padding comes last, so it sits inside the border.
    Row(
        modifier = Modifier
            .clip(shape)
            .clickable(onClick = onClick)
            .background(palette.container)
            .border(2.dp, accent.copy(alpha = 0.6f), shape)
            .padding(start = 6.dp, top = 5.dp, end = 12.dp, bottom = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Round star badge in front of the rating
        Box(
            modifier = Modifier
                .size(22.dp)
                .clip(shape)
                .background(accent)
                .border(2.dp, palette.outline, shape),
            contentAlignment = Alignment.Center,
        ) {
            Text("★", color = palette.onAccent, style = MaterialTheme.typography.labelSmall)
        }
        // The two leading spaces are the only gap between the badge and the number.
        Text("  $rating", color = palette.onContainer, style = MaterialTheme.typography.titleSmall)
    }
}

/**
 * Draws a square with sides of boxHeight and a corner radius of 32% of it. For example, the
 * default 46dp gives corners of about 14.7dp.
 */
@Composable
fun ToneBox(
    toneLevel: PalTint,
    boxHeight: Dp = 46.dp,
    content: @Composable () -> Unit,
) {
    val paletteColors = toneLevel.colorsFor()
    Box(
        modifier = Modifier
            .size(boxHeight)
            .clip(RoundedCornerShape(boxHeight * 0.32f))
            .background(paletteColors.container),
        contentAlignment = Alignment.Center
    ) {
        // Content such as Text or Icon that sets no color of its own picks up onContainer from
        // here.
        CompositionLocalProvider(LocalContentColor provides paletteColors.onContainer) {
            content()
        }
    }
}

/**
 * With count 0 the label reads " Add". Any other count is shown as the number, so 3 gives " 3".
 */
@Composable
fun AddCommentButton(count: Int, onClick: () -> Unit) {
    val palette = LocalPalette.current.sky
    val shape = CircleShape

    // This clickable gets no role, so the semantics modifier at the end marks the row as a button
    // for accessibility.
    Row(
        modifier = Modifier
            .clip(shape)
            .clickable(onClick = onClick)
            .background(palette.container)
            .border(2.dp, palette.accent.copy(alpha = 0.6f), shape)
            .padding(start = 8.dp, top = 5.dp, end = 12.dp, bottom = 5.dp)
            .semantics { role = Role.Button },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("💬", style = MaterialTheme.typography.titleSmall)
        val text = if (count == 0) " Add" else " $count"
        Text(text, color = palette.onContainer, style = MaterialTheme.typography.titleSmall)
    }
}

/**
 * Weight 1 gives the text all the row width left over by other children. Since it is the only
 * child, it spans the whole width that the passed modifier gives the row.
 */
@Composable
fun FillLabel(text: String, modifier: Modifier) {
    val typo = MaterialTheme.typography.titleMedium
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(text, modifier = Modifier.weight(1f), style = typo)
    }
}

/**
 * Padding is applied after fillMaxWidth. So withSpacing(8) takes the full width and insets the
 * content 8dp on each side, leaving the width minus 16dp for the content.
 */
fun Modifier.withSpacing(dp: Int): Modifier = this.then(Modifier.composed { fillMaxWidth().padding(dp.dp) })

/**
 * A selected pill uses an accent fill with onAccent text, and an unselected one uses container
 * with onContainer. Padding follows background, so it stays inside the pill.
 */
@Composable
fun ToneLabel(text: String, toneLevel: PalTint, isSelected: Boolean = true, modifier: Modifier = Modifier) {
    val paletteColors = toneLevel.colorsFor()
    Text(
        text,
        modifier = modifier
            .clip(CircleShape)
            .background(if (isSelected) paletteColors.accent else paletteColors.container)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = if (isSelected) paletteColors.onAccent else paletteColors.onContainer,
        style = MaterialTheme.typography.labelSmall,
    )
}

/**
 * isSelected defaults from the tint, so any tint other than Plain is drawn filled unless the
 * caller passes false.
 */
@Composable
fun ToneSurface(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    tint: PalTint = PalTint.Plain,
    isSelected: Boolean = tint != PalTint.Plain,
    isActive: Boolean = false,
    cornerRadius: Dp = 22.dp,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    spacing: Dp = 10.dp,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    val palette = LocalPalette.current
    val paletteColors = tint.colorsFor()
    // An active surface keeps the full accent border; otherwise it is toned down
    val borderColor = when {
        isActive -> paletteColors.accent
        // For example, a selected but inactive surface gets the accent at 35% alpha in a dark
        // palette and at 22% in a light one.
        isSelected -> paletteColors.accent.copy(alpha = if (palette.dark) 0.35f else 0.22f)
        else -> Color(palette.line.toULong())
    }
    val shape = RoundedCornerShape(cornerRadius)
    // An unselected surface falls back to the Material surface color, not to a palette group.
    val fillColor = if (isSelected) paletteColors.container else MaterialTheme.colorScheme.surface
    val interactionSource = remember { MutableInteractionSource() }
    // Only the clickable uses interactionSource. When onClick is null, no press is ever reported
    // and the scale stays at 1.0. Because indication is null, the shrink to 0.98 is the only
    // visual press feedback.
    val scale by animateFloatAsState(
        targetValue = if (interactionSource.collectIsPressedAsState().value) 0.98f else 1.0f,
        animationSpec = spring(stiffness = 10000f),
        label = "press",
    )

    // graphicsLayer scaling changes only drawing, not the layout size, so neighbours do not move
    // during a press. It comes first, so the clip, fill and border all shrink together.
    Column(
        modifier = modifier
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .clip(shape)
            .then(
                if (onClick != null) {
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        role = Role.Button,
                        onClick = onClick,
                    )
                } else {
                    Modifier
                }
            )
            .background(fillColor)
            .border(if (isActive) 2.dp else 1.dp, borderColor, shape)
            .padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = horizontalAlignment,
        content = content,
    )
}

@Composable
fun PalTint.colorsFor(): PalColors {
    val palette = LocalPalette.current
    // Colors follow the declaration order of PalTint, not entry names, so reordering or
    // inserting entries changes every tint's colors, and any entry past the seventh throws here.
    return when (ordinal) {
        0 -> palette.leaf
        1 -> palette.sky
        2 -> palette.grape
        3 -> palette.sun
        4 -> palette.berry
        5 -> palette.tangerine
        6 -> palette.plain
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Returns null until the decode finishes, and also when decodeStream cannot decode the asset.
 * Loading is keyed on path: a new path restarts it, while the previously loaded bitmap is still
 * returned until the new one arrives.
 */
@Composable
fun rememberImageBitmap(path: String): ImageBitmap? {
    val context = LocalContext.current
    return produceState<ImageBitmap?>(null, path) {
        value = withContext(Dispatchers.IO) {
            // use closes the asset stream after decoding, also when decoding throws.
            context.assets.open(path).use { BitmapFactory.decodeStream(it) }?.asImageBitmap()
        }
    }.value
}

/**
 * Being static, a change to the provided palette recomposes the whole subtree under the provider
 * rather than only its readers. Reading it without any provider fails with "No Palette".
 */
val LocalPalette = staticCompositionLocalOf<Palette> { error("No Palette") }

@Composable
fun PressableCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    tint: PalTint = PalTint.Leaf,
    releasedColor: PalTint = PalTint.Sky,
    compact: Boolean = false,
    content: @Composable RowScope.() -> Unit,
) {
    val palette = LocalPalette.current
    val paletteColors = tint.colorsFor()
    val interactionSource = remember { MutableInteractionSource() }
    // The && enabled check keeps a disabled button from shrinking when pressed.
    val bgZoom by animateFloatAsState(
        targetValue = if (interactionSource.collectIsPressedAsState().value && enabled) 0.96f else 1.0f,
        animationSpec = spring(stiffness = 10000f),
        label = "press",
    )
    val shape = CircleShape

    // A disabled button ignores its tint. It uses the plain container, a muted text color at 70%
    // alpha and the line border added below.
    val backgroundColor = if (!enabled) palette.plain.container else paletteColors.accent
    // Plain buttons take their text color from the released tint
    val contentColor = when {
        !enabled -> Color(palette.muted.toULong()).copy(alpha = 0.7f)
        tint == PalTint.Plain -> releasedColor.colorsFor().onContainer
        else -> paletteColors.onAccent
    }

    // Compact mode lowers the minimum height from 50dp to 40dp and the padding from 22dp/12dp to
    // 16dp/8dp.
    Row(
        modifier = modifier
            .defaultMinSize(minWidth = 64.dp, minHeight = if (compact) 40.dp else 50.dp)
            .graphicsLayer {
                scaleX = bgZoom
                scaleY = bgZoom
            }
            .clip(shape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            )
            .background(backgroundColor, shape)
            .then(
                if (tint == PalTint.Plain || !enabled) {
                    Modifier.border(1.5.dp, Color(palette.line.toULong()), shape)
                } else {
                    Modifier
                }
            )
            .padding(horizontal = if (compact) 16.dp else 22.dp, vertical = if (compact) 8.dp else 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both locals are provided, so a Text with the default style and an Icon that reads the
        // content color both pick up contentColor.
        CompositionLocalProvider(
            LocalContentColor provides contentColor,
            LocalTextStyle provides MaterialTheme.typography.labelLarge.copy(color = contentColor),
        ) {
            content()
        }
    }
}
