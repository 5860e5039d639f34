/*
 * Resumes BackendClient.submitInvite after a suspension; query, code and owner are public fields
 * this class never writes.
 */
package app.pal;

import java.io.Serializable;

public final class SearchContinuation extends s9.c_2 {
    public java.lang.String query;
    public java.lang.String code;
    public BackendClient owner;
    public final BackendClient owner2;
    public int label;
    public int resultLabel;
    public java.lang.Object result;

    public SearchContinuation(BackendClient owner2, s9.c_2 continuation) {
        super(continuation);
        this.owner2 = owner2;
    }

    @Override
    public final java.lang.Object j(java.lang.Object obj) {
        Object sync$result = obj;
        this.result = sync$result;
        resultLabel |= 0x80000000;
        // Both arguments before this continuation are null.
        Serializable sync$invitePartner = owner2.submitInvite(null, null, this);
        // The suspended marker is passed through; any other Serializable outcome is wrapped in a
        // new l9.j_2.
        if (sync$invitePartner == r9.a_2.COROUTINE_SUSPENDED) {
            return sync$invitePartner;
        }
        return new l9.j_2(sync$invitePartner);
    }
}
