package com.teldalix.screenpals

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowServiceManager
import server.BackendServer
import server.ForecastServer
import java.io.File

/**
 * The device's part of the README's start command: opens the app as a user does (PalsApp, then
 * MainActivity, with an optional `route` extra or deep link), prints the text on screen, saves a
 * PNG, and takes the steps given in -Dstart.steps (";"-separated):
 * `tap:<text>`, `type:<text>`, `back`, `route:<route>` (a new intent), `wait:<ms>`, `action:<button>`, `boot`.
 * The backend stand-in server runs on a loopback port and the app's `base_url` setting points at it;
 * so does the weather service's stand-in (ForecastServer), whose readings `weather:` sets.
 * Not part of the test run; the README's start command runs it alone.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A narrow phone's screen: on a screen wider than 320dp Robolectric never settles a dialog's window
// (a plain material3 AlertDialog with a text field keeps relayouting), so the rename dialogs hung.
@org.robolectric.annotation.Config(qualifiers = "w320dp-h891dp", shadows = [app.ui2.ShadowPdfDocument::class])
class StartApp {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val server = BackendServer.start()
        context.getSharedPreferences("backend", android.content.Context.MODE_PRIVATE).edit()
            .putString(app.pal.BackendAddress.KEY_BASE_URL, server.baseUrl()).commit()
        // PalsApp has already made its BackendClient, which read the setting before it was written.
        app.pal.BackendAddress.baseUrl = server.baseUrl()
        // The weather service's stand-in: the app's weather setting points at it, and no place has a
        // reading until a weather: step gives one.
        val forecast = ForecastServer.start()
        context.getSharedPreferences("weather", android.content.Context.MODE_PRIVATE).edit()
            .putString(app.pal.BackendAddress.KEY_BASE_URL, forecast.baseUrl()).commit()
        // The phone is online: its network reaches the internet (the making loop waits for that).
        val connectivity = context.getSystemService(android.net.ConnectivityManager::class.java)!!
        val online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also {
            org.robolectric.Shadows.shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            org.robolectric.Shadows.shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // The framework's credential service stub never answers; the phone's Google account provider
        // (PhoneAccount) answers instead, with the account of --account EMAIL or none.
        ShadowServiceManager.setServiceAvailability(android.content.Context.CREDENTIAL_SERVICE, false)
        PhoneAccount.install(context, System.getProperty("start.account")?.takeIf { it.isNotEmpty() })
        // The phone's other apps, as its app drawer lists them: a video app and a payments app; and
        // its home screen, the launcher (open:com.android.launcher3 brings it to the front).
        for ((pkg, label, category) in listOf(Triple("com.google.android.youtube", "YouTube", Intent.CATEGORY_LAUNCHER),
                Triple("net.one97.paytm", "Paytm", Intent.CATEGORY_LAUNCHER), Triple("com.android.launcher3", "Launcher", Intent.CATEGORY_HOME))) {
            org.robolectric.Shadows.shadowOf(context.packageManager).addResolveInfoForIntent(
                Intent(Intent.ACTION_MAIN).addCategory(category),
                android.content.pm.ResolveInfo().apply {
                    nonLocalizedLabel = label
                    activityInfo = android.content.pm.ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" }
                },
            )
        }
        // --onboarded starts as a returning user, whose first run is already finished.
        if (System.getProperty("start.onboarded") == "true") {
            app.services.AppServices.from(context).appSettings.updateSettings { (it as app.pal.PalPrefs).copy(onboarded = true) }
        }
        // --seed on|noaccess: the shadowed usage-stats and step-sensor services get a phone's data
        // (app.ui2.SeededPhone), with usage access allowed or not; the steps come once subscribed.
        val seededSteps = System.getProperty("start.seed")?.takeIf { it.isNotEmpty() }?.let { app.ui2.SeededPhone.seed(context, it != "noaccess") }
        // --checked N: a returning user's reels streak was last checked N days ago, so the days since
        // are checked against the goal (and paid in Pal Coins at a partner shop).
        System.getProperty("start.checked")?.takeIf { it.isNotEmpty() }?.let {
            app.services.AppServices.from(context).streakTracker.saveStreak(app.model.StreakState(lastDay = java.time.LocalDate.now().minusDays(it.toLong()).toString()))
        }
        // --referrer STRING: the Play install referrer this install came with. The Play Store's
        // referrer service is absent here, so the string is handed to the app's own reading of it.
        System.getProperty("start.referrer")?.takeIf { it.isNotEmpty() }?.let { referrer ->
            app.services.AppServices.from(context).partnerSync.processInstallReferrer(object : com.android.installreferrer.api.InstallReferrerClient() {
                override fun isReady() = true
                override fun startConnection(listener: com.android.installreferrer.api.InstallReferrerStateListener) = Unit
                override fun endConnection() = Unit
                override fun getInstallReferrer() =
                    com.android.installreferrer.api.ReferrerDetails(android.os.Bundle().apply { putString("install_referrer", referrer) })
            })
        }
        println("application: ${context.javaClass.name}")
        val intent = Intent(Intent.ACTION_MAIN).setComponent(ComponentName(context, "com.teldalix.screenpals.MainActivity"))
        System.getProperty("start.route")?.takeIf { it.isNotEmpty() }?.let { intent.putExtra("route", it) }
        System.getProperty("start.link")?.takeIf { it.isNotEmpty() }?.let {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(it))
        }
        // The clock moves only when a step or a print moves it: a screen with an endless frame loop
        // (the pal page's particles) would otherwise never be idle.
        compose.mainClock.autoAdvance = false
        val scenario = ActivityScenario.launch<android.app.Activity>(intent)
        seededSteps?.invoke()
        show("start")
        val steps = System.getProperty("start.steps").orEmpty().split(";").map { it.trim() }.filter { it.isNotEmpty() }
        for ((i, step) in steps.withIndex()) {
            val arg = step.substringAfter(":", "")
            when (step.substringBefore(":")) {
                // Scrolled into view first, as a user would, when it lies outside the screen.
                // A node with no text (the clock's hours, an icon) is found by what it reads out.
                "tap" -> compose.onAllNodesWithText(arg, substring = true, useUnmergedTree = true).takeIf { it.fetchSemanticsNodes().isNotEmpty() }
                    .let { it ?: compose.onAllNodesWithContentDescription(arg, substring = true, useUnmergedTree = true) }.onLast()
                    .also { if (runCatching { it.assertIsDisplayed() }.isFailure) scrollTo(it) }.performClick()
                // The n-th square tile on screen, as a finger taps it (a board's cells: 0 top left to 8 bottom right).
                "cell" -> compose.onAllNodes(androidx.compose.ui.test.hasClickAction(), useUnmergedTree = true).let { all ->
                    val tiles = all.fetchSemanticsNodes().withIndex().filter { (_, n) -> n.size.width == n.size.height && n.size.width > with(compose.density) { 64.dp.toPx() } }
                    all[tiles.sortedWith(compareBy({ it.value.boundsInRoot.top }, { it.value.boundsInRoot.left }))[arg.toInt()].index].performClick()
                }
                // The switch on the row of <text> (a switch has no text of its own): the one nearest its line.
                "switch" -> {
                    val y = compose.onAllNodesWithText(arg, substring = true, useUnmergedTree = true).onLast().fetchSemanticsNode().boundsInRoot.center.y
                    val switches = compose.onAllNodes(androidx.compose.ui.test.isToggleable(), useUnmergedTree = true)
                    val nodes = switches.fetchSemanticsNodes()
                    switches[nodes.indices.minBy { kotlin.math.abs(nodes[it].boundsInRoot.center.y - y) }].performClick()
                }
                // A finger scratches the card around the text: pressed on it, then rubbed in rows
                // across the screen's width and 150dp of height.
                "scratch" -> {
                    val card = compose.onAllNodesWithText(arg, substring = true, useUnmergedTree = true).onLast().fetchSemanticsNode().boundsInRoot
                    compose.onRoot().performTouchInput {
                        down(card.center)
                        val top = card.center.y - 75.dp.toPx()
                        for (i in 0..300) moveTo(androidx.compose.ui.geometry.Offset(width * (if (i / 30 % 2 == 0) i % 30 else 30 - i % 30) / 30f, top + 150.dp.toPx() * i / 300))
                        up()
                    }
                }
                "type" -> (compose.onAllNodes(hasSetTextAction() and androidx.compose.ui.test.isFocused()).fetchSemanticsNodes().size.takeIf { it > 0 }
                    ?.let { compose.onAllNodes(hasSetTextAction() and androidx.compose.ui.test.isFocused()) } ?: compose.onAllNodes(hasSetTextAction()))
                    .onLast().performTextInput(arg)
                "back" -> scenario.onActivity { (it as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() }
                // A singleTop launch with a route arrives as a new intent, as the notifications send it.
                "route" -> scenario.onActivity {
                    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
                        .callActivityOnNewIntent(it, Intent(it, it.javaClass).putExtra("route", arg))
                }
                // Lets the app's own threads (network, disk) run as long as the clock moves.
                "wait" -> {
                    // Each answer that comes back resumes its coroutine on the main looper, whose
                    // clock moves on with the wait (the app's delays end).
                    repeat((arg.toLong() / 100).toInt()) {
                        Thread.sleep(100)
                        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                    }
                    compose.mainClock.advanceTimeBy(arg.toLong())
                }
                // Minutes pass at once: only the clock moves (the app's timers), not the network.
                "clock" -> org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(arg.toLong()))
                // The user opens the app with this package: the system logs it coming to the front
                // (read with usage access, --seed on).
                "open" -> org.robolectric.Shadows.shadowOf(context.getSystemService(android.app.usage.UsageStatsManager::class.java))
                    .addEvent(arg, System.currentTimeMillis(), android.app.usage.UsageEvents.Event.MOVE_TO_FOREGROUND)
                // The system photo picker the app opened returns the given files (comma-separated).
                "pick" -> scenario.onActivity { activity ->
                    val shadow = org.robolectric.Shadows.shadowOf(activity)
                    val request = shadow.nextStartedActivityForResult ?: error("nothing asked for a file")
                    val uris = arg.split(",").map { Uri.fromFile(File(it).absoluteFile) }
                    val clip = android.content.ClipData.newRawUri(null, uris.first()).apply { uris.drop(1).forEach { addItem(android.content.ClipData.Item(it)) } }
                    shadow.receiveResult(request.intent, android.app.Activity.RESULT_OK, Intent().setData(uris.first()).also { it.clipData = clip })
                }
                // The user picks a place in the open share sheet; without this step none is picked.
                "share" -> shareSheet!!.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, android.content.IntentSender::class.java)
                    ?.sendIntent(context, 0, null, null, null)
                // The user allows "display over other apps" in the system settings and comes back.
                "allow" -> {
                    org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
                    org.robolectric.Shadows.shadowOf(context).nextStartedActivity // the settings screen the app opened, now left
                    scenario.moveToState(androidx.lifecycle.Lifecycle.State.STARTED)
                    scenario.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
                }
                // The next alarm the app has set goes off now (java.time, which the app reads, keeps
                // the real time, so the clock is not moved).
                "alarm" -> {
                    val alarms = org.robolectric.Shadows.shadowOf(context.getSystemService(android.app.AlarmManager::class.java))
                    // alarm:<KIND> fires the next one whose intent names that kind (LUNCH, WEEK ...).
                    val next = if (arg.isEmpty()) alarms.peekNextScheduledAlarm() else alarms.scheduledAlarms
                        .filter { org.robolectric.Shadows.shadowOf(it.operation).savedIntent.getStringExtra("kind") == arg }.minByOrNull { it.triggerAtTime }
                    alarms.fireAlarm(next ?: error("no alarm is set"))
                    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
                }
                // The button with this title on the latest notification that has it is pressed.
                "action" -> {
                    val notes = org.robolectric.Shadows.shadowOf(context.getSystemService(android.app.NotificationManager::class.java)).allNotifications
                    notes.asReversed().flatMap { it.actions.orEmpty().asList() }.firstOrNull { it.title.toString() == arg }
                        ?.actionIntent?.send() ?: error("no notification has a button $arg")
                    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
                    // A screen the button opens arrives with its route, as the route step sends it.
                    org.robolectric.Shadows.shadowOf(context).nextStartedActivity?.getStringExtra("route")?.let { route ->
                        scenario.onActivity { androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
                            .callActivityOnNewIntent(it, Intent(it, it.javaClass).putExtra("route", route)) }
                    }
                }
                // The phone restarts: its services end and its alarms are gone, then the system sends BOOT_COMPLETED.
                "boot" -> {
                    services.values.forEach { it.destroy() }
                    services.clear()
                    val am = context.getSystemService(android.app.AlarmManager::class.java)!!
                    org.robolectric.Shadows.shadowOf(am).scheduledAlarms.forEach { am.cancel(it.operation!!) }
                    context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.packageName))
                    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
                }
                // The user taps the "Hide pal" Quick Settings tile.
                "tile" -> org.robolectric.Robolectric.buildService(com.teldalix.screenpals.overlay.QuickHideTile::class.java).create().get().onClick()
                // The live wallpaper as the system shows it on the home and lock screens, drawn on a made-up surface
                // (wallpaper:<ms> shows it that long, 3 s without; the pal speaks at most every 20 s), and what the pal said.
                "wallpaper" -> app.pals.wallpaper.MadeUpSurface(320, 640).run { show(ms = arg.toLongOrNull() ?: 3000); println("(wallpaper: ${frames.size} frames; the last: ${frames.last().joinToString(", ")}; said: ${frames.flatten().filter { it.startsWith("\"") }.distinct().joinToString(", ")})") }
                // The launcher asks the home-screen widget for an update (a broadcast to PalWidget).
                "widget" -> {
                    val manager = android.appwidget.AppWidgetManager.getInstance(context)
                    val id = org.robolectric.Shadows.shadowOf(manager).createWidget(android.appwidget.AppWidgetProvider::class.java, R.layout.widget_pal)
                    context.sendBroadcast(Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, com.teldalix.screenpals.widget.PalWidget::class.java)
                        .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
                    do { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(100) } while (Thread.getAllStackTraces().keys.any { it.name == "pal-widget" })
                    println("(widget: ${texts(org.robolectric.Shadows.shadowOf(manager).getViewFor(id)).joinToString(" · ")})")
                }
                // A push message arrives (title|body|route); the user taps its notification.
                "push" -> {
                    val (title, body, route) = arg.split("|")
                    val message = com.google.firebase.messaging.RemoteMessage(android.os.Bundle().apply {
                        putString("gcm.n.e", "1"); putString("gcm.n.title", title); putString("gcm.n.body", body); putString("route", route)
                    })
                    org.robolectric.Robolectric.buildService(com.teldalix.screenpals.push.PushService::class.java).create().get().onMessageReceived(message)
                    show("push received")
                    org.robolectric.Shadows.shadowOf(context.getSystemService(android.app.NotificationManager::class.java)).allNotifications.last().contentIntent.send()
                    val opened = org.robolectric.Shadows.shadowOf(context).nextStartedActivity
                    println("(tapped: opens ${opened.component?.shortClassName} route=${opened.getStringExtra("route")})")
                    scenario.onActivity { androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, opened) }
                }
                // Firebase hands the app a new push token.
                "token" -> {
                    org.robolectric.Robolectric.buildService(com.teldalix.screenpals.push.PushService::class.java).create().get().onNewToken(arg)
                    repeat(50) { if (server.pushToken() != arg) { Thread.sleep(100); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle() } }
                    println("(the server holds the push token: ${server.pushToken()})")
                }
                // server:down: the server can no longer be reached (its port refuses connections);
                // server:up: it answers again.
                "server" -> app.pal.BackendAddress.baseUrl =
                    if (arg == "up") server.baseUrl() else "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort }
                // weather:<symbol>,<°C>,<humidity>: the weather service's reading now, for every place.
                "weather" -> arg.split(",").let { (symbol, temp, humidity) ->
                    app.pal.WeatherPrefs.cities.forEach { forecast.setReading(it.lat, it.lon, symbol, temp.toDouble(), humidity.toDouble()) }
                }
                // The server publishes a newer release (version code 71) for the app's update check.
                "release" -> server.publishRelease(arg, 71, listOf("What's new in $arg"))
                // A finger on the floating pal: pal:tap, pal:long (held 600 ms: the menu), pal:drag:<dx>,<dy> (dragged and let go).
                "pal" -> {
                    val wm = context.getSystemService(android.view.WindowManager::class.java)
                    val pal = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(wm).views
                        .firstOrNull { (it.layoutParams as? android.view.WindowManager.LayoutParams)?.type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY && it is android.widget.FrameLayout }
                        ?: error("no pal on the screen")
                    val lp = pal.layoutParams as android.view.WindowManager.LayoutParams
                    val x = lp.x + 10f; val y = lp.y + 10f; val t = android.os.SystemClock.uptimeMillis()
                    val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
                    fun touch(action: Int, dx: Float, dy: Float) = pal.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), action, x + dx, y + dy, 0))
                    touch(android.view.MotionEvent.ACTION_DOWN, 0f, 0f)
                    if (arg == "long") looper.idleFor(java.time.Duration.ofMillis(600))
                    val (dx, dy) = arg.substringAfter("drag:", "0,0").split(",").map { it.toFloat() }
                    if (arg.startsWith("drag")) { touch(android.view.MotionEvent.ACTION_MOVE, dx / 2, dy / 2); touch(android.view.MotionEvent.ACTION_MOVE, dx, dy) }
                    touch(android.view.MotionEvent.ACTION_UP, dx, dy)
                    looper.idle()
                    val service = services[com.teldalix.screenpals.overlay.OverlayService::class.java.name]?.get() as? com.teldalix.screenpals.overlay.OverlayService
                    println("(pal at ${service?.session?.posX?.toInt()},${service?.session?.posY?.toInt()}; saved position: ${service?.config?.positionKey?.let { service.prefs.getString(it, null) }})")
                }
                // A finger flings the ball: ball:fling:<dx>,<dy> (pressed on it, swept by dx,dy in 100 ms, let go).
                "ball" -> {
                    val wm = context.getSystemService(android.view.WindowManager::class.java)
                    val ball = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(wm).views
                        .firstOrNull { it is app.overlay.BallView } ?: error("no ball on the screen")
                    val lp = ball.layoutParams as android.view.WindowManager.LayoutParams
                    val (dx, dy) = arg.substringAfter("fling:").split(",").map { it.toFloat() }
                    val (x, y, t) = Triple(lp.x + 10f, lp.y + 10f, android.os.SystemClock.uptimeMillis())
                    for (i in 0..4) ball.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 25L, if (i == 0) android.view.MotionEvent.ACTION_DOWN
                        else if (i == 4) android.view.MotionEvent.ACTION_UP else android.view.MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0))
                }
                // A finger taps the item with this text (its title or label) in the overlay's menu panel.
                "menu" -> {
                    val wm = context.getSystemService(android.view.WindowManager::class.java)
                    fun find(v: android.view.View): android.view.View? = (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
                        ?: v.takeIf { it.isClickable && (arg in overlayTexts(it) || overlayTexts(it).joinToString(" ") == arg) }
                    val item = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(wm).views
                        .filter { (it.layoutParams as? android.view.WindowManager.LayoutParams)?.type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }
                        .firstNotNullOfOrNull { find(it) } ?: error("no overlay menu item $arg")
                    item.performClick()
                    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
                    // A screen the item opens arrives with its route, as the route step sends it.
                    org.robolectric.Shadows.shadowOf(context).nextStartedActivity?.let { opened ->
                        println("(opens ${opened.component?.shortClassName} route=${opened.getStringExtra("route")})")
                        scenario.onActivity { androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, opened) }
                    }
                }
                else -> error("unknown step $step")
            }
            show("step ${i + 1}: $step")
        }
    }

    private var lastToast: String? = null
    private var shareSheet: Intent? = null
    private var notesSeen = 0
    private var galleryRows = 0
    private val services = HashMap<String, org.robolectric.android.controller.ServiceController<android.app.Service>>()

    // Android runs the services the app starts; Robolectric records them, and this runs them.
    private fun runStartedServices() {
        val app = org.robolectric.Shadows.shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        while (true) {
            val intent = app.nextStartedService ?: break
            val name = intent.component?.className ?: continue
            val controller = services.getOrPut(name) {
                @Suppress("UNCHECKED_CAST")
                org.robolectric.Robolectric.buildService(Class.forName(name) as Class<android.app.Service>, intent).create()
            }
            controller.withIntent(intent).startCommand(0, services.size)
            println("(service: ${name.substringAfterLast('.')} ${intent.action ?: "start"})")
        }
        // A stopped service is destroyed, as Android does (its windows go).
        app.nextStoppedService?.let { services.remove(it.component?.className)?.destroy(); println("(service stopped: ${it.component?.className?.substringAfterLast('.')})") }
    }

    // The scroll settles only while the clock runs on its own.
    private fun scrollTo(node: androidx.compose.ui.test.SemanticsNodeInteraction) {
        compose.mainClock.autoAdvance = true
        try { node.performScrollTo() } finally { compose.mainClock.autoAdvance = false }
    }

    private fun overlayTexts(v: android.view.View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { overlayTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show(title: String) {
        // A change made outside composition (a back press) reaches the clock only once idled.
        compose.waitForIdle()
        compose.mainClock.advanceTimeBy(1000)
        compose.waitForIdle()
        println("=== $title")
        // Every window: the activity's, then any sheet or dialog above it.
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { print(it, 0) }
        runStartedServices()
        // Windows other apps' screens would show: the pal the overlay service puts on the screen (and the act it does).
        val wm = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(android.view.WindowManager::class.java)
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(wm).views
            .filter { (it.layoutParams as? android.view.WindowManager.LayoutParams)?.type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }
            .forEach { val lp = it.layoutParams as android.view.WindowManager.LayoutParams
                // A window of a set size (the pal) by that size, and how visible it is drawn.
                println("(overlay window: ${it.javaClass.simpleName} ${if (lp.width > 0) lp.width else it.width}x${if (lp.height > 0) lp.height else it.height} at ${lp.x},${lp.y}" +
                "${it.contentDescription?.let { d -> " ($d)" } ?: ""}${if (it.visibility == android.view.View.VISIBLE) "" else " hidden"}${if (lp.alpha < 1f) " ${Math.round(lp.alpha * 100)}% visible" else ""} ${overlayTexts(it).joinToString(" ")})") }
        // The notifications posted since the last screen, and the next alarm set.
        val notes = org.robolectric.Shadows.shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()
            .getSystemService(android.app.NotificationManager::class.java)).allNotifications
        notes.drop(notesSeen).forEach {
            println("(notification: ${it.extras.getCharSequence("android.title")} · ${it.extras.getCharSequence("android.text")})")
        }
        notesSeen = notes.size
        org.robolectric.Shadows.shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()
            .getSystemService(android.app.AlarmManager::class.java)).peekNextScheduledAlarm()
            ?.let { println("(next alarm: ${java.time.Instant.ofEpochMilli(it.triggerAtTime)})") }
        // The pictures the app saved to the gallery since the last screen (MediaStore inserts).
        val inserts = org.robolectric.Shadows.shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver).insertStatements
        inserts.drop(galleryRows).forEach { println("(gallery: ${it.contentValues.getAsString("relative_path")}/${it.contentValues.getAsString("_display_name")})") }
        galleryRows = inserts.size
        // A share sheet the app opened, with what it hands on.
        org.robolectric.Shadows.shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).peekNextStartedActivity()
            ?.takeIf { it.action == Intent.ACTION_CHOOSER }?.let { chooser ->
                shareSheet = org.robolectric.Shadows.shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
                val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
                println("(share sheet: ${chooser.getCharSequenceExtra(Intent.EXTRA_TITLE)}: ${sent?.getStringExtra(Intent.EXTRA_TEXT)?.take(300)})")
            }
        // A toast is part of what the user sees.
        org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.let { if (it != lastToast) println("(toast: $it)"); lastToast = it }
        // A picture only when asked for (--png): its capture may wait out a timeout.
        val png = File(System.getProperty("start.png")?.takeIf { it.isNotEmpty() } ?: return)
        png.parentFile?.mkdirs()
        // The capture waits for a frame that the paused main looper only draws once idled; a screen
        // that never settles (endless animations) may still time out, which costs the picture only.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        runCatching {
            png.outputStream().use {
                compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }.onSuccess { println("(picture: ${png.absolutePath})") }.onFailure { println("(no picture: ${it.javaClass.simpleName})") }
    }

    private fun texts(view: android.view.View): List<CharSequence> = when (view) {
        is android.widget.TextView -> listOf(view.text)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun reads(node: SemanticsNode): Boolean = node.children.any(::reads) ||
        listOf(SemanticsProperties.Text, SemanticsProperties.ContentDescription, SemanticsProperties.EditableText, SemanticsProperties.ToggleableState).any { node.config.contains(it) }

    private fun print(node: SemanticsNode, depth: Int) {
        val words = listOfNotNull(
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { "[$it]" },
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "($it)" },
            // A switch shows only its state.
            node.config.getOrNull(SemanticsProperties.ToggleableState)?.let { "<$it>" },
        )
        if (words.isNotEmpty()) println("  ".repeat(depth) + words.joinToString(" "))
        // Something to tap that reads nothing (an empty board cell).
        else if (node.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick) && !reads(node)) println("  ".repeat(depth) + "[ ]")
        node.children.forEach { print(it, if (words.isEmpty()) depth else depth + 1) }
    }
}
