/*
 * Picks a random weather nudge as a short tag paired with message text, and maps a condition
 * string to a SkyType by substring. It also builds a step-count message against a goal, and counts
 * a streak of consecutive days that pass a caller-supplied check. weatherNudge branches on the
 * same SkyType values that classifySky returns.
 */
package app.model

import java.time.LocalDate
import java.util.Locale

/**
 * The branches are tested in order and the first match wins, so rain outranks cold and cold
 * outranks heat.
 */
fun weatherNudge(weather: Weather, hour: Int): Pair<String, String> {
    val temp = weather.tempC
    // The range is inclusive, so 17:00 counts as day; hour 18 under a clear sky gets the night
    // message.
    val daytime = hour in 7..17

    val options: List<Pair<String, String>>

    when {
        weather.sky == SkyType.STORM -> {
            options = listOf(
                "umbrella" to "Thunder outside ⛈️ Stay in and stay cosy",
                "coffee" to "Stormy out there ⛈️ Perfect chai time ☕"
            )
        }
        weather.sky == SkyType.RAIN -> {
            options = listOf(
                "umbrella" to "It's raining! ☔ Take an umbrella",
                "coffee" to "Rain + chai = perfect ☕🌧️",
                "umbrella" to "Listen… rain 🌧️ Cosy day!"
            )
        }
        // Snow shares the cold-weather messages
        weather.sky == SkyType.SNOW || temp <= 12 -> {
            // Any temperature of 12 or below lands here whatever the sky, e.g. a clear 10°C day,
            // unless it is storm or rain.
            options = listOf(
                "cold" to "Brrr, ${temp}°C! 🧣 Stay warm",
                "coffee" to "${temp}°C outside 🥶 Something hot to drink?"
            )
        }
        // The && clauses bind tighter than ||. 33°C at 60% matches the second clause, while 30°C
        // at 65% fails both and falls through.
        weather.humidity >= 0 && (temp >= 28 && weather.humidity >= 70 || temp >= 32 && weather.humidity >= 55) -> {
            options = listOf(
                "humid" to "Hot and sticky, ${weather.humidity}% humid 🥵 Drink some water",
                "humid" to "${temp}°C and so humid 💦 Stay cool",
                "water" to "Muggy day 🥵 Sip some water 💧"
            )
        }
        // This is reached only if the humid test failed, e.g. 36°C at 40% humidity.
        temp >= 35 -> {
            options = listOf(
                "sunny" to "${temp}°C outside 🥵 Drink some water!",
                "water" to "So hot today, ${temp}°C ☀️ Stay hydrated 💧"
            )
        }
        weather.sky == SkyType.FOG -> {
            options = listOf(
                "coffee" to "So foggy today 🌫️ Careful out there"
            )
        }
        weather.sky == SkyType.CLEAR && daytime -> {
            options = listOf(
                "sunny" to "Lovely sunny day ☀️😎",
                "sunny" to "${temp}°C and sunny ☀️ Step outside for a bit?"
            )
        }
        weather.sky == SkyType.CLEAR -> {
            options = listOf(
                "idle" to "Clear night sky ✨ ${temp}°C"
            )
        }
        else -> { // CLOUDY or other
            options = listOf(
                "music" to "Cloudy and cool ☁️ Nice weather",
                "coffee" to "Grey skies ☁️ Coffee weather"
            )
        }
    }

    // Every branch assigns a non-empty list, so nextInt always gets a positive bound.
    return options[kotlin.random.Random.Default.nextInt(options.size)]
}

/**
 * The matches are case-sensitive and tested in order, so a string containing both "rain" and
 * "thunder" gives STORM; an empty or unmatched string gives CLOUDY.
 */
fun classifySky(main: String): SkyType {
    return when {
        main.contains("thunder") -> SkyType.STORM
        main.contains("rain") || main.contains("sleet") || main.contains("drizzle") -> SkyType.RAIN
        main.contains("snow") -> SkyType.SNOW
        main.contains("fog") -> SkyType.FOG
        main.startsWith("clearsky") || main.startsWith("fair") -> SkyType.CLEAR
        else -> SkyType.CLOUDY
    }
}

fun stepsMessage(steps: Int, goal: Int): String {
    // Uses comma grouping, e.g. 12345 becomes "12,345".
    val fmt = String.format(Locale.ENGLISH, "%,d", steps)
    return when {
        steps >= goal -> listOf(
            "👟 $fmt steps today. Goal smashed! 🔥",
            "👟 $fmt steps! You're on fire today 🔥"
        ).random()
        // This means at least half the goal: with a goal of 8000, 4000 steps reaches this branch.
        steps * 2 >= goal -> listOf(
            "👟 $fmt steps so far. Halfway there! 💪",
            "👟 $fmt steps today. Keep it up! 🚶"
        ).random()
        else -> listOf(
            "👟 $fmt steps today. A little walk? 🚶",
            "👟 Only $fmt steps so far. Stretch your legs? 🦵"
        ).random()
    }
}

/**
 * Yesterday's run is counted even when today fails, e.g. unmet today plus two met days before
 * gives 2. The result is at most 61.
 */
fun streakLength(today: LocalDate, met: (LocalDate) -> Boolean): Int {
    // Counts today plus consecutive earlier days, looking back at most 60 days
    var count = if (met(today)) 1 else 0
    var day = today.minusDays(1)
    for (i in 0 until 60) {
        if (!met(day)) break
        count++
        day = day.minusDays(1)
    }
    return count
}
