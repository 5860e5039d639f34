/*
 * Click action that writes its fixed $index into the shared int state through i each time it is
 * invoked.
 */
package app.ui2;

public final class IndexSelectAction implements z9.a_2 {
	public final int $index;
	public final r0.w0_2 $selected$delegate;

	public IndexSelectAction(int i, r0.w0_2 mutableIntState) {
		this.$index = i;
		this.$selected$delegate = mutableIntState;
	}

	@Override
	public final Object invoke() {
		this.$selected$delegate.i(this.$index);
		return l9.n_2.a;
	}
}
