/*
 * Builds lambdas that run later: a PalPrefs transformer and two Compose blocks that read their
 * inputs each time they run.
 */
package app.ui2

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.model.AppCategories
import app.pal.PalPrefs

object VoucherLambda {
    /**
     * An app is off by default if it is a finance app. Otherwise, when reactToApps is set, only
     * social apps are on by default, and without it every app is on. The flag is kept as an
     * override in appsOn or appsOff only where it differs from that default, and the other set
     * loses the package.
     */
    fun togglePackage(app: AppInfo, flag: Boolean) = { prefs: PalPrefs ->
        val pkg = app.pkg
        val defaultOn = when {
            AppCategories.isFinanceApp(pkg) -> false
            prefs.reactToApps -> AppCategories.isSocialApp(pkg)
            else -> true
        }
        prefs.copy(
            appsOn = if (flag && !defaultOn) prefs.appsOn + pkg else prefs.appsOn - pkg,
            appsOff = when {
                !flag && defaultOn -> prefs.appsOff + pkg
                else -> prefs.appsOff - pkg
            },
        )
    }

    /**
     * A hidden item is shifted by -(6 dp × stagger); for example, density 2 and stagger 0.5 give
     * -6 px.
     */
    fun translationFor(visible: Boolean, stagger: State<Float>): GraphicsLayerScope.() -> Unit = {
        this.translationX = when {
            visible -> 0f
            else -> -(6 * density).times(stagger.value)
        }
    }

    /**
     * The drawable is stopped on dispose, so it never keeps running after it leaves composition.
     */
    fun drawableEffect(drawable: Drawable?, isAwake: Boolean): DisposableEffectScope.() -> DisposableEffectResult = {
        val animated = drawable as? AnimatedImageDrawable
        when {
            animated == null -> Unit
            isAwake -> animated.start()
            else -> animated.stop()
        }
        onDispose { (drawable as? AnimatedImageDrawable)?.stop() }
    }
}
