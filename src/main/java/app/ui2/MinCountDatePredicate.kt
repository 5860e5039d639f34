/*
 * Accepts a date when the care log's dayLog for it holds at least minCount entries.
 */
package app.ui2

import com.teldalix.screenpals.PalsApp
import java.time.LocalDate

class MinCountDatePredicate(private val app: PalsApp, private val minCount: Int) :
  (LocalDate) -> Boolean {
  override fun invoke(date: LocalDate): Boolean = app.careLog.dayLog(date).count() >= minCount
}
