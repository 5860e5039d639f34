/*
 * Bundles thirteen small behaviours into one two-argument function, chosen by switchId, with
 * captured holding the one value each branch needs. Eleven branches take p1 as a Composer and p2
 * as changed flags and emit UI, mostly through renderContent; branch 0 instead finds
 * single-character delimiters, and branch 7 saves two floats into settings. Each branch casts
 * captured to its own type, so a switchId paired with a value of another type fails with a
 * ClassCastException when invoked.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings
import colony.detect.Issue
import colony.detect.DetectOption
import com.teldalix.screenpals.PalsApp
import app.pal.Account
import app.pal.CareDay
import app.pal.CoinShop
import app.ui2.PalsScreens
import app.pal.PalPrefs
import app.ui2.PalButton
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

class ScreenContentLambda(
    val switchId: Int,
    val captured: Any?
) : Function2<Any?, Any?, Any?> {
    /**
     * Builds the branch that shows the export-or-delete dialog for the given account.
     */
    constructor(account: Account, i: Int) : this(8, account)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (switchId) {
            0 -> {
                val chars = captured as CharArray
                // Each delimiter is one character, so a match always has length 1: in "a b,c" with
                // ' ' and ',' from index 2, the result is 3 to 1; no match gives null.
                val index = (p1 as CharSequence).indexOfAny(chars, p2 as Int, ignoreCase = false)
                return if (index < 0) null else index to 1
            }
            1 -> {
                val painter = captured as Painter
                (p1 as Composer).renderContent(p2 as Int) {
                    // The icon is decorative, with no content description and a fixed 24 dp size.
                    Icon(painter, contentDescription = null, modifier = Modifier.size(24.dp))
                }
                return Unit
            }
            2 -> {
                val issue = captured as Issue
                (p1 as Composer).renderContent(p2 as Int) {
                    Text(issue.message)
                }
                return Unit
            }
            3 -> {
                val kind = captured as DetectOption?
                (p1 as Composer).renderContent(p2 as Int) {
                    // A null option is shown as "Auto", kept to one line.
                    Text(kind?.label ?: "Auto", maxLines = 1)
                }
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                // When the low two bits of the changed flags are 2 and the composer reports it may
                // skip, the group is skipped; otherwise the captured three-argument content is
                // called with a changed value of 0.
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (captured as Function3<Any?, Composer, Int, Unit>).invoke(x.j1_2.a, composer, 0)
                }
                return Unit
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val accountState = captured as State<Account?>
                (p1 as Composer).renderContent(p2 as Int) {
                    // Reading the State inside the content ties this text to later account
                    // changes; with no account it reports 0 credits.
                    val accountNow = accountState.value
                    Text(
                        "Use 1 credit to unlock it for Buddy, Joey, Clover and Pandu, for good. " +
                            "You have ${accountNow?.credits ?: 0}.\n\n" +
                            "The Yearly pass unlocks every animation at once."
                    )
                }
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                // Same skip test as branch 4 before delegating with the captured value.
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    o0.h2_2.j(captured as o0.s5_2, null, null, composer, 6)
                }
                return Unit
            }
            7 -> {
                // p1 and p2 are the new lock coordinates; copy keeps every other preference, and
                // settings that are not a PalPrefs fail the cast.
                val x = p1 as Float
                val y = p2 as Float
                (captured as PalsApp).appSettings.updateSettings { settings -> (settings as PalPrefs).copy(lockX = x, lockY = y) }
                return Unit
            }
            8 -> {
                val account = captured as Account
                (p1 as Composer).renderContent(1) {
                    PalsScreens.ExportOrDeleteDialog(account)
                }
                return Unit
            }
            9 -> {
                val shop = captured as CoinShop
                (p1 as Composer).renderContent(p2 as Int) {
                    // Each recent entry is a label and an ISO-8601 offset timestamp, shown in the
                    // device time zone as day and short month.
                    for ((label, iso) in shop.recent as List<Pair<String, String>>) {
                        // A timestamp that fails to parse leaves day empty, so the line still
                        // appears, ending after the separator.
                        val day = runCatching {
                            OffsetDateTime.parse(iso).atZoneSameInstant(ZoneId.systemDefault())
                                .format(DateTimeFormatter.ofPattern("d MMM"))
                        }.getOrDefault("")
                        Text("🎁 $label · $day", style = MaterialTheme.typography.bodyMedium)
                    }
                }
                return Unit
            }
            10 -> {
                val context = captured as Context
                (p1 as Composer).renderContent(p2 as Int) {
                    Text("To show your screen time, Android needs you to allow " +
                        "usage access for Screen Pals. It only counts minutes per app.")
                    // The button opens the system screen where usage access is granted.
                    PalButton("Allow usage access", onClick = { context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)) })
                }
                return Unit
            }
            11 -> {
                val composer = p1 as Composer
                // Same skip test as branch 4 before drawing with the captured value.
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    o0.b7_2.b(0, null, null, captured as o0.d7_2, composer)
                }
                return Unit
            }
            else -> {
                val eyeRests = (captured as CareDay).rests
                (p1 as Composer).renderContent(p2 as Int) {
                    // The count drives the wording: 0 gives "No eye rests yet today.", 1 gives "1
                    // eye rest today" and 3 gives "3 eye rests today".
                    Text(
                        if (eyeRests.isEmpty()) "No eye rests yet today."
                        else "${eyeRests.size} eye ${if (eyeRests.size == 1) "rest" else "rests"} today",
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
                return Unit
            }
        }
    }
}
