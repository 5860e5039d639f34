/*
 * Loads every pal setting from the private "screen_pals" preferences once, in the constructor,
 * replacing missing, legacy or unreadable values with defaults, and holds the resulting PalPrefs
 * in settingsState. updateSettings is the write path: it transforms the current snapshot, stores
 * every field back under the same keys the constructor reads, then publishes the new snapshot.
 * Reads go through getSettings or settingsFlow, which share one state object with settingsState.
 * Key names and enum name() strings are the contract between the two paths, so a key renamed on
 * one side only is read back as its default.
 */
package app.pal;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.AppFilter;
import app.model.KeyboardMode;
import app.model.ScreenArea;
import app.model.SocialMode;

import java.util.ArrayList;

import org.json.JSONArray;

/** Reads the pal settings from the "screen_pals" preferences, keeps them
 *  in a state flow and writes every change back to the preferences. */
public final class PalSettingsStore {

    /**
     * Kept so updateSettings writes to the same file the constructor read.
     */
    public final SharedPreferences prefs;

    /**
     * Holds the current PalPrefs; the constructor seeds it and updateSettings replaces it.
     */
    public final ma.l0<PalPrefs> settingsState;

    /**
     * Assigned the same object as settingsState in the constructor, so both fields always observe
     * the same value.
     */
    public final ma.l0<PalPrefs> settingsFlow;

    /** The current settings snapshot. */
    public final PalPrefs getSettings() {
        // Returns whatever snapshot the state holds now, which updateSettings replaces on each
        // call.
        return (PalPrefs) this.settingsState.getValue();
    }

    public PalSettingsStore(Context context) {
        super();
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        android.content.SharedPreferences p = context.getSharedPreferences("screen_pals", 0);
        this.prefs = p;
        java.lang.String userNameStr = p.getString("userName", "");
        // Each getString result is null-checked, so PalPrefs never receives a null string.
        java.lang.String userName = userNameStr != null ? userNameStr : "";
        java.lang.String palIdStr = p.getString("palId", "puppy");
        java.lang.String rawPalId = palIdStr != null ? palIdStr : "puppy";
        // A stored palId of "girl" or "cat" maps to null and then to "puppy", so those two ids are
        // never loaded; other values pass through unchecked.
        java.lang.String palId = rawPalId.equals("girl")
                ? null
                : (rawPalId.equals("cat") ? null : rawPalId);
        if (palId == null) palId = "puppy";
        int sizeDp = s7.b_2.v(p.getInt("sizeDp", 128), 72, 220);
        ScreenArea areaVal;
        try {
            java.lang.String areaStr = p.getString("area", null);
            // A missing key becomes the empty string, which matches no enum constant, so valueOf
            // throws and the catch below supplies the default.
            areaVal = ScreenArea.valueOf(areaStr != null ? areaStr : "");
        } catch (Throwable throwable$iv) {
            // a missing or unknown name falls back to the default
            areaVal = ScreenArea.ANYWHERE;
        }
        ScreenArea area = areaVal;
        boolean reactToApps = p.getBoolean("reactToApps", true);
        boolean sleepAtNight = p.getBoolean("sleepAtNight", true);
        // The default sleepFrom (1380) is larger than sleepTo (420), and neither is limited here,
        // so code reading the pair must not assume from is below to.
        int sleepFrom = p.getInt("sleepFrom", 1380);
        int sleepTo = p.getInt("sleepTo", 420);
        boolean talk = p.getBoolean("talk", true);
        boolean ballOnHome = p.getBoolean("ballOnHome", true);
        java.lang.String ballGameStr = p.getString("ballGame", "football");
        java.lang.String ballGame = ballGameStr != null ? ballGameStr : "football";
        AppFilter inAppsVal;
        try {
            java.lang.String inAppsStr = p.getString("inApps", null);
            // Same fallback as area: a missing or unknown name gives AppFilter.TOP.
            inAppsVal = AppFilter.valueOf(inAppsStr != null ? inAppsStr : "");
        } catch (Throwable throwable$iv2) {
            inAppsVal = AppFilter.TOP;
        }
        AppFilter inApps = inAppsVal;
        int appVisibility = s7.b_2.v(p.getInt("appVisibility", 70), 20, 100);
        // The stored tapThrough counts only when tapThroughV2 is true; otherwise it reads as
        // false, whatever was saved.
        boolean tapThrough = p.getBoolean("tapThroughV2", false)
                ? p.getBoolean("tapThrough", false)
                : false;
        java.lang.String palViewStr = p.getString("palView", "grid");
        java.lang.String palView = palViewStr != null ? palViewStr : "grid";
        boolean onboarded = p.getBoolean("onboarded", false);
        boolean demoDone = p.getBoolean("demoDone", false);
        int reelGoal = s7.b_2.v(p.getInt("reelGoal", 30), 5, 480);
        boolean goalOn = p.getBoolean("goalOn", true);
        KeyboardMode keyboardModeVal;
        try {
            java.lang.String kbStr = p.getString("keyboardMode", null);
            keyboardModeVal = KeyboardMode.valueOf(kbStr != null ? kbStr : "");
        } catch (Throwable throwable$iv22) {
            keyboardModeVal = KeyboardMode.TYPE_ALONG;
        }
        KeyboardMode keyboardMode = keyboardModeVal;
        boolean startOnBoot = p.getBoolean("startOnBoot", false);
        boolean waterOn = p.getBoolean("waterOn", true);
        // Unlike sizeDp or reelGoal, these water, meal and rest ints are used as stored, without
        // passing through s7.b_2.v.
        int waterEvery = p.getInt("waterEvery", 60);
        int waterFrom = p.getInt("waterFrom", 480);
        int waterTo = p.getInt("waterTo", 1320);
        boolean breakfastOn = p.getBoolean("breakfastOn", true);
        int breakfastAt = p.getInt("breakfastAt", 510);
        boolean lunchOn = p.getBoolean("lunchOn", true);
        int lunchAt = p.getInt("lunchAt", 780);
        boolean dinnerOn = p.getBoolean("dinnerOn", true);
        int dinnerAt = p.getInt("dinnerAt", 1230);
        boolean restOn = p.getBoolean("restOn", true);
        int restAfter = p.getInt("restAfter", 20);
        boolean sound = p.getBoolean("sound", true);
        // A present "vibration" key wins; without it the older "haptics" boolean maps true to 2
        // and false to 0. Example: no vibration key and haptics false gives 0. updateSettings
        // writes vibration and never haptics, so after one save haptics is ignored.
        int vibration = p.contains("vibration")
                ? s7.b_2.v(p.getInt("vibration", 2), 0, 3)
                : (p.getBoolean("haptics", true) ? 2 : 0);
        long dndUntil = (long) p.getLong("dndUntil", 0L);
        boolean news = p.getBoolean("news", true);
        java.util.List myLines;
        try {
            // A missing key parses the default "[]" to an empty list.
            JSONArray ml = new JSONArray(p.getString("myLines", "[]"));
            int size = ml.length();
            ArrayList tmp = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                tmp.add(ml.getString(i));
            }
            // tmp is assigned only after the loop, so one unreadable element sends the whole list
            // to the fallback instead of keeping a partial one.
            myLines = tmp;
        } catch (Throwable throwable$iv3) {
            myLines = m9.s_2.e;
        }
        java.util.List myLines1 = myLines;
        boolean myLinesOn = p.getBoolean("myLinesOn", true);
        boolean onHome = p.getBoolean("onHome", true);
        SocialMode inSocialVal;
        try {
            java.lang.String isStr = p.getString("inSocial", null);
            inSocialVal = SocialMode.valueOf(isStr != null ? isStr : "");
        } catch (Throwable throwable$iv4) {
            inSocialVal = SocialMode.TINY;
        }
        SocialMode inSocial = inSocialVal;
        boolean careSetup = p.getBoolean("careSetup", false);
        java.lang.String wallSceneStr = p.getString("wallScene", "leaf");
        java.lang.String wallScene = wallSceneStr != null ? wallSceneStr : "leaf";
        boolean appsPicked = p.getBoolean("appsPicked", true);
        java.util.Set<java.lang.String> appsOnRaw = p.getStringSet("appsOn", null);
        // A missing appsOn or appsOff key yields m9.u_2.e rather than null.
        java.util.Set appsOn = appsOnRaw != null
                ? m9.l_2.K0((Iterable) appsOnRaw)
                : m9.u_2.e;
        java.util.Set<java.lang.String> appsOffRaw = p.getStringSet("appsOff", null);
        java.util.Set appsOff = appsOffRaw != null
                ? m9.l_2.K0((Iterable) appsOffRaw)
                : m9.u_2.e;
        boolean palOut = p.getBoolean("palOut", false);
        boolean shotHide = p.getBoolean("shotHide", true);
        int shotSeconds = p.getInt("shotSeconds", 10);
        float lockX = s7.b_2.u(p.getFloat("lockX", 0.5F), 0.0F, 1.0F);
        float lockY = s7.b_2.u(p.getFloat("lockY", 0.83F), 0.3F, 0.9F);
        boolean lockWalk = p.getBoolean("lockWalk", true);
        int lockSizeDp = s7.b_2.v(p.getInt("lockSizeDp", 170), 72, 320);
        boolean lockTalk = p.getBoolean("lockTalk", true);
        int stepGoal = s7.b_2.v(p.getInt("stepGoal", 6000), 1000, 30000);
        boolean stepTalk = p.getBoolean("stepTalk", true);
        boolean weatherOn = p.getBoolean("weatherOn", true);
        boolean weekOn = p.getBoolean("weekOn", true);
        java.lang.String weekSeenStr = p.getString("weekSeenOn", "");
        // The key is "weekSeenOn" although the value is weekSeen; updateSettings writes the same
        // key, and both sides must change together.
        java.lang.String weekSeen = weekSeenStr != null ? weekSeenStr : "";
        // Arguments are positional and must follow the PalPrefs constructor. Neighbours of the
        // same type, such as sleepFrom and sleepTo, would swap without a compile error.
        PalPrefs initialSettings = new PalPrefs(
                userName, palId,
                sizeDp, area,
                reactToApps, sleepAtNight, sleepFrom, sleepTo,
                talk,
                ballOnHome,
                ballGame,
                inApps,
                appVisibility,
                tapThrough,
                palView,
                onboarded,
                demoDone,
                reelGoal,
                goalOn,
                keyboardMode,
                startOnBoot,
                waterOn,
                waterEvery,
                waterFrom,
                waterTo,
                breakfastOn,
                breakfastAt,
                lunchOn,
                lunchAt,
                dinnerOn,
                dinnerAt,
                restOn,
                restAfter,
                sound,
                vibration,
                dndUntil,
                news,
                myLines1,
                myLinesOn,
                onHome,
                inSocial,
                careSetup,
                wallScene,
                appsPicked,
                appsOn,
                appsOff,
                palOut,
                shotHide,
                shotSeconds,
                lockX,
                lockY,
                lockWalk,
                lockSizeDp,
                lockTalk,
                stepGoal,
                stepTalk,
                weatherOn,
                weekOn,
                weekSeen
        );
        // The state starts with the snapshot built above; this class never reads the preferences
        // again, so outside edits to "screen_pals" are not picked up.
        this.settingsState = ma.c0_2.b(initialSettings);
        this.settingsFlow = this.settingsState;
    }

    /** Applies {@code transform} to the current settings, writes every
     *  field of the result to the preferences and publishes it. */
    public final void updateSettings(kotlin.jvm.functions.Function1 transform) {
        // Nothing here locks the read, transform, write and publish sequence; callers updating
        // from several threads must serialize their calls, or one change can overwrite another.
        ma.l0 stateFlow = this.settingsState;
        // transform receives the current snapshot and must return a PalPrefs, or the cast
        // throws before anything is written.
        PalPrefs updated = (PalPrefs) transform.invoke(stateFlow.getValue());
        // One editor holds every key, so a single apply stores them together; apply updates the
        // in-memory preferences at once and writes to disk in the background.
        this.prefs.edit()
                .putString("userName", updated.userName)
                .putString("palId", updated.palId)
                .putInt("sizeDp", updated.sizeDp)
                .putString("area", updated.area.name())
                .putBoolean("reactToApps", updated.reactToApps)
                .putBoolean("sleepAtNight", updated.sleepAtNight)
                .putInt("sleepFrom", updated.sleepFrom)
                .putInt("sleepTo", updated.sleepTo)
                .putBoolean("talk", updated.talk)
                .putBoolean("ballOnHome", updated.ballOnHome)
                .putString("ballGame", updated.ballGame)
                .putString("inApps", updated.inApps.name())
                .putInt("appVisibility", updated.appVisibility)
                .putBoolean("tapThrough", updated.tapThrough)
                .putBoolean("tapThroughV2", true)
                .putString("palView", updated.palView)
                .putBoolean("onboarded", updated.onboarded)
                .putBoolean("demoDone", updated.demoDone)
                .putInt("reelGoal", updated.reelGoal)
                .putBoolean("goalOn", updated.goalOn)
                .putString("keyboardMode", updated.keyboardMode.name())
                .putBoolean("startOnBoot", updated.startOnBoot)
                .putBoolean("waterOn", updated.waterOn)
                .putInt("waterEvery", updated.waterEvery)
                .putInt("waterFrom", updated.waterFrom)
                .putInt("waterTo", updated.waterTo)
                .putBoolean("breakfastOn", updated.breakfastOn)
                .putInt("breakfastAt", updated.breakfastAt)
                .putBoolean("lunchOn", updated.lunchOn)
                .putInt("lunchAt", updated.lunchAt)
                .putBoolean("dinnerOn", updated.dinnerOn)
                .putInt("dinnerAt", updated.dinnerAt)
                .putBoolean("restOn", updated.restOn)
                .putInt("restAfter", updated.restAfter)
                .putBoolean("sound", updated.sound)
                .putInt("vibration", updated.vibration)
                .putLong("dndUntil", updated.dndUntil)
                .putBoolean("news", updated.news)
                .putString("myLines", new JSONArray(updated.myLines).toString())
                .putBoolean("myLinesOn", updated.myLinesOn)
                .putBoolean("onHome", updated.onHome)
                .putString("inSocial", updated.inSocial.name())
                .putBoolean("careSetup", updated.careSetup)
                .putString("wallScene", updated.wallScene)
                .putBoolean("appsPicked", updated.appsPicked)
                .putStringSet("appsOn", updated.appsOn)
                .putStringSet("appsOff", updated.appsOff)
                .putBoolean("palOut", updated.palOut)
                .putBoolean("shotHide", updated.shotHide)
                .putInt("shotSeconds", updated.shotSeconds)
                .putFloat("lockX", updated.lockX)
                .putFloat("lockY", updated.lockY)
                .putBoolean("lockWalk", updated.lockWalk)
                .putInt("lockSizeDp", updated.lockSizeDp)
                .putBoolean("lockTalk", updated.lockTalk)
                .putInt("stepGoal", updated.stepGoal)
                .putBoolean("stepTalk", updated.stepTalk)
                .putBoolean("weatherOn", updated.weatherOn)
                .putBoolean("weekOn", updated.weekOn)
                .putString("weekSeenOn", updated.weekSeenOn)
                .apply();
        // Publishing comes after apply, so code reacting to the new snapshot already sees it in
        // the in-memory preferences.
        this.settingsState.j(null, updated);
    }
}
