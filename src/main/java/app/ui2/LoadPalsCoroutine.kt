/*
 * Runs AppLoader on the IO dispatcher for produceState: kind 0 passes 0 and any other kind passes
 * 2.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun LoadPalsCoroutine(kind: Int, context: Context): suspend ProduceStateScope<Any?>.() -> Unit = {
    value = withContext(Dispatchers.IO, AppLoader(if (kind == 0) 0 else 2, context))
}
