/*
 * Value-change callback that stores a new string at a fixed list position and marks that position
 * as selected.
 */
package app.ui2;

public final class ListItemSetter implements z9.c_2 {
	public final int $index;
	public final r0.w0_2 $selected$delegate;
	public final b1.v_2 $items;

	public ListItemSetter(int i, b1.v_2 palListState, r0.w0_2 mutableIntState) {
		this.$index = i;
		this.$items = palListState;
		this.$selected$delegate = mutableIntState;
	}

	@Override
	public final Object invoke(Object obj) {
		String str = (String) obj;
		b1.v_2 palListState = this.$items;
		// The write happens only when the index is in range. With 3 items and index 3, nothing is
		// written, but index 3 is still selected on the next line.
		if (this.$index < palListState.size()) {
			palListState.set(this.$index, str);
		}
		this.$selected$delegate.i(this.$index);
		return l9.n_2.a;
	}
}
