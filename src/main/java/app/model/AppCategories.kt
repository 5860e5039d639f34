/*
 * Sorts Android package names into app categories using fixed package sets, and adds two yes/no
 * checks built on them. categoryOf maps a package to a single AppCategory. isSocialApp combines
 * the short-video set with several of those categories, and isFinanceApp tries an exact package
 * set before a keyword scan of the name. Null input gives NONE or false throughout, and any
 * package that is not listed falls through to NONE.
 */
package app.model

object AppCategories {
    val videoApps = setOf(
        "com.google.android.youtube",
        "com.google.android.apps.youtube.kids",
        "app.revanced.android.youtube",
        "com.netflix.mediaclient",
        "com.amazon.avod.thirdpartyclient",
        "in.startv.hotstar",
        "com.jio.media.ondemand",
        "com.graymatrix.did",
        "com.sonyliv",
        "com.mxtech.videoplayer.ad",
        "com.mxtech.videoplayer.pro",
        "org.videolan.vlc"
    )
    val musicApps = setOf(
        "com.spotify.music",
        "com.google.android.apps.youtube.music",
        "com.jio.media.jiobeats",
        "com.gaana",
        "com.bsbportal.music",
        "com.apple.android.music",
        "com.amazon.mp3",
        "com.soundcloud.android",
        "com.sec.android.app.music",
        "com.miui.player"
    )
    val instagramApps = setOf("com.instagram.android", "com.instagram.lite")
    val facebookApps = setOf("com.facebook.katana", "com.facebook.lite")
    val snapchatApps = setOf("com.snapchat.android")
    val linkedinApps = setOf("com.linkedin.android", "com.linkedin.android.lite")
    val fitnessApps = setOf(
        "com.google.android.apps.fitness", "com.sec.android.app.shealth", "com.fitbit.FitbitMobile",
        "com.strava", "com.nike.ntc", "com.nike.plusgps", "com.adidas.app", "fit.cure.android",
        "com.healthifyme.basic", "com.myfitnesspal.android", "homeworkout.homeworkouts.noequipment",
        "com.xiaomi.wearable", "com.mi.health", "com.huawei.health"
    )
    /**
     * These packages map to no AppCategory and are only seen by isSocialApp.
     */
    val shortVideoApps = setOf(
        "com.twitter.android", "com.instagram.barcelona", "com.reddit.frontpage", "com.pinterest",
        "in.mohalla.sharechat", "in.mohalla.video", "com.eterno.shortvideos",
        "com.zhiliaoapp.musically", "com.ss.android.ugc.trill", "com.moj.app"
    )
    /**
     * Exact-match list, checked in isFinanceApp before the keyword scan.
     */
    val financeApps = setOf(
        "com.phonepe.app", "net.one97.paytm", "com.google.android.apps.nbu.paisa.user",
        "in.org.npci.upiapp", "com.dreamplug.androidapp", "com.mobikwik_new",
        "com.freecharge.android", "com.naviapp", "money.super.payments", "com.bharatpe.app",
        "com.paypal.android.p2pmobile", "com.google.android.apps.walletnfcrel", "com.samsung.android.spay",
        "com.sbi.lotusintouch", "com.sbi.SBIFreedomPlus", "com.sbi.upi", "com.csam.icici.bank.imobile",
        "com.snapwork.hdfc", "com.enstage.wibmo.hdfc", "com.axis.mobile", "com.msf.kbank.mobile",
        "com.kotak811mobilebankingapp.instantsavingsupiscanandpayrecharge", "com.bankofbaroda.mconnect",
        "com.canarabank.mobility", "com.infrasoft.uboi", "com.pnb.pnbone",
        "com.idfcfirstbank.optimus", "com.fss.indus", "com.fedmobile",
        "com.yesbank", "com.aubank.aupay.bhimupi", "com.zerodha.kite3",
        "com.nextbillion.groww", "in.upstox.app", "com.msf.angelmobile", "co.dhan.app",
        "com.fivepaisa.trade", "com.smallcase.android", "com.wazirx", "com.coinswitch.kuber",
        "com.coindcx.btc", "com.binance.dev", "com.lic.customerportal"
    )
    /**
     * All lowercase, to match the lowercased segments in isFinanceApp. Keywords of up to four
     * characters get the stricter start-or-end rule there.
     */
    val financeKeywords = listOf(
        "bank", "upi", "wallet", "paytm", "phonepe", "paisa", "pay", "finance", "fintech",
        "loan", "credit", "invest", "trading", "trade", "broking", "stock", "mutualfund",
        "crypto", "sbi", "hdfc", "icici", "axis", "kotak"
    )

    /**
     * Checks run top to bottom and the first matching set wins. Finance packages, short-video
     * packages and any unlisted package all yield NONE.
     */
    fun categoryOf(pkg: String?): AppCategory = when {
        pkg == null -> AppCategory.NONE
        pkg in instagramApps -> AppCategory.INSTAGRAM
        pkg in facebookApps -> AppCategory.FACEBOOK
        pkg in snapchatApps -> AppCategory.SNAPCHAT
        pkg in linkedinApps -> AppCategory.LINKEDIN
        pkg in fitnessApps -> AppCategory.FITNESS
        pkg in videoApps -> AppCategory.VIDEO
        pkg in musicApps -> AppCategory.MUSIC
        else -> AppCategory.NONE
    }

    fun isFinanceApp(pkg: String?): Boolean {
        if (pkg == null) return false
        if (pkg in financeApps) return true
        // The first package segment (e.g. "com") is skipped.
        val segments = pkg.lowercase().split('.', '_').drop(1)
        // A name with no dot or underscore leaves no segments, so it can only match through the
        // exact set.
        if (segments.isEmpty()) return false
        // Example of the short rule: the segment "mypay" ends with "pay" and matches. In
        // "repayment", "pay" sits only in the middle, and no other keyword fits, so that segment
        // does not match.
        return segments.any { segment ->
            financeKeywords.any { f ->
                // Short keywords only count at a segment's start or end; longer ones anywhere.
                if (f.length <= 4) segment.startsWith(f) || segment.endsWith(f)
                else segment.contains(f)
            }
        }
    }

    fun isSocialApp(pkg: String?): Boolean {
        if (pkg == null) return false
        // Short-video packages are checked first because categoryOf returns NONE for them.
        if (pkg in shortVideoApps) return true
        // VIDEO counts as social here, while MUSIC, FITNESS and NONE do not.
        return when (categoryOf(pkg)) {
            AppCategory.VIDEO, AppCategory.INSTAGRAM, AppCategory.FACEBOOK,
            AppCategory.SNAPCHAT, AppCategory.LINKEDIN -> true
            else -> false
        }
    }
}
