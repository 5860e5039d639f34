package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Stand-in, on the test host only, for Android 16's (API 36) android.app.wallpaper.WallpaperDescription,
 * which the SDK 35 android-all jar lacks. Robolectric 4.18.1's ShadowWallpaperManager names it in its
 * API 36 members (setBitmapWithDescription, getWallpaperDescription …). When WallpaperManager's class
 * initialiser runs, ShadowWrangler lists that shadow's declared methods, and the JVM needs every type in
 * their signatures: without this class WallpaperManager cannot load at all. On SDK 35 nothing calls those
 * members; the shadow reads only the crop hints.
 */
public final class WallpaperDescription {
    private final SparseArray<Rect> cropHints = new SparseArray<>();

    /** The wallpaper's crop for each screen orientation. */
    public SparseArray<Rect> getCropHints() {
        return cropHints;
    }
}
