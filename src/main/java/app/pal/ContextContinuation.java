/*
 * Resumes BackendClient.purchase after a suspension; code, name, context, settings and shop are
 * public fields this class never writes itself.
 */
package app.pal;

import android.content.Context;

public final class ContextContinuation extends s9.c_2 {
    public java.lang.String code;
    public java.lang.String name;
    public Context context;
    public BackendClient settings;
    public PayOrder shop;
    public final BackendClient owner;
    public int label;
    public int resultLabel;
    public java.lang.Object result;

    public ContextContinuation(BackendClient owner, s9.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object j(java.lang.Object obj) {
        this.result = obj;
        this.resultLabel |= 0x80000000;
        // Every argument but this continuation is null.
        java.lang.Object outcome = owner.purchase(null, null, null, this);
        // COROUTINE_SUSPENDED passes through untouched; any other outcome is wrapped in a new
        // l9.j_2.
        if (outcome == r9.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new l9.j_2(outcome);
    }
}
