/*
 * Splits one touch stream on the pet into three gestures that share the fields below across calls.
 * ACTION_DOWN records where the finger started and how far it sits from the pet's window origin,
 * and it posts the long-press task. ACTION_MOVE turns the gesture into a drag once the finger
 * passes touch slop, and after that it moves the pet. ACTION_UP or ACTION_CANCEL cancels the
 * pending task, then settles a drag or handles a tap. The pressHandled flag carries the long-press
 * result over to the lift.
 */
package app.overlay

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import com.teldalix.screenpals.overlay.OverlayService

import app.model.DoingState
import app.model.GoingState
import app.model.PetPhrases
import app.model.Trigger

import java.util.Locale

/**
 * Tap-to-interact vs drag-to-move on the pet.
 *   - down + not moved past touch-slop  ⇒ short press: pet the pet (a happy reaction bubble) (or
 *     tap to dismiss an open panel).
 *   - down + held ~550 ms, finger never moved ⇒ [longPressTask] opens the menu panel in place.
 *   - down + moved past slop ⇒ drag: the pet follows the finger, clamped to the stage. On release it
 *     sits down (or idles and waits to tuck to an edge), and its relative position is saved under the
 *     config's position key when edge tucking is on.
 */
class PalTouchListener(@JvmField val service: OverlayService) : View.OnTouchListener {
    /**
     * Where the finger first went down, in screen coordinates. Moves are measured from here to
     * test against touch slop.
     */
    @JvmField var downRawX = 0f
    @JvmField var downRawY = 0f
    /**
     * Distance from the pet's window origin to the finger at down. Subtracting it while dragging
     * keeps the grab point under the finger, so the pet does not jump.
     */
    @JvmField var offsetX = 0f
    @JvmField var offsetY = 0f
    @JvmField var dragging = false
    @JvmField var pressHandled = false  // set when a long-press opens the menu, so lift/tap won't toggle it
    /**
     * The platform's slop distance, already scaled for screen density, read once when the listener
     * is built.
     */
    @JvmField val touchSlop = ViewConfiguration.get(service.ui).scaledTouchSlop

    // Fires ~550 ms after down unless the finger moved or lifted (the task is cancelled then).
    @JvmField val longPressTask = Runnable {
        // This is set before the menu is built, so the following MOVE cannot start a drag and the
        // lift is not handled as a tap.
        pressHandled = true
        service.buildMenu()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val service = service
        val handler = service.mainHandler
        // With no session, false is returned on ACTION_DOWN, so the view receives no more events
        // from that gesture.
        val pal = service.session ?: return false
        val now = SystemClock.uptimeMillis()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                offsetX = event.rawX - service.palLp.x
                offsetY = event.rawY - service.palLp.y
                dragging = false
                pressHandled = false
                // A move that stays inside slop does not cancel this, so a slightly wobbly hold
                // still opens the menu.
                handler.postDelayed(longPressTask, 550L)
            }
            MotionEvent.ACTION_MOVE -> {
                // Uses straight-line distance. For example, a move of 6 px across and 8 px down is
                // 10 px, which starts a drag when the slop is 8.
                if (!dragging && !pressHandled &&
                    Math.hypot((event.rawX - downRawX).toDouble(), (event.rawY - downRawY).toDouble()).toFloat() > touchSlop
                ) {
                    // Moved past the slop: it's a drag, so the long press no longer applies.
                    dragging = true
                    handler.removeCallbacks(longPressTask)
                    service.removeMenuPanel()
                    pal.pendingTarget = null
                    // The pet stays locked for the whole drag and is released on lift. A locked
                    // pet ignores taps.
                    pal.locked = true
                    pal.savedY = null
                    // An alarm state, or a GoingState that has a follow-up state, is left as it
                    // is. Otherwise the pet turns happy with no end time until the lift replaces
                    // it.
                    if (pal.state.kind != Trigger.ALARM) {
                        val doing = pal.state as? GoingState
                        if (doing?.thenState == null) {
                            pal.state = DoingState(pal.resolveAction("happy"), Long.MAX_VALUE, Trigger.USER)
                            pal.showBubble(pal.pickRandomLine(PetPhrases.balloonLines), now)
                        }
                    }
                }
                if (dragging) {
                    val newX = event.rawX - offsetX
                    val newY = event.rawY - offsetY
                    val stage = service.stage
                    val oldX = pal.posX
                    // The 1 px dead band stops tiny jitter from flipping the pet. For example,
                    // moving from x=200 to x=200.5 keeps its facing.
                    if (newX < oldX - 1) {
                        pal.facingLeft = true
                    } else if (newX > oldX + 1) {
                        pal.facingLeft = false
                    }
                    // coerceIn needs freeWidth ≥ 0 and freeHeight ≥ top, or it throws.
                    pal.posX = newX.coerceIn(0f, stage.freeWidth)
                    pal.posY = newY.coerceIn(stage.top.toFloat(), stage.freeHeight)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(longPressTask)
                if (dragging) {
                    val random = pal.random
                    pal.locked = false
                    if (pal.state.kind != Trigger.ALARM) {
                        val doing = pal.state as? GoingState
                        if (doing?.thenState == null) {
                            val palConfig = pal.context
                            // With home set, the drop spot becomes the pending target, which
                            // expires 90–150 s from now. The pet sits for 10–18 s. nextLong leaves
                            // out the upper bound.
                            if (palConfig.home) {
                                pal.pendingTarget = Pair(pal.posX, pal.posY)
                                pal.pendingUntil = random.nextLong(90000L, 150000L) + now
                                pal.state = DoingState(pal.resolveAction("sit"), random.nextLong(10000L, 18000L) + now, Trigger.FREE)
                                pal.lastAct = "sit"
                                pal.showBubble(pal.pickRandomLine(PetPhrases.sitLines), now)
                            } else {
                                pal.state = DoingState(pal.resolveAction("idle"), now + 2500, Trigger.USER)
                            }
                        }
                    }
                    // Remember where the pal was dropped, as fractions of the stage.
                    val config = service.config
                    // The position is saved only when edge tucking is on and the config supplies a
                    // key.
                    val positionKey = if (config.tuckToEdge) config.positionKey else null
                    if (positionKey != null) {
                        val current = service.session
                        if (current != null) {
                            // For example, freeWidth 1000 and posX 250 give 0.25. A zero width
                            // falls back to the middle.
                            val fx = if (service.stage.freeWidth > 0f) current.posX / service.stage.freeWidth else 0.5f
                            val maxY = service.stage.freeHeight
                            val stage = service.stage
                            val minY = stage.top.toFloat()
                            // For example, top 100, freeHeight 900 and posY 500 give (500−100)/800
                            // = 0.5. If the range is empty, the result is 0.
                            val fy = if (maxY > minY) (current.posY - minY) / (stage.freeHeight - service.stage.top) else 0f
                            // Locale.ROOT always writes a dot as the decimal mark, so the comma
                            // between the two numbers stays unambiguous.
                            service.prefs.edit()
                                .putString(positionKey, String.format(Locale.ROOT, "%.4f,%.4f", fx, fy))
                                .apply()
                        }
                    }
                } else if (!pressHandled && event.actionMasked == MotionEvent.ACTION_UP) {
                    // A tap while the menu is open only closes it and skips performClick.
                    if (service.menuPanel != null) {
                        service.removeMenuPanel()
                    } else {
                        // When the pet is locked, waiting or in an alarm, the tap gives no
                        // reaction, but performClick still runs.
                        if (!pal.locked && !pal.isWaiting() && pal.state.kind != Trigger.ALARM) {
                            val state = pal.state
                            val doing = state as? GoingState
                            if (doing?.thenState == null) {
                                // In a night state during bedtime, a tap makes the pet cheer
                                // instead of showing the happy reaction.
                                if (state.kind == Trigger.NIGHT && pal.settings.isBedtime(pal.context.minute)) {
                                    pal.cheer(now)
                                } else {
                                    pal.state = DoingState(pal.resolveAction("happy"), 2600 + now, Trigger.USER)
                                    pal.lastAct = "happy"
                                    val name = pal.settings.userName
                                    val lines = PetPhrases.greetings
                                    pal.showBubble(
                                        pal.pickRandomLine(
                                            if (!name.isBlank()) lines + listOf(
                                                PetPhrases.withName("Hi! \ud83d\udc4b", name),
                                                PetPhrases.withName("You're the best! \ud83d\udc96", name)
                                            ) else lines
                                        ),
                                        now
                                    )
                                }
                            }
                        }
                        v.performClick()
                    }
                }
                // This is reset on both UP and CANCEL, so the next gesture starts fresh.
                dragging = false
            }
        }
        // Each event is consumed so that the view keeps receiving the rest of the gesture.
        return true
    }
}
