/*
 * One-argument callback that writes to a shared MutableIntState. Modes 0, 2 and 3 store the
 * Integer argument, while mode 1 and any other mode add one to the current value.
 */
package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.MutableIntState;
import kotlin.jvm.functions.Function1;

public final class CounterUpdater implements Function1 {
    public final int mode;
    public final MutableIntState counter;

    public CounterUpdater(int mode, MutableIntState counter) {
        this.mode = mode;
        this.counter = counter;
    }

    @Override
    public Object invoke(Object arg) {
        switch (this.mode) {
            case 0: {
                // A null argument throws here on unboxing.
                int value = (Integer) arg;
                this.counter.setIntValue(value);
                break;
            }
            case 1: {
                ((Boolean) arg).booleanValue();
                MutableIntState counter = this.counter;
                counter.setIntValue(counter.getIntValue() + 1);
                break;
            }
            case 2: {
                int value = (Integer) arg;
                this.counter.setIntValue(value);
                break;
            }
            case 3: {
                int value = (Integer) arg;
                this.counter.setIntValue(value);
                break;
            }
            default: {
                ((Boolean) arg).booleanValue();
                MutableIntState counter = this.counter;
                counter.setIntValue(counter.getIntValue() + 1);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
