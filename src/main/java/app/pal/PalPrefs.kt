/*
 * Holds the pal's settings as one immutable value and derives answers from them: which app
 * packages the pal may react to, whether do-not-disturb is in force, and what the widget should
 * receive. isAppAllowed applies an ordered chain of rules. The three tracked-app flags reuse that
 * chain on fixed entries of the companion's package list. toWidget copies a subset of fields into
 * a WidgetState.
 */
package app.pal

import app.model.AppCategories
import app.model.AppFilter
import app.model.KeyboardMode
import app.model.ScreenArea
import app.model.SocialMode
import app.model.WidgetState

/**
 * Every property is a val, so a changed setting means a new instance, for example through the
 * generated copy().
 */
data class PalPrefs(
    @JvmField val userName: String,
    @JvmField val palId: String,
    @JvmField val sizeDp: Int,
    @JvmField val area: ScreenArea,
    @JvmField val reactToApps: Boolean,
    @JvmField val sleepAtNight: Boolean,
    @JvmField val sleepFrom: Int,
    @JvmField val sleepTo: Int,
    @JvmField val talk: Boolean,
    @JvmField val ballOnHome: Boolean,
    @JvmField val ballGame: String,
    @JvmField val inApps: AppFilter,
    @JvmField val appVisibility: Int,
    @JvmField val tapThrough: Boolean,
    @JvmField val palView: String,
    @JvmField val onboarded: Boolean,
    @JvmField val demoDone: Boolean,
    @JvmField val reelGoal: Int,
    @JvmField val goalOn: Boolean,
    @JvmField val keyboardMode: KeyboardMode,
    @JvmField val startOnBoot: Boolean,
    @JvmField val waterOn: Boolean,
    @JvmField val waterEvery: Int,
    @JvmField val waterFrom: Int,
    @JvmField val waterTo: Int,
    @JvmField val breakfastOn: Boolean,
    @JvmField val breakfastAt: Int,
    @JvmField val lunchOn: Boolean,
    @JvmField val lunchAt: Int,
    @JvmField val dinnerOn: Boolean,
    @JvmField val dinnerAt: Int,
    @JvmField val restOn: Boolean,
    @JvmField val restAfter: Int,
    @JvmField val sound: Boolean,
    @JvmField val vibration: Int,
    /** Do not disturb until this time, in epoch millis. */
    @JvmField val dndUntil: Long,
    @JvmField val news: Boolean,
    @JvmField val myLines: List<String>,
    @JvmField val myLinesOn: Boolean,
    @JvmField val onHome: Boolean,
    @JvmField val inSocial: SocialMode,
    @JvmField val careSetup: Boolean,
    @JvmField val wallScene: String,
    @JvmField val appsPicked: Boolean,
    @JvmField val appsOn: Set<String>,
    @JvmField val appsOff: Set<String>,
    @JvmField val palOut: Boolean,
    @JvmField val shotHide: Boolean,
    @JvmField val shotSeconds: Int,
    @JvmField val lockX: Float,
    @JvmField val lockY: Float,
    @JvmField val lockWalk: Boolean,
    @JvmField val lockSizeDp: Int,
    @JvmField val lockTalk: Boolean,
    @JvmField val stepGoal: Int,
    @JvmField val stepTalk: Boolean,
    @JvmField val weatherOn: Boolean,
    @JvmField val weekOn: Boolean,
    @JvmField val weekSeenOn: String?,
) {
    /**
     * Switched-off apps never count, switched-on apps always do, finance apps never do;
     * with a picked list only social apps count, otherwise every app.
     */
    fun isAppAllowed(pkg: String?): Boolean {
        // A null package counts only when no list was picked. The order matters: appsOff is
        // checked before appsOn, so a package in both sets is refused, and both sets override the
        // category checks. For example, with appsPicked true, a package in neither set that is not
        // a finance app passes only if it is a social app.
        if (pkg == null) return !appsPicked
        if (pkg in appsOff) return false
        if (pkg in appsOn) return true
        if (AppCategories.isFinanceApp(pkg)) return false
        if (appsPicked) return AppCategories.isSocialApp(pkg)
        return true
    }

    /** Whether a pal is chosen (the onboarding's pal step): the settings name one. */
    val palChosen: Boolean
        get() = palId.isNotBlank()

    /** Whether the pal tracks Instagram, YouTube and TikTok (the onboarding's apps step). */
    val trackInstagram: Boolean
        get() = isAppAllowed(trackedApps[0].first)
    // Indexes 1 and 2 depend on the order of trackedApps, so reordering that list changes which
    // flag reports which app.
    val trackYouTube: Boolean
        get() = isAppAllowed(trackedApps[1].first)
    val trackTikTok: Boolean
        get() = isAppAllowed(trackedApps[2].first)

    // Reads the wall clock on every access, so this can turn false without any setting changing. A
    // dndUntil of zero or any past time means inactive.
    val isDndActive: Boolean
        get() = dndUntil > System.currentTimeMillis()

    // Custom lines reach the widget only when myLinesOn is set. Otherwise the widget gets an empty
    // list even if myLines has entries.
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

    companion object {
        /** The apps of the onboarding's apps step: Instagram, YouTube and TikTok (package, name). */
        @JvmField
        val trackedApps = listOf("com.instagram.android" to "Instagram", "com.google.android.youtube" to "YouTube", "com.zhiliaoapp.musically" to "TikTok")
    }
}
