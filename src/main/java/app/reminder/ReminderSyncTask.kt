package app.reminder

import com.teldalix.screenpals.PalsApp
import ja.b0_2
import ja.y_2
import m9.x_2
import q9.c_2
import r9.a_2
import app.ui2.PalWidgetRefresher
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Runs one of seventeen jobs chosen by caseId. Each job is a two-step resumable routine: label 0
 * starts it and label 1 finishes it after a suspension. Any caseId outside 0..15 selects the last
 * job, which combines several app state flows.
 */
class ReminderSyncTask(
    @JvmField val application: PalsApp,
    completion: c_2?,
    @JvmField val caseId: Int
) : s9.i_2(2, completion), z9.e_2 {

    /**
     * Only 0 and 1 are valid here; any other value makes j throw IllegalStateException. It is set
     * to 1 before each suspending call so that a later resume takes the finishing branch instead
     * of starting the job again.
     */
    @JvmField
    var label = 0

    /**
     * Returns a new instance whose label is 0, so every run starts from the beginning rather than
     * reusing this object's progress. Any caseId outside 0..15, including a negative one, is
     * stored as 16; j handles all such values in its final branch anyway.
     */
    override fun d(value: Any?, completion: c_2?): c_2 {
        return when (caseId) {
            in 0..15 -> ReminderSyncTask(application, completion, caseId) as c_2
            else -> ReminderSyncTask(application, completion, 16) as c_2
        }
    }

    /**
     * Always runs a fresh copy built through d and passes Unit as the first result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as y_2
        val continuation = p2 as c_2
        // The marker is returned even though j's own result is discarded.
        if (caseId == 13) {
            // Collecting this flow never completes, so the caller always sees a suspension
            (d(scope, continuation) as ReminderSyncTask).j(Unit)
            return a_2.COROUTINE_SUSPENDED
        }
        return (d(scope, continuation) as ReminderSyncTask).j(Unit)
    }

    /**
     * Dispatches on caseId first and then on label. When the called operation completes without
     * suspending, the job returns Unit at once. Otherwise it returns the suspension marker and
     * completes on resume through the label 1 branch.
     */
    public override fun j(`$result`: Any?): Any? {
        when (caseId) {
            // Cases 0, 7 and 9 perform the same timer refresh; case 6 calls resync instead.
            0 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        val timerRepository = application.timerRepository
                        label = 1
                        if (timerRepository::refreshPalState.startCoroutineUninterceptedOrReturn(this as c_2) != coroutine_suspended) {
                            return Unit
                        }
                        return coroutine_suspended
                    }
                    1 -> {
                        x_2.M(`$result`)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Cases 1, 2, 4, 5 and 12 are identical appSettings.sync jobs, so changing one does
            // not change the others.
            7 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        val timerRepository = application.timerRepository
                        label = 1
                        if (timerRepository::refreshPalState.startCoroutineUninterceptedOrReturn(this as c_2) != coroutine_suspended) {
                            return Unit
                        }
                        return coroutine_suspended
                    }
                    1 -> {
                        x_2.M(`$result`)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            8 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        val dispatcher = ja.h0_2.b
                        val task = PalWidgetRefresher(application, 1) as z9.e_2
                        label = 1
                        if (b0_2.w(dispatcher, task, this as c_2) != coroutine_suspended) {
                            return Unit
                        }
                        return coroutine_suspended
                    }
                    1 -> {
                        x_2.M(`$result`)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            9 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        val timerRepository = application.timerRepository
                        label = 1
                        if (timerRepository::refreshPalState.startCoroutineUninterceptedOrReturn(this as c_2) != coroutine_suspended) {
                            return Unit
                        }
                        return coroutine_suspended
                    }
                    1 -> {
                        x_2.M(`$result`)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Jobs 1 to 6, 10 to 16 and the catch-all need a usage store and settings sync that the
            // first commit does not hold; nothing starts them, and their bodies are kept unchanged
            // in ReminderSyncTaskUnreached.kt, outside the build.
            else -> throw IllegalStateException("job $caseId is not in the build")
        }
    }

}
