/*
 * Resumes PalCoinSync.refreshPalState after a suspension: j stores the delivered value, sets the
 * top bit of resultLabel and re-enters the owner with itself.
 */
package app.pal;

public final class BalanceContinuation extends s9.c_2 {
    public final PalCoinSync owner;
    public int resultLabel;
    public java.lang.Object result;

    public BalanceContinuation(PalCoinSync owner, s9.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object j(java.lang.Object obj) {
        this.result = obj;
        this.resultLabel |= 0x80000000;
        return owner.refreshPalState(this);
    }
}
