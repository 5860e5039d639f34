package app.ui2

import app.aijob.AiJob
import app.aijob.AiJobItem
import android.content.Context
import com.teldalix.screenpals.PalsApp
import app.billing.BillingMappers
import app.pal.Pal
import model.ScratchCard
import model.ScratchReward
import tasks.CoinsTask

/**
 * One callback class covers three call sites. The constructor fixes mode, and invoke casts data,
 * pal, context and callback to the types that constructor received, so the fields and mode must
 * always match.
 */
class PalRowActions : z9.c_2 {
    val mode: Int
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
                val lazyRowScope = o as y.g_2
                // Assets are sorted with a comparator built from this pal before they are keyed
                // and laid out.
                val sorted = m9.l_2.D0(assets, d2.i0_2(3, rowPal))
                val keyMapper = BillingMappers(25)
                val size = sorted.size
                val itemKey = a0.a1_2(keyMapper, 19, sorted)
                val contentType = b1.a_2(1, sorted)
                val itemListContent = ComposeBlocks(sorted, rowPal, rowContext, onBrowse, app, selected)
                val itemContent = z0.a_2(-632812321, itemListContent, true)
                val intervals = lazyRowScope.h
                // Each sorted asset gets its own key and content type. The browse item added next
                // has no key and sits after all of them.
                intervals.b(size, y.e_2(itemKey, contentType, itemContent))
                // trailing "browse" item after the list
                val browseBlock = ComposableBlocks(onBrowse, 0)
                val browseContent = z0.a_2(-172295107, browseBlock, true)
                val span = y.k_2(1, 3)
                val itemBlock = y.f_2(0, browseContent)
                val blockContent = z0.a_2(-1010194746, itemBlock, true)
                intervals.b(1, y.e_2(null, span, blockContent))
                return l9.n_2.a
            }

            1 -> {
                val jobPal = pal as Pal
                val animationId = data as String
                val onDone = context as z9.a_2
                val onViewReviews = callback as z9.c_2
                val accepted = o as Boolean
                // The selection is cleared before the answer is handled, so the prompt closes
                // whether it was accepted or declined.
                selected.value = null
                if (accepted) {
                    val store = app.aiJobs()
                    val palId = jobPal.id
                    val palName = jobPal.name
                    val job = store.current.value as AiJob?
                    val item = AiJobItem(animationId, 4)
                    // An existing job is extended only if it belongs to this pal and editing is
                    // allowed. Otherwise a new job holding just this item replaces it.
                    if (job != null && job.palId == palId && (store.editable || job.isEditable())) {
                        // replace any earlier entry with the same id
                        val kept = ArrayList<Any?>()
                        // Earlier entries with this animation id are dropped before the new item
                        // is combined in, so the id is not listed twice.
                        for (entry in job.items as Iterable<*>) {
                            if ((entry as AiJobItem).id != animationId) {
                                kept.add(entry)
                            }
                        }
                        store.update(AiJob.withItems(job, m9.l_2.B0(kept, item)))
                    } else {
                        val items = u1.c_2.F(item)
                        store.update(AiJob(palId, palName, items))
                    }
                    // The job is saved after the update and before onDone runs.
                    store.save()
                    onDone.invoke()
                } else {
                    // Declining does not touch the job; it only passes the animation id on.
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
                    // The card leaves the scratched set, and the set is written to the "coins"
                    // preferences under "scratched"; apply() writes it asynchronously.
                    scratched.remove(card.id)
                    cardContext.getSharedPreferences("coins", 0).edit().putStringSet("scratched", m9.l_2.K0(scratched))
                        .apply()
                    // The coin task runs in the app scope, so it is not tied to this screen's
                    // lifetime.
                    ja.b0_2.p(app.appScope, null, CoinsTask(app, null, 6), 3)
                }
                return l9.n_2.a
            }
        }
    }
}
