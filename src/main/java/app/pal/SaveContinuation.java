/*
 * Resumes ApiParsers.signInWithGoogle after a suspension, passing null for its three other
 * arguments and returning its value unchanged, with no suspension check.
 */
package app.pal;

public final class SaveContinuation extends s9.c_2 {
    public final ApiParsers owner;
    public int resultLabel;
    public java.lang.Object result;

    public SaveContinuation(ApiParsers owner, s9.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object j(java.lang.Object obj) {
        this.result = obj;
        this.resultLabel |= 0x80000000;
        return owner.signInWithGoogle(null, null, null, this);
    }
}
