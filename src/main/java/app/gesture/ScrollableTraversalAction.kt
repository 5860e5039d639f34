package app.gesture

import c2.q1_2
import c2.r1_2
import kotlin.jvm.internal.Ref
import u.s0_2
import w1.k_2

/** Traversal callbacks, selected by [kind], that read and update [scrollableFound]. */
class ScrollableTraversalAction(
    private val scrollableFound: Ref.BooleanRef,
    private val kind: Int
) : (Any?) -> Any? {

    /** The drag event that kind 0 hands to each attached node. */
    private var event: e9.c_2? = null

    /**
     * Builds kind 0 for [event]; the node argument is not used.
     */
    constructor(event: e9.c_2, node: DragAndDropNode, scrollableFound: Ref.BooleanRef) :
        this(scrollableFound, 0) { this.event = event }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(node: Any?): Any? = when (kind) {
        0 -> {
            val dragDropNode = node as DragAndDropNode
            // Nodes with q_3 false are skipped together with their whole subtree.
            if (!dragDropNode.q_3) {
                q1_2.SkipSubtreeAndContinueTraversal
            } else {
                // Every attached node is started; the flag is set once any of them accepts.
                scrollableFound.element = dragDropNode.dispatchDragStarted(event!!) or scrollableFound.element
                q1_2.ContinueTraversal
            }
        }
        1 -> {
            val traversalNode = node as r1_2
            // Once the flag is true it stays true, because the node's r is only ORed in.
            val parentFromChain = scrollableFound.element ||
                (traversalNode as s0_2).r
            scrollableFound.element = parentFromChain
            // Returns the negation of the updated flag.
            !parentFromChain
        }
        else -> {
            val pointerInputNode = node as k_2
            // A k_2 with r set clears the flag and cancels the traversal.
            if (pointerInputNode.r) {
                scrollableFound.element = false
                q1_2.CancelTraversal
            } else {
                q1_2.ContinueTraversal
            }
        }
    }
}
