/*
 * Runs one of seventeen suspendable jobs for the app, chosen by caseId. The jobs sync settings or
 * the catalog, refresh or award pal coins, run PalWidgetRefresher, or collect flows of app state
 * into AppStateCollector. invoke builds a fresh instance through d and steps it with j(Unit). j
 * keeps its progress in label, so a resumption runs the finishing step of the same branch. Cases
 * 0..15 have their own branches, and every other caseId falls into the shared default branch.
 */
package app.reminder

import app.lambdas.k1_2
import androidx.datastore.preferences.protobuf.e1_2
import com.teldalix.screenpals.PalsApp
import ja.b0_2
import ja.y_2
import m9.x_2
import ma.c0_2
import observers.AppStateCollector
import observers.ArrayCombiner
import observers.PairCombiner
import q9.c_2
import r9.a_2
import app.ui2.PalWidgetRefresher
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * caseId is fixed at construction and picks the branch. application supplies every store and flow
 * the branches use.
 */
class ReminderSyncTask(
    @JvmField val application: PalsApp,
    completion: c_2?,
    @JvmField val caseId: Int
) : s9.i_2(2, completion), z9.e_2 {

    /**
     * Holds 0 until the branch has started its suspending call and 1 afterwards. Any other value
     * makes j throw IllegalStateException.
     */
    @JvmField
    var label = 0

    /**
     * Returns a new instance with label 0 for the given completion instead of reusing this one, so
     * each run starts from its first step; value is unused. A caseId outside 0..15 is stored as
     * 16, which j sends to the default branch just as the original value would. For example, 42 or
     * -1 both become 16.
     */
    override fun d(value: Any?, completion: c_2?): c_2 {
        return when (caseId) {
            in 0..15 -> ReminderSyncTask(application, completion, caseId) as c_2
            else -> ReminderSyncTask(application, completion, 16) as c_2
        }
    }

    /**
     * p1 must be a y_2 and p2 a c_2, or the casts throw ClassCastException. The scope reaches d
     * but is not used there.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as y_2
        val continuation = p2 as c_2
        if (caseId == 13) {
            // Collecting this flow never completes, so the caller always sees a suspension
            (d(scope, continuation) as ReminderSyncTask).j(Unit)
            return a_2.COROUTINE_SUSPENDED
        }
        // Other cases return whatever j yields: Unit when the job finished without suspending,
        // otherwise the suspended marker.
        return (d(scope, continuation) as ReminderSyncTask).j(Unit)
    }

    /**
     * Each branch has two steps. At label 0 it sets label to 1 before starting its suspending
     * call, so a later resumption enters step 1. If the call finishes without suspending, Unit is
     * returned at once. Otherwise the suspended marker goes back to the caller, and the
     * resumption, with its value in $result, enters step 1, which ends the job with Unit (case 13
     * excepted).
     */
    public override fun j(`$result`: Any?): Any? {
        // Several cases share a body. 0, 7 and 9 call palCoinSync.refreshPalState; 1, 2, 4, 5 and
        // 12 call appSettings.sync. 3 runs PalWidgetRefresher kind 0, while 8 and 10 run kind 1. 6
        // awards coins, and 14 syncs the catalog.
        when (caseId) {
            0 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        // Case 0 is the one ReminderHelper requests when a day reaches its eighth
                        // water entry.
                        val palCoinSync = application.palCoinSync
                        label = 1
                        // startCoroutineUninterceptedOrReturn runs refreshPalState on the current
                        // thread with this object as its continuation. Its return value tells
                        // whether it suspended.
                        if (palCoinSync::refreshPalState.startCoroutineUninterceptedOrReturn(this as c_2) != coroutine_suspended) {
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
            1 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        // Same appSettings.sync body as cases 2, 4, 5 and 12; only the local name
                        // differs.
                        val abc = application.appSettings
                        label = 1
                        if (abc::sync.startCoroutineUninterceptedOrReturn(this as c_2) != coroutine_suspended) {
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
            2 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        val appSettings = application.appSettings
                        label = 1
                        if (appSettings::sync.startCoroutineUninterceptedOrReturn(this as c_2) != coroutine_suspended) {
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
            3 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        // The PalWidgetRefresher job is passed to b0_2.w together with ja.h0_2.b
                        // and this object as continuation. The branch finishes when that call
                        // returns or resumes this object.
                        val dispatcher = ja.h0_2.b
                        val task = PalWidgetRefresher(application, 0) as z9.e_2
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
            4 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        val appSettings = application.appSettings
                        label = 1
                        if (appSettings::sync.startCoroutineUninterceptedOrReturn(this as c_2) != coroutine_suspended) {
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
            5 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        val appSettings = application.appSettings
                        label = 1
                        if (appSettings::sync.startCoroutineUninterceptedOrReturn(this as c_2) != coroutine_suspended) {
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
            6 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        val palCoinSync = application.palCoinSync
                        label = 1
                        // Only case 6 calls awardCoins. The other palCoinSync branches call
                        // refreshPalState.
                        if (palCoinSync::awardCoins.startCoroutineUninterceptedOrReturn(this as c_2) != coroutine_suspended) {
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
            7 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        val palCoinSync = application.palCoinSync
                        label = 1
                        if (palCoinSync::refreshPalState.startCoroutineUninterceptedOrReturn(this as c_2) != coroutine_suspended) {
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
                        // Same as case 3 except that PalWidgetRefresher is built with kind 1
                        // instead of 0.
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
                        val palCoinSync = application.palCoinSync
                        label = 1
                        if (palCoinSync::refreshPalState.startCoroutineUninterceptedOrReturn(this as c_2) != coroutine_suspended) {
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
            // Does the same work as case 8.
            10 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        // The usage store is the reels tracker; without keeping the days (false)
                        // its update is PalWidgetRefresher's kind 1, today's summary.
                        label = 1
                        if (b0_2.w(ja.h0_2.b, PalWidgetRefresher(application, 1) as z9.e_2, this as c_2) != coroutine_suspended) {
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
            11 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        val values = application.palGroups.version
                        // palGroups.version goes through c0_2.f and then c0_2.e with 400L before
                        // AppStateCollector kind 0 collects it. Step 1 is only reached once
                        // collection ends.
                        val flow = c0_2.e(c0_2.f(values), 400L)
                        val collector = AppStateCollector(application, 0)
                        label = 1
                        if (flow.g(collector, this as c_2) != coroutine_suspended) {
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
            12 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        val appSettings = application.appSettings
                        label = 1
                        if (appSettings::sync.startCoroutineUninterceptedOrReturn(this as c_2) != coroutine_suspended) {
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
            13 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        // Collects appSettings.settingsState into AppStateCollector kind 1. Unlike
                        // the other branches, step 0 never returns Unit.
                        val state = application.appSettings.settingsState
                        val collector = AppStateCollector(application, 1)
                        label = 1
                        // The result of g is ignored, and the suspended marker is always returned,
                        // even if collection finished without suspending.
                        state.g(collector, this as c_2)
                        return coroutine_suspended
                    }
                    1 -> {
                        x_2.M(`$result`)
                        // Reaching step 1 means collection ended, which this branch answers by
                        // throwing e1_2(0) instead of returning Unit.
                        throw e1_2(0)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            14 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        label = 1
                        // syncCatalog is a member of application itself, not of one of its stores.
                        if (application::syncCatalog.startCoroutineUninterceptedOrReturn(this as c_2) != coroutine_suspended) {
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
            15 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        val state = application.appSettings.settingsState
                        val values = application.palGroups.version
                        val merger = PairCombiner(1, null)
                        // k1_2 joins settingsState and palGroups.version with PairCombiner(1), and
                        // c0_2.f is applied before AppStateCollector kind 2 collects the result.
                        // Unlike case 11 and the default branch, there is no c0_2.e step here.
                        val flow = c0_2.f(k1_2(state, values, merger))
                        val collector = AppStateCollector(application, 2)
                        label = 1
                        if (flow.g(collector, this as c_2) != coroutine_suspended) {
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
            else -> {
                // Reached for caseId 16 and for any instance built directly with a caseId outside
                // 0..15, because d turns those into 16.
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        val entries = application.careLog.changes
                        val current = application.streakTracker.todayFlow
                        val history = application.streakTracker.streakFlow
                        val values = application.palGroups.version
                        val goalState = application.stepCounter.steps
                        val combiner = ArrayCombiner(null)
                        // The array order is care-log changes, today's streak, streak history,
                        // group version, then steps. This is the order passed to ma.n_2 with
                        // ArrayCombiner.
                        val flows = arrayOf<ma.e_2<*>>(entries as ma.e_2<*>, current as ma.e_2<*>, history as ma.e_2<*>, values as ma.e_2<*>, goalState as ma.e_2<*>)
                        val combined = ma.n_2(flows, 1, combiner)
                        val sessionState = application.timerStore.state
                        val pairCombiner = PairCombiner(3, null)
                        // The combined flow is paired with timerStore.state by PairCombiner(3) and
                        // then goes through c0_2.f and c0_2.e, the chain of case 11 but with 1000L
                        // instead of 400L. AppStateCollector kind 3 then collects it.
                        val flow = c0_2.e(c0_2.f(k1_2(combined, sessionState, pairCombiner)), 1000L)
                        val collector = AppStateCollector(application, 3)
                        label = 1
                        if (flow.g(collector, this as c_2) != coroutine_suspended) {
                            return Unit
                        }
                        return coroutine_suspended
                    }
                    1 -> {
                        // As in case 11, this step only runs once collection of the combined flow
                        // has ended.
                        x_2.M(`$result`)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }

}
