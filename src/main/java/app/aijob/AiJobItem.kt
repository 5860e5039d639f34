/*
 * Holds one action's state, optional error and remake flag; new items start WAITING with no error.
 */
package app.aijob

data class AiJobItem(
    val act: String,
    val state: PartStatus = PartStatus.WAITING,
    val error: String? = null,
    val remake: Boolean = false,
) {
    override fun toString(): String = "Item(act=$act, state=$state, error=$error, remake=$remake)"
}
