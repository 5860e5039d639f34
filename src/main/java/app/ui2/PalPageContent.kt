/*
 * Invoked with padding, a composer and change bits, it shows a pal page in one of two layouts.
 * When palName is "pages", it builds a header plus select, edit and picker callbacks and hands
 * them, with the current page, to PalPager.pager. Any other name gets a grid through s4.h_2.c,
 * filled by PalGridContent. Callbacks live in composer slots and are rebuilt when composer.f or
 * composer.h reports a change in a value they capture.
 */
package app.ui2

import android.content.Context
import app.billing.StateCallback
import app.pal.Pal
import com.teldalix.screenpals.PalsApp

class PalPageContent(
    val palName: String,
    val pal: Pal,
    val selectionState: r0.a2_2,
    val app: PalsApp,
    val scope: oa.e_2,
    val onAdd: () -> Unit,
    val context: Context,
    val pageIndex: r0.s0_2,
    val onBack: () -> Unit,
    val hostState: o0.s5_2,
    val editorState: r0.s0_2,
    val pickerState: r0.s0_2,
    val listState: r0.s0_2,
) : (x.z0_2, r0.o_2, Int) -> Unit {

    override fun invoke(pad: x.z0_2, composer: r0.o_2, changedFlags: Int) {
        var changed = changedFlags
        // When the caller set neither pad bit (values 2 and 4), composer.f(pad) decides: 4 if it
        // reports a change, 2 if not.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.f(pad)) 4 else 2)
        }
        // Mask 0x13 keeps bits 0, 1 and 4. Only 18 (bits 1 and 4 set, bit 0 clear), together with
        // composer.A() being true, skips to composer.O().
        if ((changed and 0x13) == 18 && composer.A()) {
            composer.O()
        } else {
            val palName = this.palName
            val isPages = palName == "pages"
            val pal = this.pal
            val selection = this.selectionState
            val app = this.app
            val pageIndex = this.pageIndex
            val pickerState = this.pickerState
            val emptyMarker = r0.l_2.a
            if (isPages) {
                composer.T(539882600)
                // pageIndex.value is read as any Number and cut to Int.
                val currentPage = (pageIndex.value as Number).toInt()
                val header = z0.f_2.b(-835695638, PalNameHeader(palName, 7, app), composer)
                val selectChanged = composer.f(selection) or composer.f(pal) or composer.h(app)
                var selectAction = composer.J()
                if (selectChanged || selectAction === emptyMarker) {
                    selectAction = PalSelectAction(selection, pal, app)
                    composer.d0(selectAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onSelect = selectAction as (Any?) -> Any?
                val appOrPalChanged = composer.h(app) or composer.f(pal)
                val scope = this.scope
                val scopeChanged = appOrPalChanged or composer.h(scope)
                val onAdd = this.onAdd
                // Keys chain with or, so a change in any one of app, pal, scope, onAdd, selection
                // or context rebuilds the PalEditAction.
                val addChanged = scopeChanged or composer.f(onAdd) or composer.f(selection)
                val context = this.context
                val editChanged = addChanged or composer.h(context)
                var editAction = composer.J()
                if (editChanged || editAction === emptyMarker) {
                    val action = PalEditAction(app, pal, onAdd, context, scope, hostState, selection, this.editorState)
                    composer.d0(action)
                    editAction = action
                }
                @Suppress("UNCHECKED_CAST")
                val onEdit = editAction as (Any?) -> Any?
                var pickAction = composer.J()
                // The picker callback has no change keys; it is built only while the slot holds
                // the empty marker.
                if (pickAction === emptyMarker) {
                    pickAction = StateCallback(pickerState, 15)
                    composer.d0(pickAction)
                }
                @Suppress("UNCHECKED_CAST")
                PalPager.pager(
                    pal, currentPage, pad, header, onSelect, onEdit, pickAction as (Any?) -> Any?, composer,
                    ((changed shl 6) and 0x380) or 0x180c00,
                )
                composer.p(false)
            } else {
                // This group opens and closes at once, so the grid below is emitted outside it.
                composer.T(530394709)
                composer.p(false)
                val columns = z.a_2(150f)
                val horizontal = 16f
                // For example, pad.c() = 24 and pad.b() = 48 give top 28, bottom 72, and 16 on
                // each side.
                val top = pad.c() + 4
                val bottom = pad.b() + 24
                val contentPadding = x.b1_2(horizontal, top, horizontal, bottom)
                val spacing = 12f
                val rowArrangement = x.j_2.g(spacing)
                val columnArrangement = x.j_2.g(spacing)
                val fillMaxSize = androidx.compose.foundation.layout.c_2.b
                // The grid content is rebuilt when palName, app, pal, pageIndex, onBack or
                // selection changes.
                val itemsChanged = composer.f(palName) or composer.h(app) or composer.f(pal) or composer.f(pageIndex)
                val onBack = this.onBack
                val contentChanged = itemsChanged or composer.f(onBack) or composer.f(selection)
                var gridContent = composer.J()
                if (contentChanged || gridContent === emptyMarker) {
                    gridContent = PalGridContent(pal, palName, app, pageIndex, selection, onBack, pickerState, listState)
                    composer.d0(gridContent)
                }
                @Suppress("UNCHECKED_CAST")
                s4.h_2.c(
                    columns, fillMaxSize, null, contentPadding, columnArrangement, rowArrangement, null, false,
                    gridContent as (Any?) -> Any?, composer, 1769520,
                )
            }
        }
    }
}
