/*
 * Backs three callbacks in one class: the constructor chosen sets mode, and invoke branches on it.
 * Mode 0 fills a lazy list with a pal's assets followed by a browse item. Mode 1 handles a
 * yes-or-no answer for an animation, either queueing it in app.makingJobs or passing its id to the
 * reviews callback. Mode 2 applies a scratch-card reward and persists the remaining scratched ids.
 * Modes 1 and 2 set selected.value to null before anything else.
 */
package app.ui2

import app.aijob.AiJob
import app.aijob.AiJobItem
import android.content.Context
import com.teldalix.screenpals.PalsApp
import app.billing.BillingMappers
import app.pal.Pal
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.pal.CoinReward as ScratchCard
import app.pal.Redeemed2 as ScratchReward
import kotlinx.coroutines.launch

class PalRowActions : z9.c_2 {
    val mode: Int
    /**
     * data, pal, context and callback hold different types per mode, for instance context is the
     * onDone callback in mode 1 and callback is the reward state in mode 2; each constructor fixes
     * mode together with what it stores, so the casts in invoke match.
     */
    val data: Any?
    val pal: Any?
    val context: Any?
    val app: PalsApp
    val selected: r0.s0_2
    val callback: Any?

    constructor(data: b1.v_2, pal: ScratchCard, context: Context, app: PalsApp, selected: r0.s0_2, callback: r0.s0_2) {
        mode = 2
        this.data = data
        this.pal = pal
        this.context = context
        this.app = app
        this.selected = selected
        this.callback = callback
    }

    constructor(app: PalsApp, pal: Pal, data: String, context: z9.a_2, callback: z9.c_2, selected: r0.s0_2) {
        mode = 1
        this.app = app
        this.pal = pal
        this.data = data
        this.context = context
        this.callback = callback
        this.selected = selected
    }

    constructor(data: List<*>, pal: Pal, context: Context, callback: z9.c_2, app: PalsApp, selected: r0.s0_2) {
        mode = 0
        this.data = data
        this.pal = pal
        this.context = context
        this.callback = callback
        this.app = app
        this.selected = selected
    }

    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                val assets = data as List<*>
                val rowPal = pal as Pal
                val rowContext = context as Context
                val onBrowse = callback as z9.c_2
                // The inlined LazyListScope.items/item of the first commit, through the public API.
                val lazyRowScope = o as LazyListScope
                // Assets are sorted with a comparator built from this pal before they are keyed
                // and laid out: this pal comes first.
                @Suppress("UNCHECKED_CAST")
                val sorted = assets.sortedWith(compareBy { (it as Pal).id != rowPal.id }) as List<Pal>
                val keyMapper = BillingMappers(25)
                val size = sorted.size
                // A null key from the mapper throws through !!, and keys must differ between
                // assets because lazy lists reject duplicate keys.
                val itemKey = { index: Int -> keyMapper(sorted[index])!! }
                @Suppress("UNCHECKED_CAST")
                val itemContent = palItemContent(sorted, rowPal, rowContext, onBrowse as (String) -> Unit, app, selected as MutableState<Int>)
                // Each sorted asset gets its own key. The browse item added next has no key and
                // sits after all of them.
                lazyRowScope.items(size, key = itemKey, itemContent = itemContent)
                // trailing "browse" item after the list
                val browseBlock = ComposableBlocks(onBrowse, 0)
                @Suppress("UNCHECKED_CAST")
                lazyRowScope.item(contentType = 3, content = browseBlock as @Composable LazyItemScope.() -> Unit)
                return l9.n_2.a
            }

            1 -> {
                val jobPal = pal as Pal
                val animationId = data as String
                val onDone = context as z9.a_2
                val onViewReviews = callback as z9.c_2
                val accepted = o as Boolean
                selected.value = null
                if (accepted) {
                    val store = app.makingJobs
                    val palId = jobPal.id
                    val palName = jobPal.name
                    val job = store.jobState.value as AiJob?
                    val item = AiJobItem(animationId)
                    // Merging happens only into a job for the same pal that has pending work; in
                    // every other case a fresh AiJob holding just this item goes to saveJob.
                    if (job != null && job.palId == palId && job.hasPending()) {
                        // replace any earlier entry with the same id
                        val kept = ArrayList<Any?>()
                        // With items for acts a1 and a2 and animationId a1, kept is [a2] and the
                        // saved list is [a2, a1], so a re-picked item moves to the end.
                        for (entry in job.items as Iterable<*>) {
                            if ((entry as AiJobItem).act != animationId) {
                                kept.add(entry)
                            }
                        }
                        store.saveJob(job.copy(items = (kept + item) as List<AiJobItem>))
                    } else {
                        val items = u1.c_2.F(item)
                        store.saveJob(AiJob(palId, palName, items as List<AiJobItem>))
                    }
                    // startMaking runs after saveJob on both paths, and onDone follows it.
                    store.startMaking()
                    onDone.invoke()
                } else {
                    onViewReviews.invoke(animationId)
                }
                return l9.n_2.a
            }

            else -> {
                val scratched = data as b1.v_2
                val card = pal as ScratchCard
                val cardContext = context as Context
                val rewardState = callback as r0.s0_2
                val reward = o as ScratchReward?
                selected.value = null
                if (reward != null) {
                    rewardState.value = reward
                    scratched.remove(card.id)
                    // card.id is removed before the set is written, so the stored scratched set no
                    // longer holds it; apply finishes the disk write in the background.
                    cardContext.getSharedPreferences("coins", 0).edit().putStringSet("scratched", m9.l_2.K0(scratched) as Set<String>)
                        .apply()
                    // The refresh is launched in app.appScope, so invoke returns without waiting
                    // for it.
                    app.appScope.launch { app.palCoinSync.refreshPalState() }
                }
                return l9.n_2.a
            }
        }
    }
}
