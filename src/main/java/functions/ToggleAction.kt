package functions

import androidx.activity.OnBackPressedCallback

/** Either applies [enabled] to a back callback or runs an action when [enabled] is set. */
class ToggleAction private constructor(
    private val kind: Int,
    private val target: Any?,
    private val enabled: Boolean,
) : () -> Unit {

    /**
     * Kind 0 writes enabled onto the callback on every invoke, whether true or false.
     */
    constructor(callback: BackCallback, enabled: Boolean) : this(0, callback, enabled)

    constructor(enabled: Boolean, action: () -> Any?) : this(1, action, enabled)

    override fun invoke() {
        when (kind) {
            0 -> {
                // the setter also notifies the callback's enabled-change listener
                val callback: OnBackPressedCallback = target as BackCallback
                callback.isEnabled = enabled
            }
            else -> {
                // Kind 1 does nothing when enabled is false, and the action's result is dropped.
                @Suppress("UNCHECKED_CAST")
                if (enabled) (target as () -> Any?).invoke()
            }
        }
    }
}
