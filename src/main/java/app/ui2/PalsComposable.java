/*
 * Composable body that calls PalsScreens.CreatePalScreen with its captured click action,
 * value-change callback, label, subtitle and two int flags. Each of the five switch branches, 0
 * through 3 and the default, makes the same call. $mode therefore changes nothing about what is
 * drawn; it only selects which identical branch runs.
 */
package app.ui2;

public final class PalsComposable implements z9.e_2 {
	public final int $$changed;
	public final int $$default;
	public final String $label;
	public final String $subtitle;
	public final z9.c_2 $onValueChange;
	public final z9.a_2 $onClick;
	public final int $mode;

	/**
	 * $$changed and $$default are stored unchanged. Only $$changed is altered, at call time,
	 * before being passed on.
	 */
	public PalsComposable(z9.a_2 clickAction, z9.c_2 function1, String str, String str2, int i, int i2, int i3) {
		this.$mode = i3;
		this.$onClick = clickAction;
		this.$onValueChange = function1;
		this.$label = str;
		this.$subtitle = str2;
		this.$$changed = i;
		this.$$default = i2;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.$mode) {
			case 0:
				r0.o_2 composer = (r0.o_2) obj;
				((Number) obj2).intValue();
				// The lowest bit of $$changed is forced on before Y is applied. A stored value of
				// 6 becomes 6 | 1 = 7, and a value that already has the bit, such as 7, stays 7.
				int updateChangedFlags = r0.d_2.Y(this.$$changed | 1);
				PalsScreens.CreatePalScreen(this.$onClick, this.$onValueChange, this.$label, this.$subtitle, composer, updateChangedFlags, this.$$default);
				return l9.n_2.a;
			case 1:
				r0.o_2 composer2 = (r0.o_2) obj;
				((Number) obj2).intValue();
				int updateChangedFlags2 = r0.d_2.Y(this.$$changed | 1);
				PalsScreens.CreatePalScreen(this.$onClick, this.$onValueChange, this.$label, this.$subtitle, composer2, updateChangedFlags2, this.$$default);
				return l9.n_2.a;
			case 2:
				r0.o_2 composer3 = (r0.o_2) obj;
				((Number) obj2).intValue();
				int updateChangedFlags3 = r0.d_2.Y(this.$$changed | 1);
				PalsScreens.CreatePalScreen(this.$onClick, this.$onValueChange, this.$label, this.$subtitle, composer3, updateChangedFlags3, this.$$default);
				return l9.n_2.a;
			case 3:
				r0.o_2 composer4 = (r0.o_2) obj;
				((Number) obj2).intValue();
				int updateChangedFlags4 = r0.d_2.Y(this.$$changed | 1);
				PalsScreens.CreatePalScreen(this.$onClick, this.$onValueChange, this.$label, this.$subtitle, composer4, updateChangedFlags4, this.$$default);
				return l9.n_2.a;
			// Any mode outside 0 to 3 also lands here and produces the same call.
			default:
				r0.o_2 composer5 = (r0.o_2) obj;
				((Number) obj2).intValue();
				int updateChangedFlags5 = r0.d_2.Y(this.$$changed | 1);
				PalsScreens.CreatePalScreen(this.$onClick, this.$onValueChange, this.$label, this.$subtitle, composer5, updateChangedFlags5, this.$$default);
				return l9.n_2.a;
		}
	}
}
