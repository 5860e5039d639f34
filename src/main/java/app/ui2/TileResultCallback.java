package app.ui2;

import android.util.Log;

import java.util.function.Consumer;

/**
 * Receives the answer to the request to add the pal's Quick Settings tile (SettingsLauncher kind
 * 7); the system shows the user its own dialog, so the answer is only logged.
 */
public final class TileResultCallback implements Consumer<Integer> {
    @Override
    public void accept(Integer result) {
        Log.i("ScreenPals", "Quick Settings tile request answered: " + result);
    }
}
