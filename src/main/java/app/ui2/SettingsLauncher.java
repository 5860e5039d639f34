/*
 * Click action that, according to $mode, opens a system settings screen, a web page, a wallpaper
 * chooser, or the app's details page. Other modes stop the overlay, request a quick-settings tile
 * or show a short toast. The context is the only captured dependency. Modes 1, 4, 5, 7 and 9 catch
 * any Throwable and pass it to m, while the other startActivity modes let exceptions propagate.
 */
package app.ui2;

import android.app.StatusBarManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.widget.Toast;

import com.teldalix.screenpals.R;
import com.teldalix.screenpals.overlay.OverlayService;
import com.teldalix.screenpals.overlay.QuickHideTile;

import compat.TileRequests;
import app.overlay.pictures.OverlayHelper;

public final class SettingsLauncher implements z9.a_2 {
	public final Context $context;
	public final int $mode;

	public SettingsLauncher(Context context, int i) {
		this.$mode = i;
		this.$context = context;
	}

	@Override
	public final Object invoke() {
		l9.n_2 unit = l9.n_2.a;
		Context context = this.$context;
		switch (this.$mode) {
			case 0:
				// Modes 0, 3, 6, 8 and the default open usage access settings with no try block,
				// so any exception from startActivity reaches the caller.
				context.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
				return unit;
			case 1:
				try {
					// A failure to open the fixed web address is caught and handed to m instead of
					// being thrown.
					context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://download.example/get")));
				} catch (Throwable th) {
					m9.x_2.m(th);
				}
				return unit;
			case 2:
				var readonlyStateFlow = OverlayService.isRunningFlow;
				// Only OverlayHelper.stopOverlay(context) acts here. The flow read on the line
				// above is not used.
				OverlayHelper.stopOverlay(context);
				return unit;
			case 3:
				context.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
				return unit;
			case 4:
				try {
					context.startActivity(Intent.createChooser(new Intent("android.intent.action.SET_WALLPAPER"), "Wallpaper"));
				} catch (Throwable th2) {
					m9.x_2.m(th2);
				}
				return unit;
			case 5:
				try {
					// This opens the same usage access screen as mode 0, but inside a try block.
					context.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
				} catch (Throwable th3) {
					m9.x_2.m(th3);
				}
				return unit;
			case 6:
				context.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
				return unit;
			case 7:
				// Asks the status bar to add the QuickHideTile with the ic_paw icon. The result is
				// delivered to a TileResultCallback on the main executor.
				StatusBarManager statusBarManager = (StatusBarManager) context.getSystemService(StatusBarManager.class);
				try {
					TileRequests.request$default(statusBarManager, new ComponentName(context, (Class<?>) QuickHideTile.class), Icon.createWithResource(context, R.drawable.ic_paw), context.getMainExecutor(), new TileResultCallback());
				} catch (Throwable th4) {
					m9.x_2.m(th4);
				}
				return unit;
			case 8:
				context.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
				return unit;
			case 9:
				try {
					// The package URI is built from this app's own package name, so it opens this
					// app's details page.
					context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + context.getPackageName())));
				} catch (Throwable th5) {
					m9.x_2.m(th5);
				}
				return unit;
			case 10:
				// Duration 0 is Toast.LENGTH_SHORT.
				Toast.makeText(context, "This phone doesn't have a step counter", 0).show();
				return unit;
			default:
				context.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
				return unit;
		}
	}

	/**
	 * The scope argument is not stored. This constructor always selects mode 5, the guarded usage
	 * access path.
	 */
	public SettingsLauncher(x.u_2 scope, Context context) {
		this.$mode = 5;
		this.$context = context;
	}
}
