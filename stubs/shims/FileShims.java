// Shims (GUIDE.md §4.4): kotlin.io file helpers whose default arguments R8 dropped. Real code;
// stubs/obf.map points each member here.
package shims;

import java.io.File;

public final class FileShims {
    private FileShims() {
    }

    /** x9.i_2.t(file, text): File.writeText(text) with its default charset, UTF-8. */
    public static void writeText(File file, String text) {
        kotlin.io.FilesKt.writeText(file, text, kotlin.text.Charsets.UTF_8);
    }

    /** app.ui.f_2.D0(name): the text after the last dot, or "" without one (File.extension). */
    public static String extensionOf(String name) {
        return kotlin.text.StringsKt.substringAfterLast(name, '.', "");
    }
}
