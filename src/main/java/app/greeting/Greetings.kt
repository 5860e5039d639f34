package app.greeting

/** The home greeting: a part of the day from the hour, then a line with the user's name. */
object Greetings {
    /** 5–11 morning, 12–16 afternoon, 17–21 evening, otherwise night. */
    fun timeOfDay(hour: Int): String = when (hour) {
        in 5..11 -> "morning"
        in 12..16 -> "afternoon"
        in 17..21 -> "evening"
        else -> "night"
    }

    fun format(timeOfDay: String, name: String): String =
        if (timeOfDay == "night") "Still up, $name? \ud83c\udf19" else "Good $timeOfDay, $name!"
}
