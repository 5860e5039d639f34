/*
 * Implements many one-argument callbacks in a single class. The constructor stores two captured
 * values and a kind number; invoke casts those values and the argument to the types that kind
 * expects and runs that branch. Branches release registrations (returning DisposeResult objects
 * tagged 0 to 3), place measured items, remove frame callbacks, push composition content, handle
 * key and pointer input for a text field, build a context menu, set semantics, draw a clipped
 * outline and combine insets. A kind paired with captures or an argument of the wrong types fails
 * with a ClassCastException when invoked.
 */
package app.lambdas

import actor.MessageActor
import adjust.AdjustmentMode
import android.content.Context
import android.view.Choreographer
import androidx.lifecycle.Lifecycle
import animation.AnimatedFloat
import app.ui2.LambdaDispatcher
import channel.ClosedResult
import channel.MessageChannel
import collection.ObjectVector
import composable.ComposableBlock
import contextmenu.MenuScope
import contextmenu.MenuState
import datastore.QueueMessage
import datastore.UpdateMessage
import dispatch.LooperDispatcher
import draw.PaintScope
import drawing.DrawRestore
import focus.FocusHandle
import focus.FocusNavigator
import geometry.PackedSize
import gestures.ClickLambda
import graphics.ColorBox
import graphics.GraphicsFunctions
import graphics.LayerNode
import graphics.LayerScope
import graphics.ShapeLayerNode
import graphics.ShapeOutline
import input.ArrayBuilder
import input.KeyInput
import insets.InsetsConsumer
import layoutinsets.CombinedInsets
import layoutinsets.InsetsValue
import layoutinsets.PaddingSource
import list.ItemMapper
import material.ColorHolder
import material.LabelDefaults
import material.LabelScaling
import material.LabelState
import measure.MeasuredItem
import measure.Placer
import androidx.compose.ui.Modifier
import modifier.ZIndexElement
import node.DrawingScope
import node.TreeNode
import platform.AndroidClipboard
import platform.ConfigurationCallbacks
import platform.DelegatingKeyboardController
import platform.FrameCallbackEntry
import platform.FrameClock
import platform.FrameDispatcher
import platform.HostView
import platform.InputSessionGroup
import platform.OwnerComposition
import platform.OwnerContentLambda
import platform.ResourceCallbacks
import platform.SizeSource
import platform.ViewOwners
import pointer.PointerChange
import popup.PopupDisposer
import popup.PopupHost
import popup.PositionProvider
import runtime.FloatState
import runtime.ValueHolder
import selection.FieldSelectionController
import selection.SelectionAction
import selection.SelectionObserver
import semantics.ActionItem
import semantics.Actions
import semantics.Properties
import semantics.PropertyConfig
import semantics.PropertySetters
import tasks.ResumeTask
import text.TextRanges
import textfield.FieldValue
import textfield.SessionRef
import textinput.InputService
import textstate.FieldState
import textstate.HandlePhase
import textstate.KeyMatcher
import textstate.MenuItemId
import transform.TransformScope
import unit.Direction
import interaction.PressEvent
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException

/**
 * Single-argument callback shared by many call sites; [kind] selects the behaviour.
 * Every kind is a library lambda that the real jars also hold (e.g. 3 DataStoreImpl.writeActor, 8
 * AndroidPlatformTextInputSession.startInputMethod, 11 WrappedComposition.setContent, 18
 * TextFieldSelectionManager contextMenuBuilder, 26 material3 OutlinedTextField outlineCutout).
 */
class CallbackLambda(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {
    /**
     * Dispatches on kind. The argument is cast without checks, so callers must pass the type the
     * chosen branch expects. handled records whether the key and pointer branches (13, 14, 17)
     * used the input, and stays 0 everywhere else.
     */
    override fun invoke(argument: Any?): Any? {
        var handled = 0
        return when (kind) {
            0 -> {
                // Removes the key from the holder's composedKeys at invoke time, then returns a
                // DisposeResult tagged 0 that carries the holder and the key.
                val holder = first as KeyStateHolder
                val key = second
                holder.composedKeys.remove(key)
                DisposeResult(holder, 0, key)
            }
            1 -> {
                (first as TreeNode).setModifier((argument as Modifier).then(second as Modifier))
                Unit
            }
            2 -> {
                val popup = first as PopupHost
                // The provider is stored before updatePosition, so the recomputed position already
                // uses the new provider.
                popup.setPositionProvider(second as PositionProvider)
                popup.updatePosition()
                PopupDisposer()
            }
            3 -> {
                // The argument is the completion cause, which is null on normal completion. The
                // callback runs first; then the queue is closed with that cause before the
                // remaining messages are drained below.
                val cause = argument as Throwable?
                (first as CompletionCallback).invoke(cause)
                val queue = (second as MessageActor).queue as MessageChannel
                queue.close(cause, false)
                // Fail every message still waiting in the queue.
                do {
                    // A ClosedResult from tryReceive is mapped to null, which ends the drain loop.
                    var received: Any? = queue.tryReceive()
                    if (received is ClosedResult) {
                        received = null
                    }
                    val next: Unit?
                    if (received == null) {
                        next = null
                    } else {
                        val message = received as QueueMessage
                        // Only UpdateMessage entries have an ack to fail; other messages are just
                        // taken off the queue. When the cause is null, a CancellationException is
                        // used so that waiters still receive an exception.
                        if (message is UpdateMessage) {
                            message.ack.completeExceptionally(
                                cause ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                            )
                        }
                        // next is only a marker meaning keep draining; the loop stops at the first
                        // null receive.
                        next = Unit
                    }
                } while (next != null)
                Unit
            }
            4 -> {
                (argument as Placer).place(first as MeasuredItem, 0, 0, (second as ZIndexElement).zIndex)
                Unit
            }
            5 -> {
                val context = first as Context
                val callbacks = second as ConfigurationCallbacks
                // Callbacks are registered on the application context. The returned DisposeResult
                // is tagged 1 and keeps the given context and the callbacks.
                context.applicationContext.registerComponentCallbacks(callbacks)
                DisposeResult(context, 1, callbacks)
            }
            6 -> {
                val context = first as Context
                val callbacks = second as ResourceCallbacks
                // Same as kind 5 but with resource callbacks; the result is tagged 2.
                context.applicationContext.registerComponentCallbacks(callbacks)
                DisposeResult(context, 2, callbacks)
            }
            // Builds a session group over the input service, paired with a SelectorLambda of kind
            // 15 bound to the host view.
            7 -> InputSessionGroup(first as InputService, SelectorLambda(15, second as HostView))
            8 -> {
                val group = first as InputSessionGroup
                // Every change to the group happens while holding its lock: disposed is set first,
                // then each live session is released, then the vector is cleared.
                synchronized(group.lock) {
                    group.disposed = true
                    val sessions: ObjectVector = group.sessions
                    val size = sessions.size
                    if (size > 0) {
                        val content = sessions.content
                        var index = 0
                        do {
                            // Sessions are held through weak references, and entries whose
                            // referent was collected are skipped. The do-while only starts when
                            // size is above 0, so index 0 always exists.
                            val session = (content[index] as WeakReference<*>).get() as SessionRef?
                            if (session != null) {
                                val request = session.request
                                if (request != null) {
                                    // A pending request is disposed and then set to null, so the
                                    // same request is not disposed a second time.
                                    session.dispose(request)
                                    session.request = null
                                }
                            }
                        } while (++index < size)
                    }
                    group.sessions.clear()
                }
                (second as HostView).inputHost.job.cancel()
                Unit
            }
            9 -> {
                val clock = first as FrameClock
                val callback = second as FrameCallbackEntry
                // The callback is removed while holding the clock's lock.
                synchronized(clock.lock) {
                    clock.callbacks.remove(callback)
                }
                Unit
            }
            10 -> {
                ((first as FrameDispatcher).choreographer as Choreographer).removeFrameCallback(second as FrameCallbackEntry)
                Unit
            }
            11 -> {
                // A disposed composition ignores the call. Otherwise the content is stored in
                // lastContent before either path runs. On the first call the composition adds
                // itself as a lifecycle observer; on later calls the content is pushed immediately
                // only if the lifecycle is at least CREATED.
                val owners = argument as ViewOwners
                val content = second as Function2<*, *, *>
                val composition = first as OwnerComposition
                if (!composition.disposed) {
                    val lifecycle = owners.lifecycleOwner.lifecycle
                    composition.lastContent = content
                    if (composition.addedToLifecycle == null) {
                        composition.addedToLifecycle = lifecycle
                        lifecycle.addObserver(composition)
                    } else if (lifecycle.currentState >= Lifecycle.State.CREATED) {
                        composition.original.setContent(ComposableBlock(-2000640158, OwnerContentLambda(composition, content, 1), true))
                    }
                }
                Unit
            }
            12 -> {
                val value = argument as FieldValue
                // The new value is forwarded only when it differs from the captured one, so an
                // unchanged value never reaches the callback.
                if ((first as FieldValue) != value) {
                    (second as (Any?) -> Any?).invoke(value)
                }
                Unit
            }
            13 -> {
                val event = (argument as KeyInput).nativeEvent
                // The key counts as handled only when the field is in the Selection phase, the key
                // code is 4 and the event type is 1. In that case the selection is cleared and
                // true is returned.
                if ((first as FieldState).handleState() == HandlePhase.Selection && event.keyCode == 4 && ArrayBuilder.eventType(event) == 1) {
                    (second as FieldSelectionController).deselect(null)
                    handled = 1
                }
                handled != 0
            }
            14 -> {
                val event = (argument as KeyInput).nativeEvent
                val focusHandle = first as FocusHandle
                val device = event.device
                // D-pad keys from a physical device move focus or show the keyboard.
                if (device != null && (device.supportsSource(513)
                        && (!device.isVirtual && (ArrayBuilder.eventType(event) == 2 && event.source != 257)))) {
                    // Each of the four direction matches calls moveFocus, and handled reflects
                    // whether focus actually moved. Code 23 shows the keyboard if a controller
                    // exists, and counts as handled even when the controller is null.
                    if (KeyMatcher.matches(19, event)) {
                        handled = if ((focusHandle as FocusNavigator).moveFocus(5)) 1 else 0
                    } else if (KeyMatcher.matches(20, event)) {
                        handled = if ((focusHandle as FocusNavigator).moveFocus(6)) 1 else 0
                    } else if (KeyMatcher.matches(21, event)) {
                        handled = if ((focusHandle as FocusNavigator).moveFocus(3)) 1 else 0
                    } else if (KeyMatcher.matches(22, event)) {
                        handled = if ((focusHandle as FocusNavigator).moveFocus(4)) 1 else 0
                    } else if (KeyMatcher.matches(23, event)) {
                        val controller = (second as FieldState).keyboardController
                        if (controller != null) {
                            (controller as DelegatingKeyboardController).show()
                        }
                        handled = 1
                    }
                }
                handled != 0
            }
            // Nothing happens at invoke time; the branch only returns a DisposeResult tagged 3
            // built from the holder and the press event.
            15 -> DisposeResult(first as ValueHolder, 3, second as PressEvent)
            16 -> {
                // A regex replace callback that records the overall span of all matches. start
                // takes the first match's start while it is still -1, and end is overwritten with
                // each match's exclusive end. Example: matches 2..3 and 7..9 give start 2 and end
                // 10. Every match is replaced with an empty string.
                val match = argument as MatchResult
                val start = first as kotlin.jvm.internal.Ref.IntRef
                if (start.element == -1) {
                    start.element = match.range.first
                }
                (second as kotlin.jvm.internal.Ref.IntRef).element = match.range.last + 1
                ""
            }
            17 -> {
                val change = argument as PointerChange
                val observer = first as SelectionObserver
                val position = change.position
                val adjustment = second as AdjustmentMode
                val manager = observer.manager as FieldSelectionController
                // The selection is updated only when the manager is enabled, the text is not empty
                // and a layout result exists. Only then is the change consumed; otherwise other
                // handlers still see it.
                if (manager.isEnabled() && manager.currentValue().content.text.length != 0) {
                    val state = manager.state
                    if (state != null && state.layoutResult() != null) {
                        observer.updateSelection(manager.currentValue(), position, false, adjustment)
                        handled = 1
                    }
                }
                if (handled != 0) {
                    change.consume()
                }
                Unit
            }
            18 -> {
                val scope = argument as MenuScope
                val manager = first as FieldSelectionController
                val editable = manager.editable
                // Adds four menu items in the fixed order 1 to 4, each with an enabled flag and a
                // SelectionAction index from 0 to 3. Item 1 needs a non-collapsed selection and an
                // editable field; item 2 needs only a non-collapsed selection.
                val collapsed = TextRanges.isCollapsed(manager.currentValue().selection)
                val menuState = second as MenuState
                val canCut = !collapsed && editable.value as Boolean
                MenuScope.addItem(scope, MenuItemId(1), canCut, SelectionAction(menuState, manager, 0))
                MenuScope.addItem(scope, MenuItemId(2), !collapsed, SelectionAction(menuState, manager, 1))
                val canPaste: Boolean
                // Item 3 is enabled only when the field is editable, a clipboard exists and the
                // primary clip description has a text MIME type. A null description gives false.
                if (editable.value as Boolean) {
                    val clipboard = manager.clipboard
                    if (clipboard != null) {
                        val primaryClipDescription = (clipboard as AndroidClipboard).manager.primaryClipDescription
                        canPaste = primaryClipDescription?.hasMimeType("text/*") ?: false
                    } else {
                        canPaste = false
                    }
                } else {
                    canPaste = false
                }
                MenuScope.addItem(scope, MenuItemId(3), canPaste, SelectionAction(menuState, manager, 2))
                // Item 4 is disabled when the selection length equals the text length. Example:
                // text of length 5 with selection 0..5 gives length 5, so the item is disabled; a
                // selection of 1..3 gives length 2, so it is enabled.
                val canSelectAll = TextRanges.length(manager.currentValue().selection) != manager.currentValue().content.text.length
                MenuScope.addItem(scope, MenuItemId(4), canSelectAll, SelectionAction(menuState, manager, 3))
                Unit
            }
            19 -> {
                // Looks up the list item at the given index and passes it to the mapper; an index
                // outside the list throws.
                val index = (argument as Number).toInt()
                (first as ItemMapper).invoke((second as List<*>)[index])
            }
            20 -> {
                val index = (argument as Number).toInt()
                (first as LambdaDispatcher).invoke((second as List<*>)[index])
            }
            21 -> {
                // Places the item with the layer block from the node; kind 22 does the same with a
                // shape layer node.
                Placer.placeWithLayer(argument as Placer, first as MeasuredItem, (second as LayerNode).layerBlock)
                Unit
            }
            22 -> {
                Placer.placeWithLayer(argument as Placer, first as MeasuredItem, (second as ShapeLayerNode).layerBlock)
                Unit
            }
            23 -> {
                (first as LooperDispatcher).handler.removeCallbacks(second as ResumeTask)
                Unit
            }
            24 -> {
                val scope = argument as LayerScope
                // Scales the layer by the animation fraction and sets the transform origin to x
                // 0.5 and y (labelWidth + height) / height. The branch is skipped when either
                // value is NaN or the height is 0, which keeps the division valid. Example:
                // labelWidth 20 and height 40 give origin y 1.5.
                val labelWidth = ((first as LabelState).layout.width as FloatState).floatValue()
                val height = PackedSize.height(scope.size)
                if (!labelWidth.isNaN() && !height.isNaN() && height != 0.0f) {
                    val fraction = ((second as AnimatedFloat).currentValue() as Number).toFloat()
                    scope.setScaleX(LabelScaling.scaleX(scope, fraction))
                    scope.setScaleY(LabelScaling.scaleY(scope, fraction))
                    scope.setTransformOrigin(GraphicsFunctions.transformOrigin(0.5f, (labelWidth + height) / height))
                }
                Unit
            }
            25 -> {
                val config = argument as PropertyConfig
                // Sets traversal index 1 and the captured content description, and adds an onClick
                // action with no label that wraps the captured function in a ClickLambda of kind
                // 2.
                Properties.traversalIndex.setValue(config, 1.0f)
                PropertySetters.setContentDescription(config, first as String)
                val action = ClickLambda(second as () -> Unit, 2)
                config.set(Actions.onClick, ActionItem(null, action))
                Unit
            }
            26 -> {
                val scope = argument as DrawingScope
                val size = ((first as SizeSource).get() as PackedSize).packed
                val width = PackedSize.width(size)
                // A label width of zero or less skips the cut and only draws the content.
                if (width > 0.0f) {
                    val padding = scope.toPx(LabelDefaults.cutoutPadding)
                    val canvasScope = scope.canvasScope
                    // start is the padding start in pixels minus the cutout padding, and right is
                    // start plus width plus padding on both sides. Example in LTR: padding start
                    // 16, padding 4 and width 50 give start 12, left 12 and right 12 + 50 + 8 =
                    // 70.
                    val start = scope.toPx((second as PaddingSource).start(scope.layoutDirection)) - padding
                    val two = 2f
                    var right = padding * two + (width + start)
                    // In RTL the band is mirrored against the canvas width. With canvas width 200
                    // and the numbers above, left is 200 - 70 = 130 and right is 200 - 12 = 188. A
                    // negative start is clamped to 0 in both directions.
                    val left = if (scope.layoutDirection == Direction.Rtl) {
                        PackedSize.width(canvasScope.size()) - right
                    } else {
                        if (start < 0.0f) 0.0f else start
                    }
                    if (scope.layoutDirection == Direction.Rtl) {
                        right = PackedSize.width(canvasScope.size()) - (if (!(start < 0.0f)) start else 0.0f)
                    }
                    val height = PackedSize.height(size)
                    // The band is centered on y 0, extending half the label height above and
                    // below, so it straddles the top edge of the canvas.
                    val top = -height / two
                    val bottom = height / two
                    val target = canvasScope.drawTarget
                    val previousSize = target.size()
                    // The save is paired with the DrawRestore call in finally, which runs even if
                    // drawContent throws.
                    target.canvas().save()
                    try {
                        // Cut the outline where the label sits, then draw the content.
                        ((target.transform as TransformScope).target as DrawTarget).canvas().clipRect(left, top, right, bottom, 0)
                        scope.drawContent()
                    } finally {
                        DrawRestore.restore(target, previousSize)
                    }
                } else {
                    scope.drawContent()
                }
                Unit
            }
            27 -> {
                val insets = argument as InsetsValue
                val consumer = first as InsetsConsumer
                val previous = second as InsetsValue
                val combined = CombinedInsets(previous, insets)
                // Publishes the captured previous insets combined with the new ones as the
                // consumer's state value.
                consumer.state.value = combined
                Unit
            }
            28 -> {
                val scope = argument as Placer
                val placeables = first as ArrayList<*>
                // The first placeable goes at the origin through placeRelative, and the second
                // directly below it at the first one's height. The handle is centered on the
                // boundary between them: with a first height of 100 and a handle height of 20, the
                // handle sits at y 90.
                Placer.placeRelative(scope, placeables[0] as MeasuredItem, 0, 0)
                scope.place(placeables[1] as MeasuredItem, 0, (placeables[0] as MeasuredItem).height, 0.0f)
                val handle = second as MeasuredItem
                scope.place(handle, 0, (placeables[0] as MeasuredItem).height - handle.height / 2, 0.0f)
                Unit
            }
            else -> {
                // The default kind draws the captured outline using the color read from the
                // holder.
                GraphicsFunctions.drawOutline(argument as PaintScope, first as ShapeOutline, ((second as ColorHolder).color.get() as ColorBox).value)
                Unit
            }
        }
    }
}
