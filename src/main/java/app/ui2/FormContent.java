/*
 * Holds one Pal, a title, a count, an enabled flag and ten callbacks, and on invoke passes them
 * with the composer to PalsScreens.AnimationDetails. The object only stores and forwards these
 * values; all rendering happens in the called method.
 */
package app.ui2;

public final class FormContent implements z9.e_2 {
    public final app.pal.Pal config;
    public final String title;
    public final int count;
    public final boolean enabled;
    public final z9.a_2 onEdit;
    public final z9.a_2 onShare;
    public final z9.c_2 onSelected;
    public final z9.a_2 onDuplicate;
    public final z9.a_2 onDelete;
    public final z9.c_2 onDismiss;
    public final z9.a_2 onSave;
    public final z9.a_2 onExport;
    public final z9.a_2 onImport;
    public final z9.a_2 onReset;

    public FormContent(app.pal.Pal config, String title, int count, boolean enabled, z9.a_2 onEdit, z9.a_2 onShare, z9.c_2 onSelected, z9.a_2 onDuplicate, z9.a_2 onDelete, z9.c_2 onDismiss, z9.a_2 onSave, z9.a_2 onExport, z9.a_2 onImport, z9.a_2 onReset, int changed) {
        this.config = config;
        this.title = title;
        this.count = count;
        this.enabled = enabled;
        this.onEdit = onEdit;
        this.onShare = onShare;
        this.onSelected = onSelected;
        this.onDuplicate = onDuplicate;
        this.onDelete = onDelete;
        this.onDismiss = onDismiss;
        this.onSave = onSave;
        this.onExport = onExport;
        this.onImport = onImport;
        this.onReset = onReset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // AnimationDetails receives r0.d_2.Y(1) as its flags on every call. Neither the integer
        // passed to invoke nor the constructor's changed argument affects it.
        int i0 = r0.d_2.Y(1);
        PalsScreens.AnimationDetails(this.config, this.title, this.count, this.enabled, this.onEdit, this.onShare, this.onSelected, this.onDuplicate, this.onDelete, this.onDismiss, this.onSave, this.onExport, this.onImport, this.onReset, (r0.o_2) obj, i0);
        return l9.n_2.a;
    }
}
