/*
 * Draws text from a LabelInfo. Mode 0 shows only the first part in theme style i. Any other mode
 * shows both parts joined, with no style given.
 */
package app.ui2;

import app.lambdas.HashUtil;

public final class LabelComposable implements z9.e_2 {
	public final int $mode;
	public final LabelInfo $data;

	public LabelComposable(LabelInfo labelInfo, int i) {
		this.$mode = i;
		this.$data = labelInfo;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.$mode) {
			case 0:
				r0.o_2 composer = (r0.o_2) obj;
				if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
					composer.O();
				} else {
					// Only $data.first is shown here. The second part is ignored in this mode.
					o0.m6_2.b(this.$data.first, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((o0.g7_2) composer.k(o0.h7_2.a)).i, composer, 0, 0, 65534);
				}
				return l9.n_2.a;
			default:
				r0.o_2 composer2 = (r0.o_2) obj;
				if ((((Number) obj2).intValue() & 3) == 2 && composer2.A()) {
					composer2.O();
				} else {
					// HashUtil.join receives first, a single space and second. The style argument
					// is null and the final flag differs from mode 0.
					o0.m6_2.b(HashUtil.join(this.$data.first, " ", this.$data.second), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
				}
				return l9.n_2.a;
		}
	}
}
