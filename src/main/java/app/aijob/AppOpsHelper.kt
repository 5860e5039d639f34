package app.aijob

import android.app.AppOpsManager

/** The usage-access check on Android 10 and later (the callers use checkOpNoThrow below it). */
object AppOpsHelper {
    /** The app-op mode of "usage access" for [uid] and [pkg]; MODE_ALLOWED means granted. */
    @JvmStatic
    fun unsafeCheckOp(appOps: AppOpsManager, uid: Int, pkg: String): Int =
        appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, pkg)
}
