/*
 * Click action that refills a picker list and starts loading. It raises the loading flag, replaces
 * the items with values built from the picker statuses and the limit, then hands the list and
 * shared states to makeAnimations.
 */
package app.ui2;

import com.teldalix.screenpals.PalsApp;

import app.model.ActivityStatuses;
import kotlin.Unit;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ReloadItemsAction implements Function0 {
    public final SnapshotStateList items;
    public final int limit;
    public final MutableState loading;
    public final CoroutineScope navigator;
    public final MutableState errorState;
    public final MutableState pending;
    public final PalsApp app;
    public final MutableState dialogState;

    public ReloadItemsAction(SnapshotStateList items, int limit, MutableState loading, CoroutineScope navigator, MutableState errorState, MutableState pending, PalsApp app, MutableState dialogState) {
        this.items = items;
        this.limit = limit;
        this.loading = loading;
        this.navigator = navigator;
        this.errorState = errorState;
        this.pending = pending;
        this.app = app;
        this.dialogState = dialogState;
    }

    @Override
    public Object invoke() {
        this.loading.setValue(true);
        // Clearing before addAll means no earlier entry survives the refill. The list then holds
        // only what E0 returns for this limit and status list.
        this.items.clear();
        List<String> statuses = ActivityStatuses.INSTANCE.getPickerStatuses();
        this.items.addAll(m9.l_2.E0(this.limit, statuses));
        // makeAnimations receives the list that was just refilled, together with the navigator,
        // the error, pending and dialog states, and the app.
        MakeAnimationsKt.makeAnimations(PalsScreens.INSTANCE, this.navigator, this.errorState, this.pending, this.app, (androidx.compose.runtime.snapshots.SnapshotStateList) (Object) this.items, this.dialogState);
        return Unit.INSTANCE;
    }
}
