/*
 * Draws $count as text in one of two styles taken from the same theme object. Mode 0 shows a
 * one-based number in style n; any other mode shows the raw count in style m.
 */
package app.ui2;

public final class CounterLabel implements z9.e_2 {
	public final int $count;
	public final int $mode;

	public CounterLabel(int i, int i2) {
		this.$mode = i2;
		this.$count = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.$mode) {
			case 0:
				r0.o_2 composer = (r0.o_2) obj;
				if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
					composer.O();
				} else {
					// The count is shown plus one, so a $count of 0 displays "1".
					o0.m6_2.b(String.valueOf(this.$count + 1), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((o0.g7_2) composer.k(o0.h7_2.a)).n, composer, 0, 0, 65534);
				}
				return l9.n_2.a;
			default:
				r0.o_2 composer2 = (r0.o_2) obj;
				if ((((Number) obj2).intValue() & 3) == 2 && composer2.A()) {
					composer2.O();
				} else {
					// The count is shown unchanged, so a $count of 0 displays "0".
					o0.m6_2.b(String.valueOf(this.$count), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((o0.g7_2) composer2.k(o0.h7_2.a)).m, composer2, 0, 0, 65534);
				}
				return l9.n_2.a;
		}
	}
}
