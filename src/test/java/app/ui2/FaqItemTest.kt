/*
 * Checks FaqItem.matches on three sample questions: a blank query keeps all of them, and other
 * queries keep only the items whose question, answers, extra line or keywords hold the query's
 * words, in any case.
 */
package app.ui2

import org.junit.Assert.assertEquals
import org.junit.Test

/** Help center search: an empty search shows every question, a query keeps the ones it names. */
class FaqItemTest {
    private val items = listOf(
        FaqItem("How do I choose a different pal?", listOf("Open the Pals tab."), keywords = "change switch buddy"),
        FaqItem("What are credits?", listOf("1 credit makes 1 animation."), action = "Open the Store" to "store"),
        FaqItem("Can my pal hide for screenshots?", listOf("Open Me, then Screenshots."), "Then tap Hide."),
    )

    @Test fun emptySearchShowsAll() {
        assertEquals(items, items.filter { it.matches("   ") })
    }

    @Test fun queryFiltersOnTextAndKeywords() {
        // Item 2 also holds "pal" but not "switch", so every word has to be found; "switch" comes
        // only from item 0's keywords, in a different case.
        assertEquals(listOf(items[0]), items.filter { it.matches("SWITCH pal") })
        assertEquals(listOf(items[2]), items.filter { it.matches("tap hide") })
        assertEquals(emptyList<FaqItem>(), items.filter { it.matches("refund") })
    }
}
