/*
 * Composable body with two modes that forwards its captured label, int, click action and
 * value-change callback either to OnboardingEditorsKt.EditTimeDialog or to
 * PalScreensKt.UsageAccessCard. Which constructor is used decides the mode, and each target takes
 * the values in a different argument order.
 */
package app.ui2;

public final class ButtonComposable implements z9.e_2 {
	public final z9.a_2 $onClick;
	public final z9.c_2 $onValueChange;
	public final String $label;
	public final int $$changed;
	public final int $mode;

	/**
	 * Called with the int first, this constructor selects mode 1, the UsageAccessCard path. The
	 * last int is not stored.
	 */
	public ButtonComposable(int i, z9.a_2 clickAction, z9.c_2 function1, String str, int i2) {
		this.$mode = 1;
		this.$$changed = i;
		this.$onClick = clickAction;
		this.$onValueChange = function1;
		this.$label = str;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.$mode) {
			case 0:
				r0.o_2 composer = (r0.o_2) obj;
				((Number) obj2).intValue();
				// Mode 0 passes the fixed constant 385 through Y, rather than a value taken from
				// $$changed.
				int updateChangedFlags = r0.d_2.Y(385);
				OnboardingEditorsKt.EditTimeDialog(this.$label, this.$$changed, this.$onValueChange, this.$onClick, composer, updateChangedFlags);
				return l9.n_2.a;
			default:
				r0.o_2 composer2 = (r0.o_2) obj;
				((Number) obj2).intValue();
				int updateChangedFlags2 = r0.d_2.Y(1);
				PalScreensKt.UsageAccessCard(this.$$changed, updateChangedFlags2, this.$label, composer2, this.$onClick, this.$onValueChange);
				return l9.n_2.a;
		}
	}

	/**
	 * Called with the String first, this constructor selects mode 0, the EditTimeDialog path.
	 */
	public ButtonComposable(String str, int i, z9.a_2 clickAction, z9.c_2 function1, int i2) {
		this.$mode = 0;
		this.$label = str;
		this.$$changed = i;
		this.$onClick = clickAction;
		this.$onValueChange = function1;
	}
}
