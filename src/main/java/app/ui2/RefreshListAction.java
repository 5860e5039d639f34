/*
 * Click action that rebuilds a pal list from the activity picker statuses. It empties the list,
 * adds the result of E0 applied to $count and the statuses, and then hands the list with the
 * captured scope, states and app to MakeAnimationsKt.makeAnimations.
 */
package app.ui2;

import com.teldalix.screenpals.PalsApp;

import java.util.List;

import app.model.ActivityStatuses;

public final class RefreshListAction implements z9.a_2 {
	public final r0.s0_2 $app$delegate;
	public final PalsApp $app;
	public final b1.v_2 $items;
	public final int $count;
	public final r0.s0_2 $filter$delegate;
	public final oa.e_2 $scope;
	public final r0.s0_2 $selected$delegate;

	/**
	 * The state parameters map in order to $app$delegate, $filter$delegate and, after the app,
	 * $selected$delegate.
	 */
	public RefreshListAction(b1.v_2 palListState, int i, oa.e_2 coroutineScope, r0.s0_2 mutableState, r0.s0_2 mutableState2, PalsApp palsApp, r0.s0_2 mutableState3) {
		this.$items = palListState;
		this.$count = i;
		this.$scope = coroutineScope;
		this.$app$delegate = mutableState;
		this.$filter$delegate = mutableState2;
		this.$app = palsApp;
		this.$selected$delegate = mutableState3;
	}

	@Override
	public final Object invoke() {
		b1.v_2 palListState = this.$items;
		// The list is cleared before the refill, so repeated clicks replace its contents instead
		// of appending to them. makeAnimations then receives the same list object, cast to
		// SnapshotStateList.
		palListState.clear();
		List list = ActivityStatuses.INSTANCE.getPickerStatuses();
		palListState.addAll(m9.l_2.E0(this.$count, list));
		MakeAnimationsKt.makeAnimations(PalsScreens.INSTANCE, this.$scope, this.$app$delegate, this.$filter$delegate, this.$app, (androidx.compose.runtime.snapshots.SnapshotStateList) (Object) palListState, this.$selected$delegate);
		return l9.n_2.a;
	}
}
