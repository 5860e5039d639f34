package app.ui2

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// produceState blocks that load a value for a key on the IO dispatcher
// and publish it as the state's value.

internal fun valueProducer(context: Context, key: String): suspend ProduceStateScope<Any?>.() -> Unit = {
    value = withContext(Dispatchers.IO) { fetchValue(context, key) }
}

/**
 * The fetch runs on the IO dispatcher, off the main thread. The state keeps its initial value
 * until fetchDetails returns.
 */
internal fun detailsProducer(context: Context, key: String): suspend ProduceStateScope<Any?>.() -> Unit = {
    value = withContext(Dispatchers.IO) { fetchDetails(context, key) }
}
