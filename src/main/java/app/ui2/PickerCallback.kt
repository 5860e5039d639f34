/*
 * Handles a picker result in one of two ways, chosen by the constructor that built the instance.
 * The first launches ImportPhoto in scope for a non-null Uri. The second clears its loading flag
 * and launches a task with the returned name. Shared Any fields hold the pal or callback and the
 * extra state or Context, and invoke casts them back according to kind.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.pal.Pal
import photos.ImportPhoto

class PickerCallback private constructor(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val app: PalsApp,
    private val pal: Any,
    private val loading: MutableState<*>,
    private val extra: Any,
) : Function1<Any?, Unit> {

    constructor(scope: CoroutineScope, app: PalsApp, pal: Pal, loading: MutableState<*>, extra: MutableState<*>) :
        this(0, scope, app, pal, loading, extra)

    constructor(scope: CoroutineScope, loading: MutableState<*>, app: PalsApp, onNamed: Function1<*, *>, context: Context) :
        this(1, scope, app, onNamed, loading, context)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // A null uri means the picker was cancelled.
                val uri = result as Uri?
                if (uri != null) {
                    val importTask = ImportPhoto(app, pal as Pal, uri, loading, extra as MutableState<*>, 6)
                    scope.launch(block = importTask)
                }
            }
            else -> {
                // Here the result must be a non-null String. A null or any other type makes the
                // cast throw before loading is cleared or any task is launched.
                val name = result as String
                (loading as MutableState<Boolean>).value = false
                val namedTask = androidx.lifecycle.j0_2(app, name, pal as Function1<*, *>, extra as Context, null, 13)
                scope.launch(block = namedTask as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
