/*
 * Resumes BackendClient.claimCoins after a suspension; items, owner and name are public fields
 * this class never writes.
 */
package app.pal;

import java.io.Serializable;

public final class ListContinuation extends s9.c_2 {
    public java.util.List items;
    public BackendClient owner;
    public java.lang.String name;
    public final BackendClient owner2;
    public int label;
    public int resultLabel;
    public java.lang.Object result;

    public ListContinuation(BackendClient owner2, s9.c_2 continuation) {
        super(continuation);
        this.owner2 = owner2;
    }

    @Override
    public final java.lang.Object j(java.lang.Object obj) {
        this.result = obj;
        this.resultLabel |= 0x80000000;
        // Both arguments before this continuation are null; a non-suspended Serializable outcome
        // is wrapped in a new l9.j_2.
        Serializable outcome = owner2.claimCoins(null, null, this);
        if (outcome == r9.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new l9.j_2(outcome);
    }
}
