package composables

import j2.j_2
import j2.r_2

/** Sets the [r_2.e] semantics key to [Unit] on the receiver. */
val ModifierInstaller: (j_2) -> Unit = { receiver ->
    receiver.h(r_2.e, Unit)
}
