/*
 * Resumes BackendClient.deleteAccount after a suspension, returning a suspended outcome as is and
 * wrapping any other in a new l9.j_2.
 */
package app.pal;

public final class FetchContinuation extends s9.c_2 {
    public final BackendClient owner;
    public BackendClient owner2;
    public int label;
    public int resultLabel;
    public java.lang.Object result;

    public FetchContinuation(BackendClient owner, s9.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object j(java.lang.Object obj) {
        this.result = obj;
        // resultLabel gains its top bit on each resume, and its lower bits stay as they were.
        this.resultLabel |= 0x80000000;
        java.lang.Object outcome = owner.deleteAccount(this);
        if (outcome == r9.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new l9.j_2(outcome);
    }
}
