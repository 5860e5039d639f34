/*
 * Ignores the accepted value and only calls PalScreensKt.getCategories, keeping no result.
 */
package app.ui2;

import java.util.List;
import java.util.function.Consumer;

public final class SharedListConsumer implements Consumer {
    @Override
    public void accept(Object value) {
        List categories = PalScreensKt.getCategories();
    }
}
