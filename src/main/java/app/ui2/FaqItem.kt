package app.ui2

/**
 * One question of the help center: the steps that answer it, an optional closing note, an
 * optional button (label to route) and search words that are not shown.
 */
data class FaqItem(
    val question: String,
    val steps: List<String>,
    val answer: String? = null,
    val action: Pair<String, String>? = null,
    val keywords: String = "",
) {
    /**
     * A blank query matches every item. Otherwise each word of the query must appear, in any
     * case, in the question, a step, the note or the keywords.
     */
    fun matches(query: String): Boolean {
        val words = query.trim().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return true
        val text = (listOf(question, answer.orEmpty(), keywords) + steps).joinToString(" ").lowercase()
        return words.all { it in text }
    }
}
