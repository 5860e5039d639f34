/*
 * Bundles fourteen unrelated coroutine bodies into one two-argument SuspendLambda, with the body
 * chosen by the state code fixed at construction. A caller builds an instance with its captured
 * values. The coroutine machinery then calls create to copy it with a fresh continuation, and
 * invokeSuspend runs the chosen branch. Each branch first rethrows any failure carried in result,
 * then casts receiver and arg to the types that branch expects, so a state paired with the wrong
 * payload fails with a ClassCastException. Because invokeSuspend is an ordinary function, no
 * branch suspends and each returns its value directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.aijob

import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.net.Uri
import android.os.Build
import android.os.Process
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.asImageBitmap
import androidx.datastore.preferences.core.MutablePreferences
import app.services.AppServices
import app.images.PalImageLoader
import app.model.AppCategories
import app.model.ReviewIntervals
import app.overlay.pictures.OverlayHelper
import app.pal.Account
import app.pal.ImageData
import app.pal.Keyed
import app.pal.Pal
import app.pal.PalPrefs
import app.pal.Week
import app.pal.WeekDay
import app.prefs.PrefKeys
import app.ui.settings.PersistenceRegistry
import b1.v_2
import app.screenpals.tasks.a0_2
import app.screenpals.tasks.b_2
import app.screenpals.tasks.g_2
import com.teldalix.screenpals.MainActivity
import com.teldalix.screenpals.PalsApp
import com.teldalix.screenpals.overlay.OverlayService
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * receiver is a var because create fills it with the invoke value for some states. arg is the
 * fixed capture, and state selects the branch in both create and invokeSuspend.
 */
class StatsSuspendLambda(
    @JvmField var receiver: Any?,
    @JvmField val arg: Any?,
    completion: Continuation<Any?>?,
    @JvmField val state: Int,
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * Leaves receiver null, for the states whose receiver is supplied later by create.
     */
    constructor(arg: Any?, completion: Continuation<Any?>?, state: Int) : this(null, arg, completion, state)

    /**
     * States 0, 1, 3, 5, 6 and 9 take the invoke value as their receiver. The other states copy
     * the existing receiver and ignore value, so their receiver must be set at construction. Any
     * state not listed, including negatives, becomes 13 and runs the final branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (this.state) {
            0 -> StatsSuspendLambda(arg, continuation, 0).also { it.receiver = value }
            1 -> StatsSuspendLambda(arg, continuation, 1).also { it.receiver = value }
            2 -> StatsSuspendLambda(receiver, arg, continuation, 2)
            3 -> StatsSuspendLambda(arg, continuation, 3).also { it.receiver = value }
            4 -> StatsSuspendLambda(receiver, arg, continuation, 4)
            5 -> StatsSuspendLambda(arg, continuation, 5).also { it.receiver = value }
            6 -> StatsSuspendLambda(arg, continuation, 6).also { it.receiver = value }
            7 -> StatsSuspendLambda(receiver, arg, continuation, 7)
            8 -> StatsSuspendLambda(receiver, arg, continuation, 8)
            9 -> StatsSuspendLambda(arg, continuation, 9).also { it.receiver = value }
            10 -> StatsSuspendLambda(receiver, arg, continuation, 10)
            11 -> StatsSuspendLambda(receiver, arg, continuation, 11)
            12 -> StatsSuspendLambda(receiver, arg, continuation, 12)
            else -> StatsSuspendLambda(receiver, arg, continuation, 13)
        }
    }

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        // Runs the copy made by create rather than this instance, so one instance can be invoked
        // repeatedly. Passing Result.success(Unit) means getOrThrow in every branch returns
        // normally on this path.
        return (create(p1, p2) as StatsSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.state) {
            0 -> {
                result.getOrThrow()
                val m = this.arg as MakingJobs
                // A failure while saving one pal is swallowed, so the remaining pals are still
                // saved.
                for (pal in m.listPalsWithImage()) {
                    runCatching {
                        m.saveToGallery(pal as Pal)
                    }
                }
                return Unit
            }
            1 -> {
                result.getOrThrow()
                // Returns the Result itself, not its value, so the caller must unwrap success or
                // failure.
                return runCatching {
                    OverlayHelper.buildActionFrames(this.arg as ImageData)
                }
            }
            2 -> {
                result.getOrThrow()
                return PalImageLoader.loadDrawable(this.receiver as Context, this.arg as Keyed, false)
            }
            3 -> {
                result.getOrThrow()
                val current = this.receiver as a0_2
                val expected = this.arg as a0_2
                // True only when receiver is the very same instance as arg (reference equality)
                // and that instance is neither b_2 nor g_2.
                return expected !is b_2 && expected !is g_2 && current === expected
            }
            4 -> {
                result.getOrThrow()
                val service = this.receiver as OverlayService
                val pal = this.arg as Pal
                val store = AppServices.from(service).palGroups
                // Acts are loaded one at a time. Keys with no source or no drawable are skipped,
                // and putIfAbsent keeps any drawable already cached for that key.
                for (k in store.availableActs(pal)) {
                    // Stop once the overlay shows another pal.
                    if (service.currentPal?.id != pal.id) break
                    val a = AppServices.from(service).palGroups.findActSource(pal, k) ?: continue
                    val drawable = PalImageLoader.loadDrawable(service, a, false)
                    if (drawable != null) {
                        service.actDrawables.putIfAbsent(k, drawable)
                    }
                }
                return Unit
            }
            5 -> {
                result.getOrThrow()
                // receiver is the MutablePreferences passed through invoke, and the arg string is
                // written under SAVED_STRING.
                val prefs = this.receiver as MutablePreferences
                prefs[PrefKeys.SAVED_STRING] = this.arg as String
                return Unit
            }
            6 -> {
                result.getOrThrow()
                val scope = this.receiver as CoroutineScope
                val holder = this.arg as PersistenceRegistry
                // The previous job is handed over to the newly launched coroutine.
                val previous = holder.activeJob.getAndSet(null)
                val activeJob = holder.activeJob
                // The new coroutine is given the taken previous job and the registry, under state
                // 16 of JobSuspendLambda.
                val newJob = scope.launch(
                    block = JobSuspendLambda(previous, holder, null, 16) as suspend CoroutineScope.() -> Unit
                )
                // Store the new job unless another one was stored first.
                while (true) {
                    // Returns true once newJob is stored. Returns false when some other job
                    // already fills the slot; newJob then keeps running but is not recorded. If
                    // the slot is emptied between the two checks, the loop tries again.
                    if (activeJob.compareAndSet(null, newJob)) return true
                    if (activeJob.get() != null) return false
                }
            }
            7 -> {
                result.getOrThrow()
                val s = this.arg as State<*>
                // Resets the counter only for a positive value outside the review intervals. A
                // value of 0, or any listed interval, leaves the counter untouched.
                if ((s.value as Int) > 0 && !ReviewIntervals.intervals.contains(s.value as Int)) {
                    (this.receiver as PalsApp).reviewCounter.set(0)
                }
                return Unit
            }
            8 -> {
                result.getOrThrow()
                val context = this.receiver as Context
                val uri = this.arg as Uri
                return runCatching {
                    // Any decode or source failure reports false instead of throwing.
                    ImageDecoder.decodeDrawable(ImageDecoder.createSource(context.contentResolver, uri)) is AnimatedImageDrawable
                }.getOrDefault(false)
            }
            9 -> {
                result.getOrThrow()
                return runCatching {
                    // The software allocator keeps the result out of hardware bitmap memory. Any
                    // failure, such as an unreadable file, returns null.
                    ImageDecoder.decodeBitmap(ImageDecoder.createSource(this.arg as File)) { decoder, _, _ ->
                        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
                    }.asImageBitmap()
                }.getOrNull()
            }
            10 -> {
                result.getOrThrow()
                val context = this.receiver as Context
                val assetPath = this.arg as String
                return runCatching {
                    // A repeatCount of 0 makes an animated asset play once. Static images are
                    // returned unchanged, and failures give null.
                    ImageDecoder.decodeDrawable(ImageDecoder.createSource(context.assets, assetPath))
                        .also { if (it is AnimatedImageDrawable) it.repeatCount = 0 }
                }.getOrNull()
            }
            // Builds a Week of seven day entries, combining live usage stats, a persisted JSON
            // log, water entries and step counts.
            11 -> {
                result.getOrThrow()
                val context = this.receiver as Context
                val app = this.arg as PalsApp
                val collections = app.careLog
                val groups = app.stepCounter
                val appSettings = app.appSettings
                val weeklyLogFile = File(context.filesDir, "week_log.json")
                val today = LocalDate.now()
                // A missing or malformed log file starts from an empty object.
                val weekly = runCatching {
                    JSONObject(weeklyLogFile.readText())
                }.getOrDefault(JSONObject())
                val now = LocalDate.now()
                // Covers six days ago through today inclusive, oldest first, so the last entry is
                // today.
                val weekDays = (6 downTo 0).map { today.minusDays(it.toLong()) }
                val collectedDays = ArrayList<WeekDay>(weekDays.size)
                for (day in weekDays) {
                    var screenTime: Pair<Int, Int>? = run {
                        if (day.isBefore(now.minusDays(7))) return@run null
                        // Usage stats are read only when the app holds the usage-stats app op;
                        // otherwise the day falls back to the stored log.
                        val appOps = context.getSystemService(AppOpsManager::class.java)
                        val allowed = if (appOps != null) {
                            val mode = if (Build.VERSION.SDK_INT >= 29) {
                                appOps.unsafeCheckOpNoThrow("android:get_usage_stats", Process.myUid(), context.packageName)
                            } else {
                                appOps.checkOpNoThrow("android:get_usage_stats", Process.myUid(), context.packageName)
                            }
                            mode == AppOpsManager.MODE_ALLOWED
                        } else {
                            false
                        }
                        if (!allowed) return@run null
                        val usm = context.getSystemService(UsageStatsManager::class.java)
                        // Each day's window runs from its local midnight to one millisecond before
                        // the next midnight, clipped to the current time for today.
                        val dayEnd = Math.min(
                            day.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1,
                            System.currentTimeMillis()
                        )
                        val stats = runCatching {
                            usm!!.queryAndAggregateUsageStats(day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), dayEnd)
                        }.getOrNull()
                        if (stats == null) return@run null
                        // Phone time excludes launcher packages, system UI and this app. Social
                        // time sums social apps from the unfiltered map. Both are floored to whole
                        // minutes, so 119999 ms becomes 1.
                        val filtered = stats.filter { !it.key.contains("launcher") && it.key != "com.android.systemui" && it.key != context.packageName }
                        val totalTime: Long = filtered.values.sumOf { it.totalTimeInForeground }
                        val r = stats.filter { AppCategories.isSocialApp(it.key) }
                        val reels: Long = r.values.sumOf { it.totalTimeInForeground }
                        Pair((totalTime / 60000).toInt(), (reels / 60000).toInt())
                    }
                    // Only days before today are written to the log, so today's partial numbers
                    // are shown but never stored.
                    if (screenTime != null && day.isBefore(now)) {
                        val (phone, reels) = screenTime
                        weekly.put(day.toString(), JSONObject().put("phone", phone).put("reels", reels))
                    }
                    // Without live stats, the stored minutes for that day are used. A day with
                    // neither reports null phone and reel minutes.
                    if (screenTime == null) {
                        val dayHistory = weekly.optJSONObject(day.toString())
                        if (dayHistory != null) {
                            screenTime = Pair(dayHistory.optInt("phone"), dayHistory.optInt("reels"))
                        }
                    }
                    val entry = collections.dayLog(day)
                    val phoneMinutes = screenTime?.let { it.first }
                    val reelMinutes = screenTime?.let { it.second }
                    // Steps are null unless the device has the sensor and the permission is
                    // granted.
                    val steps = if (groups.hasSensor() && groups.hasPermission()) groups.stepsOn(day) else null
                    collectedDays.add(WeekDay(day, entry.water.size, phoneMinutes, reelMinutes, steps))
                }
                // Drop entries older than 60 days.
                val cutoff = LocalDate.now().minusDays(60).toString()
                // yyyy-MM-dd keys sort as strings in date order, so plain string comparison finds
                // the old ones. The keys are copied to a list first, so removing them does not
                // disturb the iteration.
                weekly.keys().asSequence().filter { it < cutoff }.toList().forEach { weekly.remove(it) }
                // A failed write is ignored, and the week is still returned.
                runCatching { weeklyLogFile.writeText(weekly.toString()) }
                // The previous week is the seven days from 13 to 7 days ago.
                val prevWeekDays = (13 downTo 7).map { today.minusDays(it.toLong()) }
                // The total is null, not 0, when no day of that week has any water entry.
                val prevWeekTotal = prevWeekDays.sumOf { collections.dayLog(it).water.size }
                    .takeIf { prevWeekDays.any { d -> collections.dayLog(d).water.isNotEmpty() } }
                // The average is truncated to an int and given only when at least four days were
                // logged. For example, 100, 120, 90 and 110 give 105, while three logged days give
                // null.
                val prevWeekAvgPhone = prevWeekDays
                    .mapNotNull { weekly.optJSONObject(it.toString())?.optInt("phone") }
                    .takeIf { it.size >= 4 }?.average()?.toInt()
                val settings = appSettings.settings
                return Week(collectedDays, settings.reelGoal, settings.stepGoal, prevWeekTotal, prevWeekAvgPhone)
            }
            12 -> {
                result.getOrThrow()
                // Runs the receiver callback only when an account is present and its email is not
                // blank.
                val account = (this.arg as MutableState<*>).value as Account?
                if (account != null && !account.email.isBlank()) {
                    (this.receiver as Function0<*>).invoke()
                }
                return Unit
            }
            else -> {
                result.getOrThrow()
                val activity = this.receiver as MainActivity
                // The route is cleared before navigating, so a pending link is consumed once even
                // if this branch runs again.
                val pendingDeepLink = activity.route
                val link = pendingDeepLink.value as String?
                if (link != null) {
                    pendingDeepLink.value = null
                    MainActivity.navigateTo(activity, this.arg as SnapshotStateList<String>, link)
                }
                return Unit
            }
        }
    }
}
