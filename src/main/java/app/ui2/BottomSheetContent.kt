/*
 * Supplies the composable body of a pal's sheet. It reads the expanded value and the lock status
 * and builds one action object per sheet operation. Each action is stored through composer.d0, and
 * all of them go to showPalCreator with the pal and name. An action is rebuilt only when a check
 * on one of its captured inputs returns true, or when composer.J returns the r0.l_2.a marker.
 * Otherwise the instance read back from composer.J is reused.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import app.pal.Pal

class BottomSheetContent(
    private val pal: Pal,
    private val name: String,
    private val app: PalsApp,
    private val scope: CoroutineScope,
    private val onSave: () -> Unit,
    private val sheetState: r0.a2_2,
    private val context: Context,
    private val onSelect: Function1<*, *>,
    private val onRetry: () -> Unit,
    private val launcherA: d.i_2,
    private val launcherB: d.i_2,
    private val onRename: Function1<*, *>,
    private val onReset: () -> Unit,
    private val expanded: MutableState<*>,
    private val pending: MutableState<*>,
    private val snackbar: o0.s5_2,
    private val busy: MutableState<*>,
    private val saved: MutableState<*>,
    private val finished: MutableState<*>,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(receiver: Any?, composerParam: Any?, changedParam: Any?) {
        val composer = composerParam as r0.o_2
        val changed = changedParam as Int
        // When the changed flags masked with 0x11 equal 16 and composer.A() returns true, only
        // composer.O() runs: no action is built and showPalCreator is not called.
        if ((changed and 0x11) == 16 && composer.A()) {
            composer.O()
        } else {
            // expanded must hold a Number or the cast throws. It is truncated to an Int, so 2.9
            // becomes 2.
            val sp = (expanded.value as Number).toInt()
            val locked = isLocked(sheetState, pal, app, name)
            val builtIn = pal.builtIn
            // The checks are joined with the non-short-circuit or, so every check runs in the same
            // order on each pass, even after an earlier one returns true.
            val saveChanged = composer.h(app) or composer.f(pal) or composer.h(scope) or composer.f(onSave) or
                composer.f(sheetState) or composer.h(context) or composer.f(name)
            var saveAction = composer.J()
            if (saveChanged || saveAction === r0.l_2.a) {
                // pending, snackbar and busy are captured but not checked, so a new value for any
                // of them alone does not rebuild this action.
                saveAction = SaveSheetAction(name, pending, app, pal, onSave, context, scope, snackbar, sheetState, busy)
                composer.d0(saveAction)
            }

            // Built-in pals get no select action.
            val selectAction: Function0<*>?
            if (builtIn) {
                // Each branch brackets its work between composer.T with its own key and
                // composer.p(false), so both paths make the same pair of calls.
                composer.T(-2047079843)
                composer.p(false)
                selectAction = null
            } else {
                composer.T(-2047068930)
                val selectChanged = composer.f(onSelect) or composer.f(name)
                var select = composer.J()
                if (selectChanged || select === r0.l_2.a) {
                    select = SelectPalAction(onSelect, name, pending, 1)
                    composer.d0(select)
                }
                selectAction = select as Function0<*>
                composer.p(false)
            }

            // Redoing the pose is only offered when a character image exists.
            val redoPose: Function1<*, *>?
            if (!builtIn) {
                // The file check runs on every pass. Whether a character image exists now decides
                // between building the redo action and passing null.
                if (app.makingJobs.characterImageFile(pal.id).exists()) {
                    composer.T(-2046834973)
                    val redoChanged = composer.h(app) or composer.f(pal) or composer.f(name) or
                        composer.f(onRetry) or composer.f(onSelect)
                    var redo = composer.J()
                    if (redoChanged || redo === r0.l_2.a) {
                        redo = RedoPoseAction(app, pal, name, onRetry, onSelect, pending)
                        composer.d0(redo)
                    }
                    redoPose = redo as Function1<*, *>
                    composer.p(false)
                } else {
                    // The missing-image case and the built-in case share the key -2046849699,
                    // because both produce the same null result.
                    composer.T(-2046849699)
                    composer.p(false)
                    redoPose = null
                }
            } else {
                composer.T(-2046849699)
                composer.p(false)
                redoPose = null
            }

            val firstPickChanged = composer.f(pal) or composer.h(app) or composer.h(scope) or composer.f(onSave) or
                composer.f(name) or composer.h(launcherA)
            var firstPick = composer.J()
            if (firstPickChanged || firstPick === r0.l_2.a) {
                // The two picker actions differ only in the launcher, the state they receive
                // (saved here, finished for the second) and the trailing 0 or 1. Each checks only
                // its own launcher, so a new launcherB leaves this one cached.
                firstPick = LaunchPickerAction(pal, app, onSave, name, launcherA, pending, scope, snackbar, saved, 0)
                composer.d0(firstPick)
            }

            val secondPickChanged = composer.f(pal) or composer.h(app) or composer.h(scope) or composer.f(onSave) or
                composer.f(name) or composer.h(launcherB)
            var secondPick = composer.J()
            if (secondPickChanged || secondPick === r0.l_2.a) {
                secondPick = LaunchPickerAction(pal, app, onSave, name, launcherB, pending, scope, snackbar, finished, 1)
                composer.d0(secondPick)
            }

            val renameChanged = composer.f(onRename) or composer.f(name)
            var rename = composer.J()
            if (renameChanged || rename === r0.l_2.a) {
                rename = RenameAction(onRename, name, pending)
                composer.d0(rename)
            }

            val resetChanged = composer.f(onReset)
            var reset = composer.J()
            if (resetChanged || reset === r0.l_2.a) {
                // Only onReset is checked, because the reset action captures neither pal nor name.
                reset = ResetAction(onReset, pending, 2)
                composer.d0(reset)
            }

            val sheetActionChanged = composer.h(app) or composer.f(pal) or composer.f(name) or composer.h(scope)
            var sheetAction = composer.J()
            if (sheetActionChanged || sheetAction === r0.l_2.a) {
                // This and scopedSheetAction are both AnimationRemover instances built from the
                // same values in different argument orders, and each is cached separately. The
                // cast of scope to oa.e_2 throws ClassCastException if the scope is another type.
                sheetAction = AnimationRemover(app, pal, name, scope as oa.e_2, snackbar)
                composer.d0(sheetAction)
            }

            val contextActionChanged = composer.h(scope) or composer.h(app) or composer.f(pal) or composer.f(name) or
                composer.h(context)
            var contextAction = composer.J()
            if (contextActionChanged || contextAction === r0.l_2.a) {
                contextAction = PalContextAction(scope, context, pal, app, name)
                composer.d0(contextAction)
            }

            val scopedSheetActionChanged = composer.h(scope) or composer.h(app) or composer.f(pal) or composer.f(name)
            var scopedSheetAction = composer.J()
            if (scopedSheetActionChanged || scopedSheetAction === r0.l_2.a) {
                scopedSheetAction = AnimationRemover(scope as oa.e_2, snackbar, app, pal, name)
                composer.d0(scopedSheetAction)
            }

            // Each value read back from the composer is cast to its function type here.
            // selectAction is null for built-in pals. redoPose is null for built-in pals and also
            // when no character image file exists.
            showPalCreator(
                pal,
                name,
                sp,
                locked,
                saveAction as Function0<*>,
                selectAction,
                redoPose,
                firstPick as Function0<*>,
                secondPick as Function0<*>,
                rename as Function1<*, *>,
                reset as Function0<*>,
                sheetAction as Function0<*>,
                contextAction as Function0<*>,
                scopedSheetAction as Function0<*>,
                composer,
                0,
            )
        }
    }
}
