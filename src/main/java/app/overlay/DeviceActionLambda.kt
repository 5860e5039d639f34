/*
 * Runs one of six device or UI actions chosen by kind, and each kind casts source to its own type.
 * DeviceStateReader uses kind 0 once to build its set of launcher packages. The other kinds return
 * source itself, run a lambda, style a window, fetch the keyguard service or pop a route.
 */
package app.overlay

import android.app.KeyguardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.teldalix.screenpals.MainActivity
import com.teldalix.screenpals.wallpaper.PalWallpaper
import e8.t1_2
import o3.s0_2
import o3.t0_2
import o3.u0_2
import java.util.ArrayList

class DeviceActionLambda(private val kind: Int, private val source: Any?) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val service = (source as DeviceStateReader).service
            // Any failure in the package query yields an empty set, so isLauncherPackage then
            // matches nothing.
            runCatching {
                val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                val homes = service.packageManager
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    .mapTo(ArrayList()) { it.activityInfo.packageName }
                // toSet drops duplicates from packages with several home activities, and the
                // settings app and this app's own package are always counted as launchers.
                homes.toSet().plus(setOf("com.android.settings", service.packageName))
            }.getOrNull() ?: emptySet<String>()
        }

        1 -> source
        // A null lambda is skipped, and Unit is returned either way.
        2 -> {
            (source as (() -> Any?)?)?.invoke()
            Unit
        }
        3 -> {
            // The window is stretched to the full screen with a transparent, undimmed background
            // and may draw outside its normal bounds and into short-edge cutouts.
            val window = source as Window?
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                t1_2.R(window, false)
                setDimAmount(0f)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                attributes = attributes.apply {
                    layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
                // A controller class is picked by SDK level, and a new one is built for each call:
                // S(false) here and R(false) below.
                decorView.also { view ->
                    val controller = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        u0_2(window)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        t0_2(window)
                    } else {
                        s0_2(window)
                    }
                    controller.S(false)
                }
                decorView.also { view ->
                    val controller = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        u0_2(window)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        t0_2(window)
                    } else {
                        s0_2(window)
                    }
                    controller.R(false)
                }
            }
            Unit
        }
        4 -> (source as PalWallpaper).getSystemService(KeyguardManager::class.java)
        else -> {
            MainActivity.popRoute(source as androidx.compose.runtime.snapshots.SnapshotStateList<String>)
            Unit
        }
    }
}
