/*
 * Runs a frame-by-frame state machine for an on-screen pet. Each `update` call takes the time,
 * surroundings and stage, moves the pet, and returns a `Frame`. A reaction from `chooseReaction`
 * replaces the current state only when its trigger code is higher than that state's kind.
 * Otherwise the state runs until it times out, and then `chooseNextAction` makes a weighted random
 * pick. A `GoingState` walks toward its target and then hands over to its `thenState`. All speech
 * goes through `showBubble`, whose last 16 lines are kept so `pickRandomLine` can avoid repeating
 * them. The public start, cheer, leave and interject methods set `state` directly between frames.
 */
package app.model

import kotlin.math.abs
import kotlin.math.hypot
import kotlin.random.Random

/**
 * Drives the pet's behaviour. [update] advances it by one frame and returns the [Frame] to render.
 *
 * @param enabledActions keys of the actions the pet may use.
 * @param settings user-tunable behaviour.
 */
class PetController(@JvmField var enabledActions: Set<String>, @JvmField var settings: WidgetState) {

    // --- live state ----------------------------------------------------------------------
    @JvmField var state: Config = DoingState(resolveAction("idle"), 0L, Trigger.FREE)
    /**
     * Stage coordinates. `update` clamps them to [0, freeWidth] and [top, freeHeight], except that
     * X is left unclamped during an offscreen walk.
     */
    var posX = 0f
    var posY = 0f
    var facingLeft = false

    /**
     * The bubble stays visible until `bubbleUntil`. `update` clears `bubbleText` once `now`
     * reaches that time.
     */
    private var bubbleText: String? = null
    private var bubbleUntil = 0L
    /**
     * Half of MIN_VALUE, so `now - lastSpeechTime` cannot overflow and is far above the 20-second
     * speech gap on the first check.
     */
    private var lastSpeechTime = Long.MIN_VALUE / 2

    private var pendingStop = false
    private var arrived = false
    /**
     * A walk target that starts once the pet is home and `now >= pendingUntil`. While it is set
     * and the pet is doing an action, `update` steers the pet toward it.
     */
    var pendingTarget: Pair<Float, Float>? = null
    var pendingUntil = 0L
    private var lastBatteryTime: Long? = null
    /**
     * Starts as null, so a device already charging on the first frame does not count as being
     * plugged in. Only a false-to-true change sets `plugTime`.
     */
    private var wasPlugged: Boolean? = null
    private var plugTime: Long? = null
    private var plugged = false
    private var lowBattery = false

    /**
     * The last action picked. It is left out of the next random pick so the pet does not repeat it
     * back to back.
     */
    var lastAct: String? = null
    var locked = false
    private var hungry = false
    private var initialized = false
    /**
     * The height the pet had before being lifted for the keyboard or an app. It is restored, then
     * cleared, once nothing holds the pet up.
     */
    var savedY: Float? = null
    /**
     * When true, the bedtime reaction is suppressed. `update` clears it as soon as the minute
     * falls outside bedtime.
     */
    private var sleeping = false
    val random: Random = Random.Default
    /**
     * The edge the pet left through. `welcomeBack` brings it back from the same side.
     */
    private var fromLeft = true
    var context = Surroundings()
    private var timeSlot = -1

    private var lastUpdate = Long.MIN_VALUE
    /**
     * Holds at most 16 lines. `showBubble` drops the oldest line when the deque grows past 16.
     */
    private val recentLines = ArrayDeque<String>()

    fun showBubble(text: String?, now: Long) {
        // Null text, or talk switched off, returns before anything is recorded, so silent lines
        // never enter `recentLines`.
        if (text == null || !settings.talk) return
        bubbleText = text
        // The display time grows 60 ms per character and is clamped to 3.8–8 s. For example, 20
        // chars give 2500+1200=3700, raised to 3800. 50 chars give 5500. 100 chars give 8500,
        // capped at 8000.
        bubbleUntil = now + (2500L + text.length * 60L).coerceIn(3800L, 8000L)
        recentLines.addLast(text)
        while (recentLines.size > 16) recentLines.removeFirst()
    }

    /** Pick a line we have not shown recently, so the pet does not repeat itself. */
    fun pickRandomLine(lines: List<String>?): String? {
        if (lines.isNullOrEmpty()) return null
        // If every line was shown recently, the fresh list is empty and the whole list is used, so
        // a line is still returned.
        val fresh = lines.filter { it !in recentLines }
        val pool = if (fresh.isNotEmpty()) fresh else lines
        return pool[random.nextInt(pool.size)]
    }

    fun speakNow(line: String, now: Long) {
        lastSpeechTime = now
        showBubble(line, now)
    }

    /**
     * True while away, and also while walking off toward away, so callers can bring the pet back
     * first.
     */
    fun isWaiting(): Boolean =
        state is AwayState || (state as? GoingState)?.thenState is AwayState

    /**
     * Falls back in order: the exact key, its alias, "walk" for movement keys, "idle", the first
     * enabled action, and finally the key itself when nothing is enabled.
     */
    fun resolveAction(action: String): String {
        if (action in enabledActions) return action
        val alias = ActivityStatuses.aliasesByKey[action]
        if (alias != null && alias in enabledActions) return alias
        if (action in ActivityStatuses.movementKeys && "walk" in enabledActions) return "walk"
        if ("idle" in enabledActions) return "idle"
        return enabledActions.firstOrNull() ?: action
    }

    fun placeOnStage(stage: Stage, xFraction: Float, yFraction: Float) {
        // Fractions map linearly. For example, 0.5 on a freeWidth of 1000 gives 500. Y is spread
        // between `top` and `freeHeight`.
        posX = (xFraction * stage.freeWidth).coerceIn(0f, stage.freeWidth)
        posY = (stage.top + yFraction * (stage.freeHeight - stage.top)).coerceIn(stage.top.toFloat(), stage.freeHeight)
        // The bottom area always pins the pet to the floor, whatever the Y fraction.
        if (settings.area == ScreenArea.BOTTOM) posY = stage.freeHeight
    }

    /** Move the pet off the visible screen. */
    fun leaveStage(now: Long, until: Long?, stage: Stage) {
        // The pet leaves through the nearer half. The left half exits to the left.
        fromLeft = posX < stage.freeWidth / 2f
        // The exit point lies a full pet size plus 8 beyond the edge, so the sprite is fully
        // hidden when it arrives.
        val endX = if (fromLeft) -stage.size - 8f else stage.width + 8f
        // `offscreen` stops `update` from clamping X, and on arrival the state becomes
        // `AwayState(until)`.
        state = GoingState(
            anim = resolveAction("walk"),
            targetX = endX,
            targetY = Float.NaN,
            speed = 0.9f,
            initiator = Trigger.USER,
            thenState = AwayState(until),
            offscreen = true,
        )
        showBubble("See you later! 👋", now)
    }

    private fun welcomeBack(now: Long, stage: Stage) {
        // Puts the pet just past the same edge it left from, out of view, before walking in.
        posX = if (fromLeft) -stage.size.toFloat() else stage.width.toFloat()
        // Walks in to 20% or 80% of the free width, then switches to a happy action.
        val target = if (fromLeft) stage.freeWidth * 0.2f else stage.freeWidth * 0.8f
        state = GoingState(
            anim = resolveAction("walk"),
            targetX = target,
            targetY = Float.NaN,
            speed = 0.9f,
            initiator = Trigger.USER,
            thenState = DoingState(resolveAction("happy"), now + 2500, Trigger.USER),
            offscreen = true,
        )
        showBubble(PetPhrases.withName("I'm back! 😊", settings.userName), now)
    }

    private fun applyEvent(plan: Plan, now: Long) {
        // The third component is unused here because `plan.durationMs` is read directly below.
        val (action, trigger, _, line, mood) = plan
        // A battery reaction stamps its time, and `chooseReaction` then waits 5 minutes before
        // repeating it. A plug reaction clears `plugTime`, so it fires once per plug-in.
        if (trigger == Trigger.BATTERY) lastBatteryTime = now
        if (trigger == Trigger.PLUG) plugTime = null
        // When the same trigger re-applies the animation that is already playing, the state is
        // refreshed but its line is not shown again.
        val same = state is DoingState && (state as DoingState).initiator == trigger &&
            (state as? DoingState)?.anim == resolveAction(action)
        state = DoingState(resolveAction(action), now + plan.durationMs, plan.initiator, mood)
        if (!same) showBubble(line, now)
    }

    fun maybeSpeak(action: String, now: Long) {
        // At most one spontaneous line every 20 s.
        if (now - lastSpeechTime < 20_000) return
        // With custom lines present, there is a 45% chance to use one of them, and the rest of the
        // method is skipped even if none is picked.
        if (settings.myLines.isNotEmpty() && random.nextFloat() < 0.45f) {
            val chat = pickRandomLine(settings.myLines)
            if (chat != null) speakNow(chat, now)
            return
        }
        // Splits the roll: below 0.25 (25%) gives an activity line, 0.25–0.60 (35%) gives a tip or
        // time-of-day line, and the remaining 40% stays silent.
        val weight = random.nextFloat()
        val line: String? = when {
            weight < 0.25f -> pickRandomLine(PetPhrases.activities[action])
            weight < 0.60f -> {
                val slot = PetPhrases.dayPeriod(context.minute / 60)
                val pool = PetPhrases.tips + PetPhrases.timeOfDayLines[slot]
                var pick = pickRandomLine(pool)
                // Personalises 35% of the tip and time-of-day lines with the user's name.
                if (pick != null && random.nextFloat() < 0.35f) {
                    pick = PetPhrases.withName(pick, settings.userName)
                }
                pick
            }
            else -> null
        }
        if (line != null) speakNow(line, now)
    }

    private fun chooseReaction(surroundings: Surroundings, now: Long): Plan? {
        // The keyboard is checked first. Its duration is MAX_VALUE/4, so the action never times
        // out and adding it to `now` cannot overflow.
        val kbd = surroundings.keyboardTop
        if (kbd != null) {
            if (settings.keyboardMode != KeyboardMode.TYPE_ALONG) {
                return Plan(resolveAction("sit"), Trigger.KEYBOARD, Long.MAX_VALUE / 4, null, AppCategory.NONE)
            }
            // Typing is used only when the key resolves to itself. Otherwise type-along mode falls
            // through to the other reactions.
            if (resolveAction("typing") == "typing") {
                return Plan("typing", Trigger.KEYBOARD, Long.MAX_VALUE / 4, null, AppCategory.NONE)
            }
        }
        // Plug-in counts only within 3 s of the charging transition.
        plugTime?.let { since ->
            if (now - since < 3_000) {
                val line = PetPhrases.withName("Yay, charging! Thank you ⚡", settings.userName)
                return Plan("charging", Trigger.PLUG, 9_000, line, AppCategory.NONE)
            }
        }
        if (settings.reactToApps) {
            var detected = surroundings.app
            // With no app detected, playing music is treated as the music category.
            if (detected == AppCategory.NONE) {
                detected = if (surroundings.musicPlaying) AppCategory.MUSIC else AppCategory.NONE
            }
            val wanted: String? = when (detected) {
                AppCategory.NONE -> null
                AppCategory.FACEBOOK -> "facebook"
                AppCategory.INSTAGRAM -> "insta"
                AppCategory.SNAPCHAT -> "snap"
                AppCategory.LINKEDIN -> "linkedin"
                AppCategory.FITNESS -> "workout"
                // If the music animation is already showing and dance is enabled, the next music
                // reaction switches to dance.
                AppCategory.MUSIC -> if (state.title == resolveAction("music") && "dance" in enabledActions) "dance" else "music"
                AppCategory.VIDEO -> "watch"
            }
            // Reacts only when the wanted key resolves to itself, so no substitute animation is
            // used.
            if (wanted != null && resolveAction(wanted) == wanted) {
                // `nextLong` excludes the upper bound, so the duration is 12 to just under 20 s.
                return Plan(wanted, Trigger.CONTEXT, random.nextLong(12_000, 20_000), pickRandomLine(PetPhrases.activities[wanted]), detected)
            }
        }
        // Skipped while `sleeping` is set, for example after `cheer` or on a first tick near the
        // end of bedtime.
        if (settings.sleepAtNight && settings.isBedtime(surroundings.minute) && !sleeping) {
            val sleepLine = PetPhrases.withName("It's late… good night 🌙", settings.userName)
            return Plan("sleep", Trigger.NIGHT, 60_000, sleepLine, AppCategory.NONE)
        }
        if (lowBattery) {
            val last = lastBatteryTime
            // Repeats the low-battery reaction at most every 300 000 ms (5 minutes).
            if (last == null || now - last >= 300_000) {
                return Plan("tired", Trigger.BATTERY, 8_000, "My battery is low… plug me in? 🪫", AppCategory.NONE)
            }
        }
        // The check order sets priority among reactions: keyboard, then plug-in, then app, then
        // night, then battery.
        return null
    }

    private fun chooseNextAction(now: Long, surroundings: Surroundings, stage: Stage) {
        val plannedEvent = chooseReaction(surroundings, now)
        if (plannedEvent != null) { applyEvent(plannedEvent, now); return }
        // A finished walk is always followed by a 2–4.5 s idle before the next random pick.
        if (state is GoingState) {
            state = DoingState(resolveAction("idle"), now + random.nextLong(2000, 4500), Trigger.FREE)
            return
        }
        if (pendingTarget != null && context.home && now >= pendingUntil) {
            pendingTarget = null
            state = makeWalk("walk", stage, Trigger.FREE)
            lastAct = "walk"
            if (now - lastSpeechTime >= 20_000) { lastSpeechTime = now; showBubble(pickRandomLine(PetPhrases.walkLines), now) }
            return
        }
        val atHome = context.home
        // `dayPeriod` must return 0–3 to index this list. Period 3 gives weight 0, and the
        // zero-weight filters then drop coffee.
        val coffeeWeight = listOf(9, 4, 2, 0)[PetPhrases.dayPeriod(context.minute / 60)]

        val weights: List<Pair<String, Int>>
        // `&&` binds tighter than `||`: a pending routine alone picks the calm table, and so does
        // being in an app with any of the three conditions.
        if (hasPendingRoutine() || context.inApp && (hungry || context.social || settings.inApps == AppFilter.NORMAL)) {
            val relaxed = if (context.social) {
                listOf(
                    "sit" to 30,
                    "idle" to 20,
                    "coffee" to coffeeWeight,
                    "music" to 6,
                    "happy" to 6,
                    "water" to 4,
                )
            } else {
                listOf(
                    "sit" to 22,
                    "idle" to 10,
                    "happy" to 9,
                    "dance" to 7,
                    "music" to 7,
                    "coffee" to coffeeWeight,
                    "water" to 5,
                    "pizza" to 5,
                    "workout" to 4,
                )
            }
            // Drops zero weights, disabled keys and the last action. If nothing remains, it falls
            // back to idle with weight 1, which `resolveAction` maps later.
            val allowed = relaxed.filter { (key, w) -> w > 0 && key in enabledActions && key != lastAct }
            weights = if (allowed.isEmpty()) listOf("idle" to 1) else allowed
        } else {
            var base = listOf(
                "walk" to 30,
                "idle" to 10,
                "sit" to if (atHome) 16 else 8,
                "bike" to 8,
                "happy" to 6,
                "dance" to 6,
                "music" to 5,
                "pizza" to 6,
                "water" to 4,
                "sad" to 2,
                "workout" to 4,
                "coffee" to coffeeWeight,
            ) + if (atHome) {
                listOf("football" to 7, "cricket" to 6, "basketball" to 6)
            } else emptyList()
            base = base.filter { (_, w) -> w > 0 }
            // Low battery removes energetic actions and sports and adds tired. Otherwise, being
            // plugged in adds charging with weight 22.
            if (lowBattery) {
                val calm = setOf("bike", "dance", "happy", "workout") + ActivityStatuses.sportKeys
                base = base.filterNot { it.first in calm } + ("tired" to 14)
            } else if (plugged) {
                base = base + ("charging" to 22)
            }
            base = base.filter { it.first in enabledActions }
            // Also excludes the animation now playing, so a timed-out action is not picked again
            // straight away.
            base = base.filter { it.first != lastAct && it.first != state.title }
            if (base.isEmpty()) base = listOf((if ("walk" in enabledActions) "walk" else "idle") to 1)
            weights = base
        }

        // Every remaining weight is positive and the list is never empty, so `total > 0` as
        // `nextInt` requires.
        val total = weights.sumOf { it.second }
        var value = random.nextInt(total)
        var action = weights.last().first
        // Walks the cumulative weights. For example, with walk 30, idle 10 and sit 16 (total 56),
        // a roll of 35 skips walk (35−30=5) and lands on idle, since 5 < 10.
        for ((key, weight) in weights) {
            if (value < weight) { action = key; break }
            value -= weight
        }
        lastAct = action

        // Walk and bike become movement states instead of timed actions.
        if (action == "walk" || action == "bike") {
            state = makeWalk(action, stage, Trigger.FREE)
            maybeSpeak(action, now)
            return
        }
        val duration = when (action) {
            "sit" -> if (hasPendingRoutine()) random.nextLong(12_000, 22_000) else random.nextLong(9_000, 16_000)
            "sleep" -> random.nextLong(15_000, 25_000)
            "coffee" -> random.nextLong(9_000, 14_000)
            "idle" -> random.nextLong(3_000, 6_000)
            else -> random.nextLong(6_000, 11_000)
        }
        state = DoingState(resolveAction(action), now + duration, Trigger.FREE)
        maybeSpeak(action, now)
    }

    private fun makeWalk(action: String, stage: Stage, initiator: Trigger): GoingState =
        if (action == "bike") {
            // Biking rides to the far edge: from the left half to `freeWidth`, otherwise to 0.
            val endX = if (posX < stage.freeWidth / 2) stage.freeWidth else 0f
            GoingState(resolveAction("bike"), endX, Float.NaN, 0.8f, initiator)
        } else {
            // Tries up to 8 random targets at least 1.2 pet sizes away (120 for size 100). After 8
            // tries it keeps the last one even if it is closer.
            var targetX: Float
            var attempts = 0
            do {
                targetX = random.nextFloat() * stage.freeWidth
                attempts += 1
            } while (abs(targetX - posX) < stage.size * 1.2f && attempts < 8)
            GoingState(resolveAction("walk"), targetX, Float.NaN, 0.45f, initiator)
        }

    private fun findLandingSpot(surroundings: Surroundings, stage: Stage): Pair<Float, Float> {
        // Without a keyboard, the current spot is returned and the pet stays put.
        val kbd = surroundings.keyboardTop ?: return posX to posY
        val size = stage.size.toFloat()
        // Sits just above the keyboard: the pet's height plus 8% of it. For example, kbd 1500 with
        // size 100 gives 1500−100−8=1392.
        val desiredY = (kbd - size - size * 0.08f).coerceIn(stage.top.toFloat(), stage.freeHeight)
        val offsets = listOf(
            posX to posY,
            posX to desiredY,
            0f to desiredY,
            stage.freeWidth to desiredY,
            posX to stage.top.toFloat(),
            0f to stage.top.toFloat(),
            stage.freeWidth to stage.top.toFloat(),
        )
        // Clamps each candidate onto the stage. The first one at or above `desiredY` (with 0.5
        // tolerance) wins, so a pet already high enough does not move.
        val reachable = offsets.map {
            it.first.coerceIn(0f, stage.freeWidth) to it.second.coerceIn(stage.top.toFloat(), stage.freeHeight)
        }
        return reachable.firstOrNull { it.second <= desiredY + 0.5f }
            ?: (stage.freeWidth to stage.top.toFloat())
    }

    private fun moveToward(target: Pair<Float, Float>, dt: Long, stage: Stage) {
        val dx = target.first - posX
        val dy = target.second - posY
        val distance = hypot(dx.toDouble(), dy.toDouble()).toFloat()
        // Within 1 unit, the pet does not move or turn.
        if (distance < 1f) return
        // Moves 3 pet sizes per second. For example, size 100 over 16 ms gives 4.8 units.
        val step = stage.size * 3.0f * dt / 1000f
        if (distance <= step) { posX = target.first; posY = target.second }
        else { posX += dx / distance * step; posY += dy / distance * step }
        // Turns only when the horizontal gap exceeds 1, so mostly vertical moves keep the current
        // facing.
        if (abs(dx) > 1f) facingLeft = dx < 0f
    }

    /**
     * Advance the simulation by one frame and return what to render.
     *
     * @param nowMillis current time in milliseconds.
     * @param deltaMillis time since the previous frame.
     */
    fun update(nowMillis: Long, deltaMillis: Long, surroundings: Surroundings, stage: Stage): Frame {
        val keyboardTop = surroundings.keyboardTop
        val minute = surroundings.minute
        val charging = surroundings.charging
        val size = stage.size
        val top = stage.top
        context = surroundings
        val inApp = surroundings.inApp
        val dt = deltaMillis
        val now = nowMillis
        // Leaving the app always clears `hungry`.
        if (inApp) Unit else hungry = false
        // Clearing outside bedtime re-arms the night reaction for the next bedtime.
        if (!settings.isBedtime(minute)) sleeping = false

        // On the first tick, skip the bedtime reaction near the end of bedtime and greet the user.
        if (!initialized) {
            initialized = true
            if (isBedtimeNear(minute)) sleeping = true
            // Slot 0 is the sleeping greeting. Setting `lastSpeechTime` below makes `maybeSpeak`
            // wait 20 s after the greeting.
            timeSlot = if (sleeping) 0 else PetPhrases.dayPeriod(minute / 60)
            showBubble(PetPhrases.greeting(timeSlot, settings.userName), now)
            lastSpeechTime = now
        }

        (state as? AwayState)?.let { away ->
            if (away.until != null && now >= away.until!!) welcomeBack(now, stage) else
                return Frame("idle", posX, posY, facingLeft, null, visible = false, prompt = null)
        }

        // X is clamped except during an offscreen walk, which must be allowed to reach its hidden
        // target.
        if (!(state as? GoingState)?.offscreen.let { it == true }) posX = posX.coerceIn(0f, stage.freeWidth)
        posY = posY.coerceIn(top.toFloat(), stage.freeHeight.toFloat())

        // In the bottom area the pet falls at 2.5 sizes per second toward the floor (5 units per
        // 20 ms for size 100). It does not fall when locked, over the keyboard, lifted to the top
        // in an app, or with a routine pending.
        if (settings.area == ScreenArea.BOTTOM && !locked && keyboardTop == null &&
            !(settings.inApps == AppFilter.TOP && inApp && !hungry) &&
            !hasPendingRoutine() && posY < stage.freeHeight
        ) {
            posY = minOf(stage.freeHeight.toFloat(), posY + size * 2.5f * dt / 1000f)
        }

        // `plugTime` marks the moment charging switches on, which `chooseReaction` uses for 3 s.
        if (wasPlugged == false && charging) plugTime = now
        wasPlugged = charging
        plugged = charging
        val batteryLevel = surroundings.battery
        // Only levels 0–15 while not charging count as low, so negative levels are ignored.
        lowBattery = batteryLevel in 0..15 && !charging

        // A locked pet makes no decisions and does not move. Only the bubble expiry below still
        // runs.
        if (!locked) {
            val reaction = chooseReaction(surroundings, now)
            val shouldInterrupt = when {
                // A context action ends when the reaction stops being contextual. If `reaction` is
                // null, this branch matches first, so the `!!` on the next line only runs for a
                // non-null context reaction whose mood differs.
                state.kind == Trigger.CONTEXT && reaction?.initiator != Trigger.CONTEXT -> true
                state.kind == Trigger.CONTEXT && (state as? DoingState)?.mood != reaction!!.mood -> true
                state.kind == Trigger.NIGHT && reaction?.initiator != Trigger.NIGHT -> true
                state.kind == Trigger.KEYBOARD && reaction?.initiator != Trigger.KEYBOARD -> true
                state.kind == Trigger.PLUG && !charging -> true
                else -> false
            }
            // A reaction replaces the current state only with a strictly higher trigger code. An
            // equal code does not restart it, for example the endless keyboard sit on every frame.
            if (reaction != null && reaction.initiator.code > state.kind.code) {
                applyEvent(reaction, now)
            } else if (shouldInterrupt) {
                chooseNextAction(now, surroundings, stage)
            } else when (val current = state) {
                is DoingState -> if (now >= current.until) chooseNextAction(now, surroundings, stage)
                is GoingState -> {
                    // A NaN target Y means a horizontal walk that keeps the current height.
                    val goalY = if (current.targetY.isNaN()) posY else current.targetY
                    val targetX = current.targetX
                    val dx = targetX - posX
                    val dy = goalY - posY
                    val distance = hypot(dx.toDouble(), dy.toDouble()).toFloat()
                    // Speed is in pet sizes per second, scaled by the frame time.
                    val step = current.speed * size * dt / 1000f
                    if (abs(dx) > 1f) facingLeft = dx < 0f
                    if (distance <= step || distance < 1f) {
                        posX = targetX; posY = goalY
                        // On arrival, a `DoingState` follow-up with a positive `thenDuration` has
                        // its end time reset from now. With no follow-up, the pet idles 2–4.5 s
                        // and keeps USER only for user-started walks.
                        state = current.thenState?.let { then ->
                            if (then is DoingState && current.thenDuration > 0L) then.copy(until = now + current.thenDuration) else then
                        } ?: DoingState(
                            resolveAction("idle"),
                            now + random.nextLong(2000, 4500),
                            if (current.initiator != Trigger.USER) Trigger.FREE else Trigger.USER,
                        )
                        // A non-zero `face` sets the final facing: negative means left, and 0
                        // keeps the current facing.
                        if (current.face != 0) facingLeft = current.face < 0
                        if (pendingStop) { pendingStop = false; arrived = true }
                    } else {
                        posX += dx / distance * step
                        posY += dy / distance * step
                    }
                    if (!current.offscreen) posX = posX.coerceIn(0f, stage.freeWidth)
                    posY = posY.coerceIn(top.toFloat(), stage.freeHeight.toFloat())
                }
                else -> Unit
            }
            // Position overrides run after the state step. Keyboard and top-in-app modes remember
            // the original height once and move the pet up.
            if (keyboardTop != null && state !is AwayState) {
                if (savedY == null) savedY = posY
                val dest = if (settings.keyboardMode == KeyboardMode.TYPE_ALONG) {
                    findLandingSpot(surroundings, stage)
                } else {
                    posX.coerceIn(0f, stage.freeWidth) to top.toFloat()
                }
                moveToward(dest, dt, stage)
            } else if (settings.inApps == AppFilter.TOP && inApp && !hungry && state !is AwayState) {
                if (savedY == null) savedY = posY
                moveToward(posX to top.toFloat(), dt, stage)
            } else if (hasPendingRoutine() && state is DoingState) {
                savedY = null
                pendingTarget?.let { moveToward(it, dt, stage) }
            } else if (savedY != null) {
                if (settings.area == ScreenArea.BOTTOM) {
                    savedY = null
                } else {
                    moveToward(posX to savedY!!, dt, stage)
                    if (abs(posY - savedY!!) < 1f) savedY = null
                }
            }
        }
        // Expires the bubble even while locked.
        if (now >= bubbleUntil) bubbleText = null
        return Frame(
            anim = state.title,
            x = posX,
            y = posY,
            flip = facingLeft,
            bubble = bubbleText,
            visible = state !is AwayState,
            prompt = (state as? DoingState)?.prompt,
        )
    }

    /**
     * A routine counts as pending only when the pet is home, matching the start condition in
     * `chooseNextAction`.
     */
    private fun hasPendingRoutine(): Boolean =
        pendingTarget != null && context.home

    /** Pet cheers and greets the user; the bedtime reaction stays off afterwards. */
    fun cheer(now: Long) {
        // Setting `sleeping` blocks the night reaction until the minute leaves the bedtime window.
        sleeping = true
        state = DoingState(resolveAction("happy"), now + 3500, Trigger.USER)
        lastAct = "happy"
        showBubble(PetPhrases.greeting(0, settings.userName), now)
    }

    /** Are we inside the bedtime window and at most four hours before its end? */
    private fun isBedtimeNear(nowMinute: Int): Boolean {
        if (!settings.sleepAtNight || !settings.isBedtime(nowMinute)) return false
        // Minutes until the bedtime end, wrapped over 1440 per day. For example, with sleepTo 420,
        // minute 1380 gives (420−1380+1440)%1440=480, which is not near, and minute 300 gives 120,
        // which is near. Exactly at the end gives 0, which is excluded.
        val minutesUntilEnd = (settings.sleepTo - nowMinute + 1440) % 1440
        return minutesUntilEnd in 1..240
    }

    fun startAction(action: String, now: Long, stage: Stage) {
        // Brings an away pet back first, which also repositions it at the screen edge.
        if (isWaiting()) welcomeBack(now, stage)
        // A user-chosen movement cancels the pending routine target so it stops steering the pet.
        if (action in ActivityStatuses.movementKeys) pendingTarget = null
        // Non-movement user actions last 15 s.
        state = if (action in ActivityStatuses.movementKeys) makeWalk(action, stage, Trigger.USER)
        else DoingState(resolveAction(action), now + 15_000, Trigger.USER)
        showBubble(pickRandomLine(PetPhrases.activities[action]), now)
    }

    /**
     * Start a care reminder; its prompt is reported with every frame while the reminder lasts.
     */
    fun startCareAction(breakType: BreakType, now: Long, stage: Stage) {
        if (isWaiting()) welcomeBack(now, stage)
        // A care reminder lasts 180 s. Alarm breaks get the ALARM trigger and all others get CARE.
        state = DoingState(
            resolveAction(breakType.category),
            now + 180_000,
            if (breakType == BreakType.ALARM) Trigger.ALARM else Trigger.CARE,
            prompt = breakType,
        )
        // Clears any bubble so only the reminder's prompt is shown.
        bubbleText = null
    }

    /** Briefly show an action and a line, unless the pet is away, locked or busy with something more important. */
    fun tryInterject(now: Long, durationMs: Long, action: String, line: String): Boolean {
        // Refuses when away, locked, or when the current kind compares at or above CARE, so
        // reminders are never cut short.
        if (isWaiting() || locked || state.kind >= Trigger.CARE) return false
        state = DoingState(resolveAction(action), now + durationMs, Trigger.USER)
        showBubble(line, now)
        return true
    }
}
