/*
 * Continuation holder for PalsScreens.redeemCode: j saves the resumed result, sets the sign bit of
 * resumeLabel and re-enters redeemCode with this object as its last argument.
 */
package app.ui2;

import android.content.Context;

public final class OverlayStateCoroutine extends s9.c_2 {
    public Context context;
    public r0.s0_2 enabledState;
    public r0.s0_2 shownState;

    public Object result;
    public int resumeLabel;

    public OverlayStateCoroutine(q9.c_2 completion) {
        super(completion);
    }

    @Override
    public final Object j(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return PalsScreens.redeemCode(null, null, null, null, null, this);
    }
}
