/*
 * No-argument action that moves an integer by one within range: kind 0 decrements while value
 * exceeds range.e, and any other kind increments while value is below range.f.
 */
package app.ui2;

public final class Stepper implements z9.a_2 {
    public final int kind;
    public final int value;
    public final ea.d_2 range;
    public final z9.c_2 onChange;

    public Stepper(int value, ea.d_2 range, z9.c_2 onChange, int kind) {
        this.kind = kind;
        this.value = value;
        this.range = range;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // At the bound nothing is reported; with range.e 0 and value 0, onChange is not
                // called, while value 3 reports 2.
                if (this.value > this.range.e) {
                    onChange.invoke(Integer.valueOf(this.value - 1));
                }
                return l9.n_2.a;
            default:
                if (this.value < this.range.f) {
                    onChange.invoke(Integer.valueOf(this.value + 1));
                }
                return l9.n_2.a;
        }
    }
}
