/*
 * Loads app data for the UI as a suspend function object whose integer kind picks one of three
 * queries; the scope argument is never used. Kind 0 asks the package manager for launchable apps
 * and returns them as AppInfo values. The other kinds read today's aggregated usage statistics and
 * return a pair of total foreground milliseconds and a small per-app list. Query failures become
 * empty results rather than exceptions.
 */
package app.ui2

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import app.model.AppCategories
import app.aijob.SortComparator
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate
import java.time.ZoneId

@Suppress("USELESS_CAST")
class AppLoader(private val kind: Int, context: Context) : suspend (CoroutineScope) -> Any? {

    val context: Context
    init {
        this.context = context
    }

    /**
     * Returns a List<AppInfo> for kind 0 and a Pair of a Long total and a list for every other
     * kind, so callers must cast according to the kind they built.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val pm = context.packageManager
                // Packages that answer the HOME intent are collected so that home-screen apps can
                // be dropped from the list.
                val launchers = runCatching {
                    pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0)
                        .map { it.activityInfo.packageName }.toSet()
                }.getOrElse { emptySet() }
                val apps = runCatching {
                    pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
                }.getOrElse { emptyList() }
                // When one package has several launcher activities, distinctBy keeps only the
                // first label seen for it.
                return apps
                    .map { it.activityInfo.packageName to it.loadLabel(pm).toString() }
                    .filter { (packageName, _) -> packageName != context.packageName && packageName !in launchers }
                    .distinctBy { it.first }
                    .map { (packageName, label) ->
                        AppInfo(packageName, label, AppCategories.isFinanceApp(packageName), AppCategories.isSocialApp(packageName))
                    }
                    .sortedWith(SortComparator(2))
            }
            1 -> {
                val usageStatsManager = context.getSystemService(UsageStatsManager::class.java)
                // The window starts at local midnight in the device's default zone and ends now.
                val dayStart = LocalDate.now()
                    .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                val usageStats = runCatching {
                    // A null UsageStatsManager throws inside runCatching, so the result is an
                    // empty map and every total comes out as zero.
                    usageStatsManager!!.queryAndAggregateUsageStats(dayStart, System.currentTimeMillis())
                }.getOrElse { emptyMap() }
                val statsMap = usageStats.filterKeys { key ->
                    !key.contains("launcher") && key != "com.android.systemui" && key != context.packageName
                }
                // The total skips launcher packages, system UI and this app; the per-app lookups
                // below read the unfiltered map.
                val totalMs = statsMap.values.sumOf { it.totalTimeInForeground }

                // A package qualifies with more than 60,000 ms in the foreground today, so 60,000
                // exactly is left out; entries of socialPackages are added whatever their usage.
                val foregroundSocialPackages = AppUsageUtils.appsByPackage.keys
                    .filter { pkg -> (usageStats[pkg]?.totalTimeInForeground ?: 0L) > 60_000L }
                    .plus(AppUsageUtils.socialPackages)
                    .distinct()

                val allSocialApps = foregroundSocialPackages
                    .map { pkg -> AppUsageUtils.appsByPackage.getValue(pkg) to (usageStats[pkg]?.totalTimeInForeground ?: 0L) }
                    .sortedWith(SortComparator(3))

                return totalMs to allSocialApps
            }
            else -> {
                val usageStatsManager = context.getSystemService(UsageStatsManager::class.java)
                val dayStart = LocalDate.now()
                    .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                val usageStats = runCatching {
                    usageStatsManager!!.queryAndAggregateUsageStats(dayStart, System.currentTimeMillis())
                }.getOrElse { emptyMap() }
                val statsMap = usageStats.filterKeys { key ->
                    !key.contains("launcher") && key != "com.android.systemui" && key != context.packageName
                }
                val totalMs = statsMap.values.sumOf { it.totalTimeInForeground }
                // Unlike kind 1, the threshold here is inclusive, so an app with exactly 60,000 ms
                // is kept, and only three entries survive the sort.
                val topApps = WellbeingUi.trackedApps
                    .mapNotNull { (pkg, name) ->
                        val ms = usageStats[pkg]?.totalTimeInForeground?.takeIf { it >= 60_000L }
                        ms?.let { name to it }
                    }
                    .sortedWith(SortComparator(5))
                    .take(3)
                return totalMs to topApps
            }
        }
    }
}
