/*
 * Composable body with three modes that reuses two Object fields for different types. Modes 0 and
 * 1 cast them to a String and a callback and call WellbeingUi.appUsageRow. Any other mode casts
 * them to a click action and a content lambda and calls RevealScreensKt.SafeAreaBox. The
 * constructor used must match the mode, or the casts fail.
 */
package app.ui2;

public final class TitleComposable implements z9.e_2 {
	public final int $$changed;
	public final Object $icon$delegate;
	public final Object $name;
	public final int $usage;
	public final int $mode;

	/**
	 * Here $icon$delegate holds the String and $name holds the callback. The mode comes from the
	 * last argument and should be 0 or 1.
	 */
	public TitleComposable(int i, String str, z9.c_2 function1, int i2, int i3) {
		this.$mode = i3;
		this.$icon$delegate = str;
		this.$name = function1;
		this.$usage = i;
		this.$$changed = i2;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.$mode) {
			case 0:
				String str = (String) this.$icon$delegate;
				z9.c_2 function1 = (z9.c_2) this.$name;
				r0.o_2 composer = (r0.o_2) obj;
				((Number) obj2).intValue();
				// The lowest bit of $$changed is forced on, so a stored 4 becomes 5 before Y is
				// applied.
				int updateChangedFlags = r0.d_2.Y(this.$$changed | 1);
				WellbeingUi.appUsageRow(this.$usage, str, function1, composer, updateChangedFlags);
				return l9.n_2.a;
			case 1:
				String str2 = (String) this.$icon$delegate;
				z9.c_2 function12 = (z9.c_2) this.$name;
				r0.o_2 composer2 = (r0.o_2) obj;
				((Number) obj2).intValue();
				int updateChangedFlags2 = r0.d_2.Y(this.$$changed | 1);
				WellbeingUi.appUsageRow(this.$usage, str2, function12, composer2, updateChangedFlags2);
				return l9.n_2.a;
			default:
				// In this mode $usage supplies the flags passed through Y after its low bit is
				// set, and $$changed is passed unchanged as the final argument.
				z9.a_2 clickAction = (z9.a_2) this.$icon$delegate;
				z0.a_2 function2 = (z0.a_2) this.$name;
				r0.o_2 composer3 = (r0.o_2) obj;
				((Number) obj2).intValue();
				RevealScreensKt.SafeAreaBox(clickAction, (kotlin.jvm.functions.Function3) function2, composer3, r0.d_2.Y(this.$usage | 1), this.$$changed);
				return l9.n_2.a;
		}
	}

	/**
	 * This constructor fixes the mode at 2, so the casts in the default branch always match what
	 * it stored.
	 */
	public TitleComposable(z9.a_2 clickAction, z0.a_2 content, int i, int i2) {
		this.$mode = 2;
		this.$icon$delegate = clickAction;
		this.$name = content;
		this.$usage = i;
		this.$$changed = i2;
	}
}
