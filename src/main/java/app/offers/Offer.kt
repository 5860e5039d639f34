package app.offers

/** An offer the store runs: its [title], available until [untilMillis] (0: no end). */
data class Offer(val id: String, val title: String, val untilMillis: Long) {
    fun isAvailable(): Boolean = untilMillis == 0L || System.currentTimeMillis() < untilMillis
}
