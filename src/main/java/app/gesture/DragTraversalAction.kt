/*
 * Picks a traversal callback by kind: kind 0 clears the dropTarget of each DragAndDropNode it
 * visits, and kinds above 1 cast the node to k_2 and return true.
 */
package app.gesture

import app.lambdas.q_2
import c2.q1_2
import w1.k_2

/** Traversal callbacks selected by [kind]. */
class DragTraversalAction(
    private val kind: Int,
    selection: Any?
) : (Any?) -> Any? {

    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    override fun invoke(node: Any?): Any? = when (kind) {
        0 -> {
            val dragDropNode = node as DragAndDropNode
            // A false e.q_3 prunes that node's whole subtree and leaves its targets unchanged.
            if (!dragDropNode.e.q_3) {
                q1_2.SkipSubtreeAndContinueTraversal
            } else {
                dragDropNode.dropTarget = null
                q1_2.ContinueTraversal
            }
        }
        1 -> {
            q_2.w(node)
            throw NullPointerException()
        }
        else -> {
            node as k_2
            true
        }
    }
}
