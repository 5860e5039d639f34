/*
 * Renders one of several pieces of a naming form, chosen by kind, all reading and writing the same
 * nameState. Kind 0 builds a column with hint text and a labelled name field, kind 5 an unlabelled
 * field, and kind 2 a character count. Kinds 1, 3, 4, 6 and every other value build a button that
 * clears the name. Each branch draws only when the low two bits of changed differ from 2 or
 * composer.A() returns false; otherwise it calls composer.O() and draws nothing.
 */
package app.ui2

import kotlin.jvm.functions.Function2

class ContentLambda(private val nameState: r0.s0_2, private val kind: Int) :
    Function2<r0.o_2, Int, Unit> {

    override fun invoke(composer: r0.o_2, changed: Int) {
        when (kind) {
            0 -> if ((changed and 3) != 2 || !composer.A()) {
                // Column node holding the hint text and the name field
                val columnPolicy = x.r_2.a(x.j_2.g(10f), d1.b_2.q, composer, 6)
                // The key hash is read from composer.P before composer.X() runs. It is compared
                // with composer.J() only after the node has been created or reused.
                val keyHash = composer.P
                val locals = composer.m()
                val modifier = d1.a_2.c(d1.n_2.a, composer)
                val nodeFactory = c2.j_2.b
                composer.X()
                // composer.O picks composer.l with the node factory or composer.g0. The same flag
                // later forces the key-hash update.
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.g0()
                }
                r0.d_2.U(columnPolicy, composer, c2.j_2.f)
                r0.d_2.U(locals, composer, c2.j_2.e)
                val setKeyHash = c2.j_2.g
                // Because || short-circuits, composer.J() is called only when composer.O is false.
                // a0.q_2.u runs when O is true or the value from J differs from keyHash.
                if (composer.O || composer.J() != keyHash) {
                    a0.q_2.u(keyHash, composer, keyHash, setKeyHash)
                }
                r0.d_2.U(modifier, composer, c2.j_2.d)
                o0.m6_2.b(
                    "Give them a name, then add an animation for each activity. Start with Chilling and Walking.",
                    null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070,
                )
                // The cast throws unless nameState.value holds a String, so the state must be
                // seeded with one before the first invoke.
                val name = nameState.value as String
                // A new setter lambda is made and handed to composer.d0 only when composer.J()
                // returns r0.l_2.a. Otherwise the value from J is cast to (String) -> Unit and
                // used as is.
                var onValueChange = composer.J()
                if (onValueChange === r0.l_2.a) {
                    onValueChange = { value: String -> nameState.value = value }
                    composer.d0(onValueChange)
                }
                o0.k3_2.a(
                    name, onValueChange as (String) -> Unit, null, false, null, PalsScreensSingletons.nameFieldLabel,
                    null, null, null, null, null, null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257468,
                )
                // This closes the node opened by composer.X() above. The hint text and the field
                // must stay between the two calls.
                composer.p(true)
            } else {
                composer.O()
            }

            // Kinds 1, 3, 4, 6 and the else branch differ only in the ComposableLambdas content
            // passed to o0.h2_2.k. Every one of their clicks sets the name to the empty string.
            1 -> if ((changed and 3) != 2 || !composer.A()) {
                var onClick = composer.J()
                if (onClick === r0.l_2.a) {
                    onClick = { nameState.value = "" }
                    composer.d0(onClick)
                }
                o0.h2_2.k(
                    onClick as () -> Unit, null, false, null, null, null, ComposableLambdas.buttonContentKind1,
                    composer, 805306374, 510,
                )
            } else {
                composer.O()
            }

            // The count is the String length in UTF-16 chars, so "Milo" shows "4 / 80". The 80
            // appears only in the text.
            2 -> if ((changed and 3) != 2 || !composer.A()) {
                o0.m6_2.b(
                    "${(nameState.value as String).length} / 80",
                    null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                )
            } else {
                composer.O()
            }

            3 -> if ((changed and 3) != 2 || !composer.A()) {
                var onClick = composer.J()
                if (onClick === r0.l_2.a) {
                    onClick = { nameState.value = "" }
                    composer.d0(onClick)
                }
                o0.h2_2.k(
                    onClick as () -> Unit, null, false, null, null, null, ComposableLambdas.buttonContentKind3,
                    composer, 805306374, 510,
                )
            } else {
                composer.O()
            }

            4 -> if ((changed and 3) != 2 || !composer.A()) {
                var onClick = composer.J()
                if (onClick === r0.l_2.a) {
                    onClick = { nameState.value = "" }
                    composer.d0(onClick)
                }
                o0.h2_2.k(
                    onClick as () -> Unit, null, false, null, null, null, ComposableLambdas.buttonContentKind4,
                    composer, 805306374, 510,
                )
            } else {
                composer.O()
            }

            // This is the same field as kind 0, but without PalsScreensSingletons.nameFieldLabel
            // and with different trailing integer flags.
            5 -> if ((changed and 3) != 2 || !composer.A()) {
                val name = nameState.value as String
                var onValueChange = composer.J()
                if (onValueChange === r0.l_2.a) {
                    onValueChange = { value: String -> nameState.value = value }
                    composer.d0(onValueChange)
                }
                o0.k3_2.a(
                    name, onValueChange as (String) -> Unit, null, false, null, null,
                    null, null, null, null, null, null, true, 0, 0, null, null, composer, 48, 12582912, 8257532,
                )
            } else {
                composer.O()
            }

            6 -> if ((changed and 3) != 2 || !composer.A()) {
                var onClick = composer.J()
                if (onClick === r0.l_2.a) {
                    onClick = { nameState.value = "" }
                    composer.d0(onClick)
                }
                o0.h2_2.k(
                    onClick as () -> Unit, null, false, null, null, null, ComposableLambdas.buttonContentKind6,
                    composer, 805306374, 510,
                )
            } else {
                composer.O()
            }

            else -> if ((changed and 3) != 2 || !composer.A()) {
                var onClick = composer.J()
                if (onClick === r0.l_2.a) {
                    onClick = { nameState.value = "" }
                    composer.d0(onClick)
                }
                o0.h2_2.k(
                    onClick as () -> Unit, null, false, null, null, null, ComposableLambdas.buttonContentDefault,
                    composer, 805306374, 510,
                )
            } else {
                composer.O()
            }
        }
    }
}
