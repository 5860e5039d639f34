/*
 * Resumes BackendClient.fetchCoins after a suspension; owner and step are public fields this class
 * never writes.
 */
package app.pal;

public final class EventContinuation extends s9.c_2 {
    public BackendClient owner;
    public final BackendClient owner2;
    public int label;
    public int resultLabel;
    public java.lang.Object result;
    public ApiParsers step;

    public EventContinuation(BackendClient owner2, s9.c_2 continuation) {
        super(continuation);
        this.owner2 = owner2;
    }

    @Override
    public final java.lang.Object j(java.lang.Object obj) {
        this.result = obj;
        this.resultLabel |= 0x80000000;
        // fetchCoins takes only this continuation.
        java.lang.Object outcome = owner2.fetchCoins(this);
        // Only a non-suspended outcome is wrapped in a new l9.j_2.
        if (outcome == r9.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new l9.j_2(outcome);
    }
}
