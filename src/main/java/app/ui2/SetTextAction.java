/*
 * Click action that writes its fixed $value into the captured state each time it is invoked.
 */
package app.ui2;

public final class SetTextAction implements z9.a_2 {
	public final String $value;
	public final r0.s0_2 $name$delegate;

	public SetTextAction(String str, r0.s0_2 mutableState) {
		this.$value = str;
		this.$name$delegate = mutableState;
	}

	@Override
	public final Object invoke() {
		this.$name$delegate.setValue(this.$value);
		return l9.n_2.a;
	}
}
