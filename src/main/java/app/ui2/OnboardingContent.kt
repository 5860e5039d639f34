/*
 * Renders one of four pieces of content chosen by variant, and every variant reads the same shared
 * list of chosen names. Variant 0 draws a toggle chip for each status key, and a tap adds that key
 * to the list or removes it. The other variants draw button labels whose text follows the list's
 * size or whether it is empty. Because the list is snapshot state, a chip tap makes any label
 * reading it show the new count.
 */
package app.ui2

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.model.ActivityStatuses

class OnboardingContent(
    val chosen: SnapshotStateList<String>,
    val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {
    // The content slot form its callers hand to FlowRow and PressableCard: (scope, composer, changed).
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // Bridges the three-argument slot call into the composable invoke below, ignoring scope
        // and changed and always returning Unit.
        compose(composer as r0.o_2) { invoke() }
        return Unit
    }

    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                for (animation in ActivityStatuses.statusKeys) {
                    FilterChip(
                        selected = chosen.contains(animation),
                        onClick = {
                            if (chosen.contains(animation)) {
                                // A tap on a chip that is already selected removes its key, so
                                // these chips never add a key twice.
                                chosen.remove(animation)
                            } else {
                                chosen.add(animation)
                            }
                        },
                        label = {
                            Text(animation)
                        }
                    )
                }
            }
            // Variant 1 and the default pluralise by count: 1 chosen gives "Make 1 animation",
            // while 0 or 3 give "Make 0 animations" and "Make 3 animations".
            1 -> Text(
                "Make my pal \u00b7 " + chosen.size + " animation" + (if (chosen.size == 1) "" else "s")
            )
            2 -> Text(if (chosen.isEmpty()) "Choose photos" else "Choose different photos")
            else -> Text(
                "Make " + chosen.size + " animation" + (if (chosen.size == 1) "" else "s")
            )
        }
    }
}
