// Decompiled branches of ReminderSyncTask.j moved here unchanged: jobs 1 to 6, 10 to 16 and the
// catch-all. They need appSettings.sync, a usage store, daily log, goals and sessions flows and
// their collectors, which the first commit does not hold, and nothing starts these jobs. This
// file is not built (README's not-built list); the jobs the app starts (0, 7, 8, 9) stay in
// ReminderSyncTask.kt.
package app.reminder

import app.lambdas.k1_2
import androidx.datastore.preferences.protobuf.e1_2
import com.teldalix.screenpals.PalsApp
import ja.b0_2
import ja.y_2
import m9.x_2
import ma.c0_2
import merge.AppStateMerger
import observers.AppStateCollector
import observers.ArrayCombiner
import observers.PairCombiner
import q9.c_2
import r9.a_2
import setup.AppSetup
import storage.UsageStoreUpdate
import sync.AppSyncTask
import transform.FlowMapper
import app.ui2.PalWidgetRefresher
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn


private fun ReminderSyncTask.unreachedJobs(`$result`: Any?): Any? {
    with(this) {
        when (caseId) {
            1 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        val abc = application.appSettings
                        label = 1
                        if (abc.sync(this) != coroutine_suspended) {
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
                        if (appSettings.sync(this) != coroutine_suspended) {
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
            // Cases 3 and 8 differ only in the AppSyncTask case number: 0 here and 1 in case 8.
            // Both hand the task to b0_2.w together with ja.h0_2.b.
            3 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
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
                        if (appSettings.sync(this) != coroutine_suspended) {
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
                        if (appSettings.sync(this) != coroutine_suspended) {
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
            // Calls resync where cases 0, 7 and 9 call refresh.
            6 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        val timerRepository = application.timerRepository
                        label = 1
                        if (timerRepository::awardCoins.startCoroutineUninterceptedOrReturn(this as c_2) != coroutine_suspended) {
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
            10 -> {
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        val usageStore = application.usageStore
                        label = 1
                        if (b0_2.w(ja.h0_2.b, UsageStoreUpdate(usageStore, false, null), this as c_2) != coroutine_suspended) {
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
                        val values = application.preferences.values
                        // Each flow case uses its own AppStateCollector number: 0 here, 1 in case
                        // 13, 2 in case 15 and 3 in the last case. Reusing a number would route
                        // two different flows through the same collector variant.
                        val flow = c0_2.e(c0_2.f(FlowMapper(28, values)), 400L)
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
                        if (appSettings.sync(this) != coroutine_suspended) {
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
                        val state = application.appSettings.settingsState
                        val collector = AppStateCollector(application, 1)
                        label = 1
                        // The result of g is never checked, so this case always reports
                        // suspension. A resume into label 1 always throws e1_2(0) and never
                        // returns Unit.
                        state.g(collector, this as c_2)
                        return coroutine_suspended
                    }
                    1 -> {
                        x_2.M(`$result`)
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
                        if (AppSetup.run(application, this as c_2) != coroutine_suspended) {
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
                        val values = application.preferences.values
                        val merger = AppStateMerger(application, null, 1)
                        // The settings state goes first and the preference values second,
                        // alongside AppStateMerger case 1.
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
                val coroutine_suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        x_2.M(`$result`)
                        val entries = application.dailyLog.entries
                        val current = application.usageStats.current
                        val history = application.usageStats.history
                        val values = application.preferences.values
                        val goalState = application.goals.state
                        // The array order is the order in which these five flows reach ma.n_2 and
                        // ArrayCombiner. Keep it aligned with the position each value is expected
                        // at.
                        val combiner = ArrayCombiner(null)
                        val flows = arrayOf<ma.e_2<*>>(entries, current, history, values, goalState)
                        val combined = ma.n_2(flows, 1, combiner)
                        val sessionState = application.sessions.state
                        val pairCombiner = PairCombiner(3, null)
                        // The session state is not part of the five-flow array. It is joined
                        // afterwards through PairCombiner case 3.
                        val flow = c0_2.e(c0_2.f(k1_2(combined, sessionState, pairCombiner)), 1000L)
                        val collector = AppStateCollector(application, 3)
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
        }
    }
}
