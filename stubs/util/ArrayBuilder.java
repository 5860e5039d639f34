// Compile-time name of kotlin.collections.CollectionsKt.listOf(Object[]) (kotlin-stdlib), as called
// by app.model.TicTacToe. Until the build's remap maps this name to the real function, it
// forwards to it.
package util;

import java.util.List;

public final class ArrayBuilder {
    private ArrayBuilder() {}

    public static <T> List<T> listOf(T[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
