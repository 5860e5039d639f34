// Kinds 0 to 4 of FocusDispatcher.invoke moved here unchanged: decompiled library code (GUIDE.md §1),
// Compose's focus interop with Android views (kinds 0, 1 and 3), its registration of a focus listener
// (kind 2) and its hardware-key text input (kind 4), folded by R8 into one class with the app's
// function references; nothing in the app builds these kinds, and the real library is the built copy.
// This file is not built (README's not-built list).
package app.focus

import app.focus.l_2
import app.focus.q_2
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.screen.x_2
import f0.e1_2
import f0.f1_2
import i1.n_2
import k1.n0_2
import kotlin.jvm.internal.Ref
import l2.i0_2

/**
 * Chooses behaviour by kind and casts p1 and receiver to the types that kind expects; any kind
 * outside 0 to 4 returns Unit, and an argument of the wrong type throws ClassCastException at its
 * cast.
 */
private fun FocusDispatcher.libraryKind(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val direction = (p1 as i1.b_2).a
                val node = receiver as q_2
                val view = l_2.c(node)
                // Focus is moved into the view only when neither it nor a child holds Android
                // focus, and the result of i1.d_2.D picks n_2.b or n_2.c; a view that already has
                // focus gives n_2.b without any request.
                if (!view.isFocused && !view.hasFocus()) {
                    val focusOwner = (c2.f_2.w(node) as x_2).focusOwner
                    val hostView = c2.f_2.w(node) as View
                    if (i1.d_2.D(view, i1.d_2.I(direction), l_2.b(focusOwner, hostView, view))) n_2.b else n_2.c
                } else {
                    n_2.b
                }
            }
            1 -> {
                val direction = (p1 as i1.b_2).a
                val node = receiver as q_2
                val view = l_2.c(node)
                // A view tree with no focus inside it returns n_2.b at once, so only a focused
                // tree is searched.
                if (!view.hasFocus()) {
                    n_2.b
                } else {
                    val focusOwner = (c2.f_2.w(node) as x_2).focusOwner
                    val hostView = c2.f_2.w(node) as View
                    // A view that is not a ViewGroup has no children to move between, so focus
                    // goes back to the host view; if the host refuses it, the exception stops here
                    // rather than leaving focus nowhere.
                    if (view !is ViewGroup) {
                        if (!hostView.requestFocus()) {
                            throw IllegalStateException("host view did not take focus")
                        }
                        n_2.b
                    } else {
                        val rect = l_2.b(focusOwner, hostView, view)
                        // A direction that i1.d_2.I maps to null is searched as FOCUS_DOWN.
                        val androidDirection = i1.d_2.I(direction) ?: View.FOCUS_DOWN
                        val finder = FocusFinder.getInstance()
                        val focused = node.r
                        // With a view in node.r the search starts from it; otherwise it starts
                        // from the rect, so the search always has an origin.
                        val next = if (focused != null) {
                            finder.findNextFocus(hostView as ViewGroup, focused, androidDirection)
                        } else {
                            finder.findNextFocusFromRect(hostView as ViewGroup, rect, androidDirection)
                        }
                        // The found view takes focus only when l_2.a accepts it with the view; in
                        // every other case focus returns to the host view.
                        if (next != null && l_2.a(view, next)) {
                            next.requestFocus(androidDirection, rect)
                            n_2.c
                        } else {
                            if (!hostView.requestFocus()) {
                                throw IllegalStateException("host view did not take focus")
                            }
                            n_2.b
                        }
                    }
                }
            }
            2 -> {
                val listener = p1 as () -> Unit
                val listeners = (receiver as x_2).u0
                // Register the listener only once.
                if (!listeners.i(listener)) {
                    listeners.b(listener)
                }
                Unit
            }
            3 -> {
                val direction = (p1 as i1.b_2).a
                val view = receiver as x_2
                // Directions 7 and 8 are never searched in the view tree.
                if (direction != 7 && direction != 8) {
                    val androidDirection = i1.d_2.I(direction)
                        ?: throw IllegalStateException("Invalid focus direction")
                    val bounds = view.w()
                    // When w() gives bounds the search starts from their rect; when it gives null
                    // it starts from the view that findFocus returns.
                    val rect = if (bounds != null) n0_2.u(bounds) else null
                    val finder = FocusFinder.getInstance()
                    val next = if (rect == null) {
                        finder.findNextFocus(view, view.findFocus(), androidDirection)
                    } else {
                        finder.findNextFocusFromRect(view, rect, androidDirection)
                    }
                    // A found view must still accept focus through i1.d_2.D; finding no view gives
                    // false.
                    if (next != null) i1.d_2.D(next, androidDirection, rect) else false
                } else {
                    false
                }
            }
            4 -> {
                val event = (p1 as u1.b_2).a
                val input = receiver as f1_2
                val preparedState = input.f
                val editable = input.d
                var handled = true
                // A printable key, combined with a pending dead key if there is one, becomes a commit.
                val commit: r2.a_2? = if (event.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
                    val combiner = input.i
                    val unicodeChar = event.unicodeChar
                    // A key with COMBINING_ACCENT set is a dead key, so its accent is stored in
                    // combiner.a and nothing is committed. The next printable key uses up the
                    // stored accent, and when getDeadChar returns 0 the plain character is
                    // committed and the accent is dropped. For example, a dead acute then 'e'
                    // commits 'é', and a dead acute then 'x' commits 'x'.
                    val codePoint: Int? = if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        combiner.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        null
                    } else {
                        val deadChar = combiner.a
                        if (deadChar != null) {
                            combiner.a = null
                            val combined = KeyCharacterMap.getDeadChar(deadChar, unicodeChar)
                            if (combined != 0) combined else unicodeChar
                        } else {
                            unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        // Building the String from the code point keeps both surrogate halves of a
                        // character outside the BMP.
                        r2.a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (commit != null) {
                    // A commit on an input that is not editable is reported as unhandled, and
                    // preparedState.a is reset only after a commit has been applied.
                    if (editable) {
                        input.a(u1.c_2.F(commit))
                        preparedState.a = null
                    } else {
                        handled = false
                    }
                } else if (u1.c_2.A(event) == 2) {
                    val command = input.j.a(event)
                    if (command != 0) {
                        // Whether the command changes the text.
                        val editing = when (command) {
                            in 1..17, in 26..43 -> false
                            in 18..25, in 44..48 -> true
                            else -> throw NullPointerException()
                        }
                        // Commands in 1–17 and 26–43 run even on an input that is not editable;
                        // those in 18–25 and 44–48 need editable, or the key is unhandled.
                        if (!editing || editable) {
                            // consumed starts true and the e1_2 action may clear it, and its final
                            // value is what the key returns.
                            val consumed = Ref.BooleanRef()
                            consumed.element = true
                            val action = e1_2(command, input, consumed)
                            val value = input.c
                            val selection = j0.f0_2(value, input.g, input.a.d(), preparedState)
                            action.invoke(selection)
                            // input.k gets a new value only when the selection's f or g differs
                            // from the value's b or a, so a command that leaves the selection
                            // unchanged sends no update.
                            if (!i0_2.a(selection.f, value.b) || selection.g != value.a) {
                                input.k.invoke(r2.z_2.b(value, selection.g, selection.f, 4))
                            }
                            input.h?.e = true
                            handled = consumed.element
                        } else {
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }
            else -> Unit
        }
}
