/*
 * Each outcome records the runs scored, whether it takes a wicket and whether it counts as a legal
 * ball.
 */
package app.model;

public enum DeliveryOutcome {
    SIX(6, false, true),
    FOUR(4, false, true),
    TWO(2, false, true),
    SINGLE(1, false, true),
    DOT(0, false, true),
    MISSED(0, false, false),
    BOWLED(0, true, false),
    WIDE(1, false, false);
    
    public final boolean legal;
    public final int runs;
    public final boolean wicket;

    /**
     * The arguments are runs, wicket, legal, an order unlike the field declarations. WIDE scores
     * one run but is not legal.
     */
    DeliveryOutcome(int runs, boolean wicket, boolean legal) {
        this.runs = runs;
        this.wicket = wicket;
        this.legal = legal;
    }
}
