/*
 * Resumes PalCoinSync.awardCoins after a suspension and returns its value unchanged; mutex, index,
 * label, step and shop are public fields this class never writes.
 */
package app.pal;

public final class RedeemContinuation extends s9.c_2 {
    public sa.a_2 mutex;
    public final PalCoinSync owner;
    public int resultLabel;
    public java.lang.Object result;
    public int index;
    public int label;
    public CoinsState step;
    public CoinShop shop;

    public RedeemContinuation(PalCoinSync owner, s9.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object j(java.lang.Object obj) {
        this.result = obj;
        this.resultLabel |= 0x80000000;
        return owner.awardCoins(this);
    }
}
