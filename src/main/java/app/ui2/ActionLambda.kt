package app.ui2

/** A button's click that calls [callback] with no value (kind 0: PhotoUploadContent's voucher button opens the code entry). */
class ActionLambda(private val callback: (Any?) -> Any?, @Suppress("unused") private val kind: Int) : () -> Unit {
    override fun invoke() {
        callback(null)
    }
}
