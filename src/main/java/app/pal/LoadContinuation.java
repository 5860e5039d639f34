/*
 * Resumes BackendClient.fetchCharacter after a suspension; code, name and owner2 are public fields
 * this class never writes.
 */
package app.pal;

import java.io.Serializable;

public final class LoadContinuation extends s9.c_2 {
    public java.lang.String code;
    public java.lang.String name;
    public final BackendClient owner;
    public BackendClient owner2;
    public int label;
    public int resultLabel;
    public java.lang.Object result;

    public LoadContinuation(BackendClient owner, s9.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object j(java.lang.Object obj) {
        this.result = obj;
        this.resultLabel |= 0x80000000;
        // fetchCharacter receives null plus this continuation; its outcome goes back unchanged
        // when it equals COROUTINE_SUSPENDED and is wrapped in a new l9.j_2 otherwise.
        Serializable outcome = owner.fetchCharacter(null, this);
        if (outcome == r9.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new l9.j_2(outcome);
    }
}
