/*
 * Implements many unrelated one-argument callbacks in one class, where the caseId fixed at
 * construction picks the branch of invoke that runs and fixes how the two captured values and the
 * argument are cast. The branches cover drawing and placement, size animation specs for content
 * transitions, font resolution and caching, registration of animations and transitions that return
 * disposers, lock-guarded removal of frame and coroutine waiters, recomposer shutdown, routing of
 * drag and scroll deltas, interop touch handling, window insets listener setup and lazy grid line
 * building. Each branch casts its inputs unchecked, so a caseId paired with captures of the wrong
 * types fails with a ClassCastException only when invoked. Some branches return Unit and act
 * through side effects; the others return a disposer, an animation spec, a typeface result or a
 * list.
 */
package app.ui.callbacks

import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import arrays.ArrayUtils
import cache.LruMap
import collection.TrackedSet
import compat.ViewInsetsCompat
import compat.ViewInsetsSupport
import content.ContentTransform
import content.ContentTransitionScope
import content.SizeTransformSpec
import content.ZIndexItem
import coroutines.Launcher
import coroutines.PendingContinuation
import draw.CacheScope
import drawing.DrawOps
import errors.Throwables
import events.EventTarget
import flows.RequestCache
import fonts.AsyncFontLoader
import fonts.AsyncResult
import fonts.CachedTypeface
import fonts.DefaultFamily
import fonts.FontCacheKey
import fonts.FontEntry
import fonts.FontListFamily
import fonts.FontResolver
import fonts.ImmutableResult
import fonts.NamedFamily
import fonts.TypefaceRequest
import fonts.TypefaceResult
import fonts.Weight
import foundation.CaptureLambda
import foundation.DisposeLambda
import foundation.IndexedLambda
import foundation.TouchDispatchState
import geometry.OffsetMath
import gestures.DragDefaults
import gestures.DragDelta
import gestures.DragEvent
import gestures.DragGestureNode
import gestures.DragOrientation
import gestures.DragStopped
import gestures.DraggableConfig
import gestures.PendingScroll
import gestures.ScrollLogic
import gestures.ScrollLogicHolder
import graphics.GraphicsPath
import graphics.OutlineShape
import graphics.PaintBrush
import graphics.PathOutline
import holders.NodeHolder
import input.Preconditions
import input.VelocityTracking
import insets.WindowInsetsHolder
import interaction.InteractionEmitter
import interaction.InteractionEvent
import java.lang.reflect.Field
import java.util.ArrayList
import java.util.concurrent.CancellationException
import launching.AsyncLoadBlock
import layout.MeasuredPlaceable
import layout.PlacementScope
import lazygrid.GridSpanLayout
import lazygrid.ItemSpan
import material.BorderStyle
import material.DeltaCallback
import material.DeltaConsumer
import motion.TransitionLaunchBlock
import nodes.LayoutDrawScope
import nodes.LocalValues
import overscroll.VelocityPacking
import platform.Locals
import platform.ViewConfig
import pointer.InteropFilter
import pointer.PointerChange
import runtime.FloatState
import runtime.FrameAwaiter
import runtime.FrameClock
import runtime.ReadTracker
import runtime.RecomposeLoop
import runtime.RunState
import runtime.ValueState
import scopes.EffectCoroutineScope
import store.PermanentMap
import synthesis.FontSynthesizer
import transition.AnimationHost
import transition.AnimationSpecs
import transition.DeferredTransitionAnimation
import transition.EmptyDisposable
import transition.HostedAnimation
import transition.SizeAnimationSpec
import transition.StateTransition
import transition.TransitionAnimation
import transition.TransitionSegment
import typeface.TypefaceFactory
import units.PackedConstraints
import units.PackedSize
import units.VelocityValue
import velocity.AxisTracker
import velocity.PointerVelocityTracker
import velocity.VelocitySample
import waiting.WaiterRegistry
import kotlin.jvm.internal.Lambda

/**
 * One-argument function whose behaviour is selected by [caseId];
 * [capture1] and [capture2] are the values captured for that case.
 */
class DispatchLambda(
    @JvmField val capture1: Any?,
    @JvmField val caseId: Int,
    @JvmField val capture2: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * invoke switches on caseId; any id outside 0 to 23 reaches the last branch, so an unknown id
     * is not rejected but reads p1 as a grid line number.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> run {
            val scope = p1 as CacheScope
            // The outline is built here from the scope's size and layout direction, before the
            // draw callback is registered, so the lambda below receives a prebuilt outline
            // together with the border style.
            val outline = (capture1 as OutlineShape).createOutline(scope.params.size(), scope.params.getLayoutDirection(), scope)
            val style = capture2 as BorderStyle
            val drawLambda = CaptureLambda(outline, 29, style)
            scope.onDraw(IndexedLambda(20, drawLambda))
        }
        // The child is placed at the origin, and the z-index is read from the captured item each
        // time this runs rather than once at construction.
        1 -> run { (p1 as PlacementScope).place(capture1 as MeasuredPlaceable, 0, 0, (capture2 as ZIndexItem).zIndex.floatValue()); Unit }
        2 -> run {
            val segment = p1 as TransitionSegment; val sizeMap = (capture1 as ContentTransitionScope).targetSizes
            // Sizes are looked up by the segment's initial and target states; a state with no
            // recorded size falls back to packed value 0L.
            val initialSize = sizeMap.get(segment.initialState()) as ValueState?
            val l2 = if (initialSize != null) (initialSize.getValue() as PackedSize).packedValue else 0L
            val targetSize = sizeMap.get(segment.targetState()) as ValueState?
            val l1 = if (targetSize != null) (targetSize.getValue() as PackedSize).packedValue else 0L
            // If there is no size transform, it has no sizeAnimation, or that function returns
            // null, a default spring spec is returned, so this branch never yields null.
            val fn = (capture2 as ContentTransform).sizeTransform.getValue() as SizeTransformSpec?
            (fn?.sizeAnimation?.invoke(PackedSize(l2), PackedSize(l1)) as SizeAnimationSpec?) ?: AnimationSpecs.spring(0.0f, 0.0f, null, 7)
        }
        3 -> run {
            // p1 is used only as the completion callback handed to the async loader.
            val onAsyncCompletion = p1 as Function1<Any?, Any?>
            val resolver = capture1 as FontResolver
            val adapter = resolver.adapter
            val request = capture2 as TypefaceRequest
            val loader = resolver.loader
            val createDefault = resolver.createDefault
            val family = request.family
            var result: Any?
            if (family !is FontListFamily) {
                result = null
            } else {
                var fonts: List<*> = family.fonts
                val weight = request.weight
                val style = request.style
                var list = ArrayList<Any?>(fonts.size)
                // First pass keeps only fonts that match both the requested weight and the
                // requested style.
                for (o5 in fonts) if ((o5 as FontEntry).weight == weight && o5.style == style) list.add(o5)
                if (list.isEmpty()) {
                    val sameStyle = ArrayList<Any?>(fonts.size)
                    for (o5 in fonts) {
                        o5 as FontEntry
                        if (o5.style == style) sameStyle.add(o5)
                    }
                    // With no exact match, the search narrows to fonts of the same style when
                    // there are any; otherwise all fonts stay, so a font with the exact weight but
                    // another style can still be found.
                    if (!sameStyle.isEmpty()) fonts = sameStyle
                    // The requested weight falls into one of three bands: below Normal, above
                    // Medium, or between them inclusive. Each band prefers a different neighbour.
                    val belowNormal = weight.compare(Weight.Normal)
                    val target = weight.value
                    // pick the closest available weight: an exact match wins, otherwise the nearest lighter or heavier one
                    if (belowNormal < 0) {
                        // Each search loop keeps the heaviest weight under the target in lower and
                        // the lightest one over it in higher. Here lower wins and higher is used
                        // only when nothing lighter exists. Example: a target value of 300 with
                        // fonts at 200, 250 and 600 ends with lower 250, which is chosen.
                        var lower: Weight? = null
                        var higher: Weight? = null
                        for (x in fonts) {
                            val candidate = (x as FontEntry).weight
                            val value = candidate.value
                            if (value < target) {
                                if (lower == null || value > lower.value) lower = candidate
                            } else {
                                // On an exact value both variables point to it and the loop stops,
                                // so whichever neighbour the branch prefers, the exact weight is
                                // used.
                                if (value <= target) { lower = candidate; higher = lower; break }
                                if (higher == null || value < higher.value) higher = candidate
                            }
                        }
                        if (lower == null) lower = higher
                        list = ArrayList(fonts.size)
                        for (o5 in fonts) if ((o5 as FontEntry).weight == lower) list.add(o5)
                    } else {
                        val medium = Weight.Medium
                        // Heavier than Medium: the same search is used, but the heavier neighbour
                        // wins and lower is kept only when no heavier weight exists.
                        if (weight.compare(medium) > 0) {
                            var lower: Weight? = null
                            var higher: Weight? = null
                            for (x in fonts) {
                                val candidate = (x as FontEntry).weight
                                val value = candidate.value
                                if (value < target) {
                                    if (lower == null || value > lower.value) lower = candidate
                                } else {
                                    if (value <= target) { lower = candidate; higher = lower; break }
                                    if (higher == null || value < higher.value) higher = candidate
                                }
                            }
                            if (higher != null) lower = higher
                            list = ArrayList(fonts.size)
                            for (o5 in fonts) if ((o5 as FontEntry).weight == lower) list.add(o5)
                        } else {
                            // Between Normal and Medium, the first search looks only at fonts at
                            // or below Medium and prefers the heavier neighbour among them.
                            var lower: Weight? = null
                            var higher: Weight? = null
                            for (x in fonts) {
                                val candidate = (x as FontEntry).weight
                                if (candidate.value <= medium.value) {
                                    val value = candidate.value
                                    if (value < target) {
                                        if (lower == null || value > lower.value) lower = candidate
                                    } else {
                                        if (value <= target) { lower = candidate; higher = lower; break }
                                        if (higher == null || value < higher.value) higher = candidate
                                    }
                                }
                            }
                            if (higher != null) lower = higher
                            list = ArrayList(fonts.size)
                            for (o5 in fonts) if ((o5 as FontEntry).weight == lower) list.add(o5)
                            // If nothing at or below Medium matched, a second search over fonts at
                            // or above Medium runs, again preferring the heavier neighbour.
                            if (list.isEmpty()) {
                                val threshold = Weight.Medium
                                var nearestLower: Weight? = null
                                var nearestHigher: Weight? = null
                                for (x in fonts) {
                                    val candidate = (x as FontEntry).weight
                                    if (threshold == null || candidate.value >= threshold.value) {
                                        val value = candidate.value
                                        if (value < target) {
                                            if (nearestLower == null || value > nearestLower.value) nearestLower = candidate
                                        } else {
                                            if (value <= target) { nearestLower = candidate; nearestHigher = nearestLower; break }
                                            if (nearestHigher == null || value < nearestHigher.value) nearestHigher = candidate
                                        }
                                    }
                                }
                                if (nearestHigher != null) nearestLower = nearestHigher
                                list = ArrayList(fonts.size)
                                for (o5 in fonts) if ((o5 as FontEntry).weight == nearestLower) list.add(o5)
                            }
                        }
                    }
                }
                val cache = adapter.cache
                val pair: Pair<Any?, Any?>
                // The list is empty when no font has the chosen weight, for example when the
                // family has no fonts; the request then goes to createDefault.
                if (list.size > 0) {
                    // Only the first font with the chosen weight is used; any other fonts of that
                    // weight are ignored.
                    val font = list[0] as FontEntry
                    val lock = cache.lock as TypefaceFactory
                    var typeface: Any?
                    val cached = synchronized(lock) {
                        val key = FontCacheKey(font)
                        var entry = (cache.resultCache as LruMap).get(key) as CachedTypeface?
                        if (entry == null) entry = (cache.permanentCache as PermanentMap).get(key) as CachedTypeface?
                        entry
                    }
                    if (cached != null) {
                        typeface = cached.typeface
                    } else {
                        // A loader failure is rethrown as IllegalStateException naming the font,
                        // with the original exception as its cause.
                        typeface = try {
                            loader.loadBlocking(font)
                        } catch (e: Exception) {
                            throw IllegalStateException("Unable to load font " + font, e)
                        }
                        val key = FontCacheKey(font)
                        synchronized(cache.lock as TypefaceFactory) {
                            // A null load is stored as CachedTypeface(null) in the permanent
                            // cache, so later requests find it without reloading and then fail at
                            // the null check below. Non-null typefaces go into the LRU cache.
                            if (typeface == null) (cache.permanentCache as PermanentMap).put(key, CachedTypeface(null))
                            else (cache.resultCache as LruMap).put(key, CachedTypeface(typeface))
                        }
                    }
                    if (typeface == null) throw IllegalStateException("Unable to load font " + font)
                    // Synthesis receives the requested weight and style, which can differ from
                    // those of the chosen font.
                    pair = Pair(null, FontSynthesizer.synthesize(request.synthesis, typeface, font, request.weight, request.style))
                } else {
                    pair = Pair(null, createDefault.invoke(request))
                }
                val fontsToLoad = pair.first as List<*>?
                val initial = pair.second
                if (fontsToLoad == null) {
                    result = ImmutableResult(initial, true)
                } else {
                    // For a pending font list, an AsyncFontLoader takes the fonts, the initial
                    // value, the cache, the loader and the completion callback. It is launched on
                    // the adapter's scope, and the caller gets an AsyncResult wrapping it.
                    val asyncLoader = AsyncFontLoader(fontsToLoad, initial, request, adapter.cache, onAsyncCompletion, loader)
                    Launcher.launch(adapter.scope, null, AsyncLoadBlock(asyncLoader, null, 8), 1)
                    result = AsyncResult(asyncLoader)
                }
            }
            if (result == null) {
                // fall back to the platform's default or named typeface
                val platformResolver = (capture1 as FontResolver).platformResolver
                val fallbackRequest = capture2 as TypefaceRequest
                val resolverState = platformResolver.state
                val fallbackFamily = fallbackRequest.family
                val fallbackStyle = fallbackRequest.style
                val fallbackWeight = fallbackRequest.weight
                // A null family or DefaultFamily uses the factory default with the requested
                // weight and style, and a NamedFamily uses its family name. Any other family type
                // ends in the "Could not load font" exception.
                val immutable: ImmutableResult?
                if (fallbackFamily == null || fallbackFamily is DefaultFamily) {
                    val typeface: Typeface = TypefaceFactory.create(null, fallbackWeight, fallbackStyle)
                    immutable = ImmutableResult(typeface, true)
                } else if (fallbackFamily !is NamedFamily) {
                    immutable = null
                } else {
                    val typeface: Typeface = TypefaceFactory.create(fallbackFamily.familyName, fallbackWeight, fallbackStyle)
                    immutable = ImmutableResult(typeface, true)
                }
                if (immutable == null) throw IllegalStateException("Could not load font")
                result = immutable
            }
            result
        }
        4 -> run {
            val typefaceResult = p1 as TypefaceResult
            val requestCache = capture1 as RequestCache
            val lock = requestCache.lock as TypefaceFactory
            val request = capture2 as TypefaceRequest
            // A cacheable result is stored under its request, and a non-cacheable one removes any
            // earlier entry. Both happen under the cache lock, so a concurrent lookup sees either
            // the old state or the new one.
            synchronized(lock) { if (typefaceResult.isCacheable()) (requestCache.results as LruMap).put(request, typefaceResult) else (requestCache.results as LruMap).remove(request) }
            Unit
        }
        5 -> run {
            // The animation is registered and the host is marked running before the disposer,
            // built from the host and this animation, is returned.
            val host = capture1 as AnimationHost
            val animation = capture2 as HostedAnimation
            host.animations.add(animation)
            host.isRunning.setValue(true)
            DisposeLambda(host, 6, animation)
        }
        // The transition block is launched on the effect scope, and EmptyDisposable is returned,
        // so this branch gives its caller nothing to undo.
        6 -> run { Launcher.launch(capture1 as EffectCoroutineScope, null, TransitionLaunchBlock(capture2 as StateTransition, null), 1); EmptyDisposable() }
        // Cases 7 and 9 add the child or animation to the parent's list before returning a
        // disposer; case 8 adds nothing and only builds the disposer.
        7 -> run { val parent = capture1 as StateTransition; val child = capture2 as StateTransition; parent.childTransitions.add(child); DisposeLambda(parent, 7, child) }
        8 -> run { val parent = capture1 as StateTransition; val deferred = capture2 as DeferredTransitionAnimation; DisposeLambda(parent, 8, deferred) }
        9 -> run { val parent = capture1 as StateTransition; val animation = capture2 as TransitionAnimation; parent.animations.add(animation); DisposeLambda(parent, 9, animation) }
        10 -> run {
            val clock = capture1 as FrameClock
            val lock = clock.lock
            val awaiter = capture2 as FrameAwaiter
            // The hasAwaiters flag is set to 0 inside the same lock as the removal, and only once
            // the awaiter list is empty.
            synchronized(lock) { clock.awaiters.remove(awaiter); if (clock.awaiters.isEmpty()) clock.hasAwaiters.set(0) }
            Unit
        }
        // The waiter is removed under the registry lock; removing a waiter that is no longer in
        // the list leaves the list unchanged.
        11 -> run { val registry = capture1 as WaiterRegistry; val waiter = capture2 as PendingContinuation; synchronized(registry.lock) { (registry.waiters as ArrayList<Any?>).remove(waiter) }; Unit }
        12 -> run {
            // p1 is the cause the loop ended with, and capture2 is the close cause captured when
            // this callback was built.
            val cause = p1 as Throwable?
            val loop = capture1 as RecomposeLoop
            val closeCause = capture2 as Throwable?
            synchronized(loop.stateLock) {
                // With a close cause present, p1 is attached to it as suppressed unless p1 is null
                // or a CancellationException. Without a close cause, closeCause becomes null
                // whatever p1 is. The cause and the ShutDown state are written together under
                // stateLock.
                val combined = if (closeCause != null) closeCause.also { if (cause != null && cause !is CancellationException) Throwables.addSuppressed(it, cause) } else null
                loop.closeCause = combined
                loop.runState.update(null, RunState.ShutDown)
            }
            Unit
        }
        // The read of p1 is recorded with the tracker and is also added to the optional set when
        // one was captured.
        13 -> run { (capture1 as ReadTracker).recordRead(p1); (capture2 as TrackedSet?)?.add(p1); Unit }
        // Cases 14 and 15 draw the content first so the path is painted on top of it; 14 takes its
        // path from a PathOutline, while 15 receives the path directly.
        14 -> run { val scope = p1 as LayoutDrawScope; scope.drawContent(); DrawOps.drawPath(scope, (capture1 as PathOutline).path, capture2 as PaintBrush, 0.0f, null, 60); Unit }
        15 -> run { val scope = p1 as LayoutDrawScope; scope.drawContent(); DrawOps.drawPath(scope, capture1 as GraphicsPath, capture2 as PaintBrush, 0.0f, null, 60); Unit }
        16 -> run { (capture1 as InteractionEmitter).tryEmit(capture2 as InteractionEvent); Unit }
        // The node is read from the holder on every call, so replacing the holder's node redirects
        // later events.
        17 -> run { ((capture1 as NodeHolder).node as EventTarget).sendEvent(capture2 as DragEvent); Unit }
        18 -> run {
            val change = p1 as PointerChange
            val tracker = capture1 as PointerVelocityTracker
            val yTracker = tracker.yTracker
            val xTracker = tracker.xTracker
            // The final change is added before velocity is computed, so the last movement counts
            // toward the fling.
            VelocityTracking.addPointerInputChange(tracker, change)
            val node = capture2 as DragGestureNode
            // The maximum fling velocity from the view configuration is applied to both axes.
            val maxVelocity = (LocalValues.currentValueOf(node, Locals.viewConfiguration) as ViewConfig).maximumFlingVelocity()
            val maximum = VelocityPacking.pack(maxVelocity, maxVelocity)
            // A maximum that is zero, negative or NaN fails this check and throws before any
            // velocity is computed.
            if (!(VelocityValue.getX(maximum) > 0.0f) || !(VelocityValue.getY(maximum) > 0.0f)) {
                Preconditions.throwIllegalArgument("maximumVelocity should be a positive value. You specified=" + VelocityValue.asString(maximum))
            }
            val velocity = VelocityPacking.pack(xTracker.velocity(VelocityValue.getX(maximum)), yTracker.velocity(VelocityValue.getY(maximum)))
            val xSamples = xTracker.samples as Array<VelocitySample?>
            // The sample arrays of both axis trackers are nulled and their indexes reset, together
            // with lastMoveTime, so the next drag starts without samples from this one.
            ArrayUtils.fill(0, xSamples.size, null, xSamples)
            xTracker.index = 0
            val ySamples = yTracker.samples as Array<VelocitySample?>
            ArrayUtils.fill(0, ySamples.size, null, ySamples)
            yTracker.index = 0
            tracker.lastMoveTime = 0L
            val channel = node.channel
            if (channel != null) {
                val origin = DragDefaults.origin
                // NaN velocity components are replaced with 0 before sending. When the channel is
                // null nothing is sent, but the tracker has already been reset.
                val sent = VelocityPacking.pack(
                    if (java.lang.Float.isNaN(VelocityValue.getX(velocity))) 0.0f else VelocityValue.getX(velocity),
                    if (!java.lang.Float.isNaN(VelocityValue.getY(velocity))) VelocityValue.getY(velocity) else 0.0f,
                )
                channel.trySend(DragStopped(sent))
            }
            Unit
        }
        19 -> run {
            val dragDelta = p1 as DragDelta
            val callback = capture1 as DeltaCallback
            val config = capture2 as DraggableConfig
            val raw = dragDelta.delta
            // Example: with reverseDirection set, a raw delta of (3, -8) becomes (-3, 8), and a
            // vertical orientation passes on 8.
            val directed = OffsetMath.times(if (config.reverseDirection) -1.0f else 1.0f, raw)
            val orientation = config.orientation
            val origin = DragDefaults.origin
            val delta = if (orientation == DragOrientation.Vertical) OffsetMath.getY(directed) else OffsetMath.getX(directed)
            // Kind 0 forwards the delta to the consumer. Any other kind writes the scaled delta
            // into the handler controller's position and resets its pendingDelta to 0.
            when (callback.kind) {
                0 -> (callback.target as DeltaConsumer).onDelta(delta)
                else -> {
                    val controller = callback.target as DragController
                    val handler = controller.handler as DragHandler
                    val scaled = controller.scaleDelta(delta)
                    val owner = handler.controller
                    (owner.position as FloatState).setFloat(scaled)
                    (owner.pendingDelta as FloatState).setFloat(0.0f)
                }
            }
            Unit
        }
        20 -> run {
            val dragDelta = p1 as DragDelta
            val holder = capture1 as ScrollLogicHolder
            val target = capture2 as ScrollLogic
            val raw = dragDelta.delta
            val delta = if (target.orientation == DragOrientation.Horizontal) OffsetMath.copy(raw, 0.0f, 1) else OffsetMath.copy(raw, 0.0f, 2)
            val logic = holder.logic
            // nestedScrollSource is set before either path because the overscroll call passes it
            // along.
            logic.nestedScrollSource = 1
            val overscroll = logic.overscroll
            // Overscroll handles the delta only when the scrollable state can move in at least one
            // direction; otherwise the delta is dispatched directly.
            if (overscroll != null && (logic.scrollableState.canScrollForward() || logic.scrollableState.canScrollBackward())) {
                overscroll.applyToScroll(delta, logic.nestedScrollSource, logic.performScroll)
            } else {
                ScrollLogic.dispatchScroll(logic, logic.scrollScope, delta, 1)
            }
            Unit
        }
        // pendingDelta is read and zeroed before the callback runs, so any delta added during the
        // callback is kept for the next run. Example: an accumulated 12.5 is passed on and the
        // field becomes 0.
        21 -> run { val pending = capture1 as PendingScroll; val delta = pending.pendingDelta; pending.pendingDelta = 0.0f; (capture2 as Function1<Any?, Any?>).invoke(delta); Unit }
        22 -> run {
            val event = p1 as MotionEvent
            val filter = capture2 as InteropFilter
            // actionMasked 0 is ACTION_DOWN; only the down event's return value sets the dispatch
            // mode, 2 when handled and 3 otherwise, while later events call the handler and ignore
            // its result.
            if (event.actionMasked == 0) {
                val state = capture1 as TouchDispatchState
                state.dispatchMode = if (!(filter.onTouchEvent.invoke(event) as Boolean)) 3 else 2
            } else {
                filter.onTouchEvent.invoke(event)
            }
            Unit
        }
        23 -> run {
            val holder = capture1 as WindowInsetsHolder; val view = capture2 as View
            val listener = holder.insetsListener
            // register the insets listener only for the first user
            if (holder.accessCount == 0) {
                val insetsField: Field = ViewInsetsCompat.insetsField
                // The same listener is installed as the insets listener, the attach-state listener
                // and the insets animation callback.
                ViewInsetsSupport.setOnApplyWindowInsetsListener(view, listener)
                // Insets are requested right away only when the view is attached; for a detached
                // view no request is made here, but the attach-state listener is still added.
                if (view.isAttachedToWindow) {
                    view.requestApplyInsets()
                }
                view.addOnAttachStateChangeListener(listener)
                ViewInsetsCompat.setWindowInsetsAnimationCallback(view, listener)
            }
            // accessCount counts every caller, the first included, and the returned disposer is
            // built from the holder and the view.
            holder.accessCount++
            DisposeLambda(holder, 10, view)
        }
        else -> run {
            // Example: for a line with firstItemIndex 10 and spans 1, 2, 1, the pairs hold items
            // 10, 11 and 12 with constraints for slots starting at 0, 1 and 3, with the same
            // widths as the spans.
            val intValue = (p1 as Number).toInt()
            val line = (capture1 as GridSpanLayout).getLineConfiguration(intValue)
            var index = line.firstItemIndex
            val spans = line.spans
            val list = ArrayList<Any?>(spans.size)
            val tracker = capture2 as AxisTracker
            var startSlot = 0
            for (i in 0 until spans.size) {
                val span = (spans[i] as ItemSpan).packedSpan.toInt()
                val itemIndex: Int = index
                val constraints = tracker.constraintsFor(startSlot, span)
                list.add(Pair(itemIndex, PackedConstraints(constraints)))
                index++
                startSlot += span
            }
            list
        }
    }
}
