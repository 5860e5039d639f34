package app.fields

/** A field's onValueChange: writes each new value into [state]. */
class StateSetterLambda(private val state: r0.s0_2, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
