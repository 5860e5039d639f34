/*
 * Immutable bundle of seven values passed around together: an int code, four strings, a PalTint
 * and a raw Pair. The constructor stores each argument as given, and nothing here checks or reads
 * them.
 */
package app.ui2;

import kotlin.Pair;

public final class ActionParams {
    public final int code;
    public final String name;
    public final PalTint source;
    public final String description;
    public final String note;
    public final String link;
    public final Pair extra;

    public ActionParams(int code, String name, PalTint source, String description, String note, String link, Pair extra) {
        this.code = code;
        this.name = name;
        this.source = source;
        this.description = description;
        this.note = note;
        this.link = link;
        this.extra = extra;
    }
}
