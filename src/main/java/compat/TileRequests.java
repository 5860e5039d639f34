package compat;

import android.app.StatusBarManager;
import android.content.ComponentName;
import android.graphics.drawable.Icon;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * StatusBarManager.requestAddTileService (API 33) kept apart, so callers on older phones verify;
 * the label is the tile's own (QuickHideTile in the manifest).
 */
public final class TileRequests {
    public static void request$default(StatusBarManager statusBarManager, ComponentName tile, Icon icon, Executor executor, Consumer<Integer> callback) {
        statusBarManager.requestAddTileService(tile, "Hide pal", icon, executor, callback);
    }
}
