/*
 * Two-argument callback that renders PalAvatarKt.PalAvatar for the stored pal with its badge flag,
 * compact flag and click action. It passes the first argument as r0.o_2 and Y(1) as the last
 * value.
 */
package app.ui2;

import app.pal.Pal;

public final class ContentBlockAction implements z9.e_2 {

    public final Pal pal;

    public final boolean showBadge;

    public final boolean compact;

    public final z9.a_2 onClick;

    public ContentBlockAction(final Pal pal, final boolean z, final boolean z2, final z9.a_2 action0, final int n) {
        this.pal = pal;
        this.showBadge = z;
        this.compact = z2;
        this.onClick = action0;
    }

    public final Object invoke(final Object o, final Object o2) {
        final int y = r0.d_2.Y(1);
        PalAvatarKt.PalAvatar(this.pal, this.showBadge, this.compact, this.onClick, (r0.o_2) o, y);
        return l9.n_2.a;
    }
}
