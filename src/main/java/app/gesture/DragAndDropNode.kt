/*
 * Forwards drag-and-drop events down a chain of DragAndDropNode instances, where each node keeps
 * in dropTarget the one target it last routed to. Start, enter and drop events pass straight to
 * that target. dispatchDragLocation works out the target again and emits the enter and exit
 * transitions, while dispatchDragExited and D0 clear the reference. Each call recurses until it
 * reaches a node with no dropTarget.
 */
package app.gesture

import a1.j_2
import android.view.DragEvent
import c2.m_2
import c2.r1_2
import d1.p_2
import kotlin.jvm.internal.Ref

class DragAndDropNode : p_2(), r1_2, m_2 {
    // The registered drop target currently under the pointer, shared by the entire subtree.
    @JvmField
    var dropTarget: DragAndDropNode? = null

    override fun D0() {
        dropTarget = null
    }

    fun dispatchDragStarted(dragEvent: e9.c_2): Boolean {
        val currentDropTarget = dropTarget
        return currentDropTarget?.dispatchDragStarted(dragEvent) ?: false
    }

    fun dispatchDragEntered(dragEvent: e9.c_2) {
        val currentDropTarget = dropTarget
        currentDropTarget?.dispatchDragEntered(dragEvent)
    }

    fun dispatchDragExited(dragEvent: e9.c_2) {
        val oldTarget = dropTarget
        oldTarget?.dispatchDragExited(dragEvent)
        dropTarget = null
    }

    fun dispatchDragLocation(dragEvent: e9.c_2) {
        val oldTarget = dropTarget
        // The old target is kept only when a.a_2.f returns true for it and the event's x and y;
        // with no old target this is false.
        val oldStillValid = oldTarget?.let {
            val event = dragEvent.f as DragEvent
            a.a_2.f(it, a.a_2.c(event.x, event.y))
        } ?: false

        val newTarget = if (oldStillValid) oldTarget else {
            var result: r1_2? = null
            if (!e.q_3) {
                result = null
            } else {
                val resultRef = Ref.ObjectRef<r1_2?>()
                c2.f_2.z(this, j_2(resultRef, this, dragEvent, 6))
                result = resultRef.element
            }
            result as DragAndDropNode?
        }

        if (newTarget != null && oldTarget == null) {
            newTarget.dispatchDragEntered(dragEvent)
            newTarget.dispatchDragLocation(dragEvent)
        } else if (newTarget == null && oldTarget != null) {
            oldTarget.dispatchDragExited(dragEvent)
        } else if (newTarget != oldTarget) {
            // On a switch the new target is entered and positioned before the old one is told it
            // was exited.
            newTarget?.dispatchDragEntered(dragEvent)
            newTarget?.dispatchDragLocation(dragEvent)
            oldTarget?.dispatchDragExited(dragEvent)
        } else {
            newTarget?.dispatchDragLocation(dragEvent)
        }

        // Stored last, after the old target's exit has cleared that target's own dropTarget, so
        // only this node's reference moves to the new target.
        dropTarget = newTarget
    }

    fun dispatchDragDropped(dragEvent: e9.c_2) {
        val currentDropTarget = dropTarget
        currentDropTarget?.dispatchDragDropped(dragEvent)
    }

    override fun q(): Any = g1.c_2.a
}
