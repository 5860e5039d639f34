package app.pal

import app.model.AppCategories
import app.model.AppFilter
import app.model.KeyboardMode
import app.model.ScreenArea
import app.model.SocialMode
import app.model.WidgetState

data class PalPrefs(
    val userName: String,
    val palId: String,
    val sizeDp: Int,
    val area: ScreenArea,
    val reactToApps: Boolean,
    val sleepAtNight: Boolean,
    val sleepFrom: Int,
    val sleepTo: Int,
    val talk: Boolean,
    val ballOnHome: Boolean,
    val ballGame: String,
    val inApps: AppFilter,
    val appVisibility: Int,
    val tapThrough: Boolean,
    val palView: String,
    val onboarded: Boolean,
    val demoDone: Boolean,
    val reelGoal: Int,
    val goalOn: Boolean,
    val keyboardMode: KeyboardMode,
    val startOnBoot: Boolean,
    val waterOn: Boolean,
    val waterEvery: Int,
    val waterFrom: Int,
    val waterTo: Int,
    val breakfastOn: Boolean,
    val breakfastAt: Int,
    val lunchOn: Boolean,
    val lunchAt: Int,
    val dinnerOn: Boolean,
    val dinnerAt: Int,
    val restOn: Boolean,
    val restAfter: Int,
    val sound: Boolean,
    val vibration: Int,
    /** Do not disturb until this time, in epoch millis. */
    val dndUntil: Long,
    val news: Boolean,
    val myLines: List<String>,
    val myLinesOn: Boolean,
    val onHome: Boolean,
    val inSocial: SocialMode,
    val careSetup: Boolean,
    val wallScene: String,
    val appsPicked: Boolean,
    val appsOn: Set<String>,
    val appsOff: Set<String>,
    val palOut: Boolean,
    val shotHide: Boolean,
    val shotSeconds: Int,
    val lockX: Float,
    val lockY: Float,
    val lockWalk: Boolean,
    val lockSizeDp: Int,
    val lockTalk: Boolean,
    val stepGoal: Int,
    val stepTalk: Boolean,
    val weatherOn: Boolean,
    val weekOn: Boolean,
    val weekSeenOn: String?,
) {
    /**
     * Switched-off apps never count, switched-on apps always do, finance apps never do;
     * with a picked list only social apps count, otherwise every app.
     */
    fun isAppAllowed(pkg: String?): Boolean {
        // A null package can't be matched against any list, so it counts only while no app list
        // has been picked.
        if (pkg == null) return !appsPicked
        if (pkg in appsOff) return false
        // The switched-on check runs before the finance check, so a finance app the user switched
        // on still counts; a package in both sets is treated as off.
        if (pkg in appsOn) return true
        if (AppCategories.isFinanceApp(pkg)) return false
        if (appsPicked) return AppCategories.isSocialApp(pkg)
        return true
    }

    // Read against the wall clock on every access, so a zero or past value means off, and changing
    // the device clock changes the result.
    val isDndActive: Boolean
        get() = dndUntil > System.currentTimeMillis()

    // When custom lines are switched off the widget gets an empty list, not the stored lines.
    fun toWidget() = WidgetState(
        area = area,
        reactToApps = reactToApps,
        sleepAtNight = sleepAtNight,
        sleepFrom = sleepFrom,
        sleepTo = sleepTo,
        talk = talk,
        userName = userName,
        inApps = inApps,
        keyboardMode = keyboardMode,
        myLines = if (myLinesOn) myLines else emptyList(),
    )
}
