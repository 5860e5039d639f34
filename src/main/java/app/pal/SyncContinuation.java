/*
 * Resumes BackendClient.joinPartner after a suspension; code, name, owner, label and shop are
 * public fields this class never writes.
 */
package app.pal;

public final class SyncContinuation extends s9.c_2 {
    public java.lang.String code;
    public java.lang.String name;
    public BackendClient owner;
    public final BackendClient owner2;
    public int label;
    public int resultLabel;
    public java.lang.Object result;
    public java.lang.Object shop;

    public SyncContinuation(BackendClient owner2, s9.c_2 continuation) {
        super(continuation);
        this.owner2 = owner2;
    }

    @Override
    public final java.lang.Object j(java.lang.Object obj) {
        java.lang.Object obj2 = obj;
        this.result = obj2;
        this.resultLabel |= 0x80000000;
        // joinPartner gets null for both arguments ahead of this continuation.
        java.lang.Object outcome = owner2.joinPartner(null, null, this);
        // COROUTINE_SUSPENDED returns as is; other outcomes are wrapped in a new l9.j_2.
        if (outcome == r9.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new l9.j_2(outcome);
    }
}
