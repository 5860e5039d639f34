/*
 * Groups a pal's items under one id and reports whether any item is still waiting or being made,
 * and how many are done.
 */
package app.aijob

import java.util.UUID

data class AiJob(
    @JvmField val palId: String, val palName: String, val items: List<AiJobItem>, val id: String,
) {
    /**
     * Gives each new job a random UUID string as its id.
     */
    constructor(
        palId: String,
        palName: String,
        items: List<AiJobItem>,
    ) : this(
        palId,
        palName,
        items,
        UUID.randomUUID().toString()
    )

    fun hasPending(): Boolean = items.any {
        it.state == PartStatus.WAITING || it.state == PartStatus.MAKING
    }

    fun countDone(): Int = items.count { it.state == PartStatus.DONE }
}
