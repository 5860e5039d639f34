/*
 * A no-argument callback that writes one fixed value into a stored state each time it is invoked,
 * or flips the state's value. Variants 0, 2, 12, 13 and 18 write false; 11, 14 and 17 write true;
 * 1, 3, 6 to 10, 15, 16, 19 and 20 write null; 4 writes "out" and 5 writes "delete". Any other
 * variant negates the current Boolean.
 */
package app.ui2;

public final class PalStateToggle implements z9.a_2 {
    // Selects which value is written to the state.
    public final int variant;
    public final r0.s0_2 state;

    /**
     * The state must accept whatever type the chosen variant writes: a Boolean, null or a String.
     */
    public PalStateToggle(r0.s0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                break;
            case 1:
                this.state.setValue(null);
                break;
            case 2:
                this.state.setValue(Boolean.FALSE);
                break;
            case 3:
                this.state.setValue(null);
                break;
            case 4:
                // Writes a String rather than a Boolean, so the state behind variants 4 and 5
                // holds text.
                this.state.setValue("out");
                break;
            case 5:
                this.state.setValue("delete");
                break;
            case 6:
                this.state.setValue(null);
                break;
            case 7:
                this.state.setValue(null);
                break;
            case 8:
                this.state.setValue(null);
                break;
            case 9:
                this.state.setValue(null);
                break;
            case 10:
                this.state.setValue(null);
                break;
            case 11:
                this.state.setValue(Boolean.TRUE);
                break;
            case 12:
                this.state.setValue(Boolean.FALSE);
                break;
            case 13:
                this.state.setValue(Boolean.FALSE);
                break;
            case 14:
                this.state.setValue(Boolean.TRUE);
                break;
            case 15:
                this.state.setValue(null);
                break;
            case 16:
                this.state.setValue(null);
                break;
            case 17:
                this.state.setValue(Boolean.TRUE);
                break;
            case 18:
                this.state.setValue(Boolean.FALSE);
                break;
            case 19:
                this.state.setValue(null);
                break;
            case 20:
                this.state.setValue(null);
                break;
            default: {
                r0.s0_2 state = this.state;
                // Casts and unboxes the current value, so the state must hold a non-null Boolean:
                // null throws NullPointerException and a String throws ClassCastException. A
                // current true becomes false.
                state.setValue(!(Boolean) state.getValue());
                break;
            }
        }
        return l9.n_2.a;
    }
}
