// Shims (GUIDE.md §4.4) for members R8 reshaped in the pal screens: Image with its always-default
// parameters dropped (u1.c_2.b), the square aspect-ratio outline (androidx...layout.a_2.e).
package shims;

import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.layout.ContentScale;

public final class StoreShims {
    private StoreShims() {
    }

    /** u1.c_2.b: Image(bitmap, description, modifier, contentScale); alignment, alpha, colorFilter and filterQuality stay default (their mask bits are set). */
    public static void image(ImageBitmap bitmap, String description, Modifier modifier, ContentScale contentScale, Composer composer, int changed, int defaults) {
        StoreMangled.image(bitmap, description, modifier, null, contentScale, 0f, null, 0, composer, changed, defaults);
    }

    /** androidx...layout.a_2.e: the outlined aspectRatio(1f) of a square picture. */
    public static Modifier square(Modifier modifier) {
        return AspectRatioKt.aspectRatio(modifier, 1f, false);
    }
}
