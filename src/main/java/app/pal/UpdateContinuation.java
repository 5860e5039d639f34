/*
 * Resumes BackendClient.submitPhotos after a suspension, with null for its three other arguments.
 */
package app.pal;

public final class UpdateContinuation extends s9.c_2 {
    public final BackendClient owner;
    public int resultLabel;
    public java.lang.Object result;

    public UpdateContinuation(BackendClient owner, s9.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object j(java.lang.Object obj) {
        this.result = obj;
        this.resultLabel |= 0x80000000;
        java.lang.Object outcome = owner.submitPhotos(null, null, null, this);
        // A suspended outcome goes back unchanged; anything else is wrapped in a new l9.j_2 for
        // the caller.
        if (outcome == r9.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new l9.j_2(outcome);
    }
}
