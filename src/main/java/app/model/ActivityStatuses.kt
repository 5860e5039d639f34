/*
 * Holds the fixed catalogue of activity status keys and the tables that describe them. statusKeys
 * lists all 32 keys. The other lists and sets pick subsets of it, and the maps attach a long
 * label, a short label, an emoji or a substitute key to each key. getPickerStatuses reorders the
 * keys for a picker, and getDisplayName turns a key into text, falling back to the key itself when
 * it has no label.
 */
package app.model

import java.util.Locale

object ActivityStatuses {

    @JvmField val statusKeys = listOf(
        "idle", "sit", "walk", "happy", "sad", "sleep", "water", "meal", "pizza", "bike",
        "watch", "music", "dance", "insta", "facebook", "rest", "typing", "tired",
        "charging", "cricket", "football", "basketball", "alarm", "snap", "linkedin",
        "workout", "coffee", "dizzy", "umbrella", "sunny", "cold", "humid"
    )

    /**
     * Fourteen keys that getPickerStatuses puts at the front of its result.
     */
    val mainStatusKeys = listOf(
        "idle", "walk", "happy", "sad", "sleep", "water", "meal",
        "insta", "facebook", "watch", "tired", "charging", "football", "cricket"
    )

    val weatherKeys = listOf("umbrella", "sunny", "cold", "humid")

    val sportKeys = setOf("cricket", "football", "basketball")

    /**
     * Covers all 32 keys, so getDisplayName only falls back to its capitalized form for an id
     * outside statusKeys.
     */
    val labelsByKey = mapOf(
        "idle" to "Chilling",
        "sit" to "Daydreaming",
        "walk" to "Walking",
        "happy" to "Happy",
        "sad" to "Sad",
        "sleep" to "Sleeping",
        "water" to "Drinking water",
        "pizza" to "Eating pizza",
        "bike" to "Riding a bicycle",
        "watch" to "Watching videos",
        "music" to "Enjoying music",
        "dance" to "Dancing",
        "insta" to "Scrolling Instagram",
        "facebook" to "Scrolling Facebook",
        "meal" to "Eating a meal",
        "rest" to "Resting eyes",
        "typing" to "Typing",
        "tired" to "Low battery",
        "charging" to "Charging",
        "cricket" to "Playing cricket",
        "football" to "Playing football",
        "basketball" to "Playing basketball",
        "alarm" to "Alarm ringing",
        "snap" to "Snapping a selfie",
        "linkedin" to "On LinkedIn",
        "workout" to "Working out",
        "coffee" to "Having coffee",
        "dizzy" to "Dizzy from scrolling",
        "umbrella" to "Rain and umbrella",
        "sunny" to "Sunny day",
        "cold" to "Cold and cosy",
        "humid" to "Hot and humid"
    )

    /**
     * Values are written as UTF-16 escapes, and some span several code units, so a value's String
     * length can be more than one.
     */
    @JvmField val emojisByKey = mapOf(
        "idle" to "\uD83D\uDE0A",
        "sit" to "\uD83D\uDCAD",
        "walk" to "\uD83D\uDEB6",
        "happy" to "\uD83D\uDE04",
        "sad" to "\uD83D\uDE22",
        "sleep" to "\uD83D\uDE34",
        "water" to "\uD83D\uDCA7",
        "meal" to "\uD83C\uDF5B",
        "pizza" to "\uD83C\uDF55",
        "bike" to "\uD83D\uDEB2",
        "watch" to "\uD83D\uDCFA",
        "music" to "\uD83C\uDFA7",
        "dance" to "\uD83D\uDC83",
        "insta" to "\uD83D\uDCF8",
        "facebook" to "\uD83D\uDC4D",
        "rest" to "\uD83D\uDE0C",
        "typing" to "\u2328\uFE0F",
        "tired" to "\uD83E\uDEAB",
        "charging" to "\uD83D\uDD0C",
        "cricket" to "\uD83C\uDFCF",
        "football" to "\u26BD",
        "basketball" to "\uD83C\uDFC0",
        "alarm" to "\u23F0",
        "snap" to "\uD83D\uDC7B",
        "linkedin" to "\uD83D\uDCBC",
        "workout" to "\uD83D\uDCAA",
        "coffee" to "\u2615",
        "dizzy" to "\uD83D\uDE35",
        "umbrella" to "\u2614",
        "sunny" to "\uD83D\uDE0E",
        "cold" to "\uD83E\uDDE3",
        "humid" to "\uD83E\uDD75"
    )

    @JvmField val shortLabelsByKey = mapOf(
        "idle" to "Chill",
        "sit" to "Daydream",
        "walk" to "Walk",
        "happy" to "Happy",
        "sad" to "Sad",
        "sleep" to "Sleep",
        "water" to "Water",
        "meal" to "Meal",
        "pizza" to "Pizza",
        "bike" to "Bike",
        "watch" to "Watch",
        "music" to "Music",
        "dance" to "Dance",
        "insta" to "Insta",
        "facebook" to "Facebook",
        "rest" to "Rest eyes",
        "typing" to "Typing",
        "tired" to "Tired",
        "charging" to "Charging",
        "cricket" to "Cricket",
        "football" to "Football",
        "basketball" to "Basketball",
        "alarm" to "Alarm",
        "snap" to "Snap",
        "linkedin" to "LinkedIn",
        "workout" to "Workout",
        "coffee" to "Coffee",
        "dizzy" to "Dizzy",
        "umbrella" to "Rain",
        "sunny" to "Sunny",
        "cold" to "Cold",
        "humid" to "Humid"
    )

    val movementKeys = setOf("walk", "bike")

    /**
     * Maps eight keys to another key from statusKeys. Nothing here follows a target any further,
     * so dizzy maps to tired even though tired has its own entry.
     */
    val aliasesByKey = mapOf(
        "tired" to "sad",
        "charging" to "happy",
        "sit" to "idle",
        "dizzy" to "tired",
        "umbrella" to "coffee",
        "sunny" to "happy",
        "cold" to "coffee",
        "humid" to "water"
    )

    fun getPickerStatuses(): List<String> {
        // The 14 main keys and these 18 keys share none and together cover all of statusKeys, so
        // the result holds each of the 32 keys exactly once. The trailing statusKeys only adds a
        // key that is missing from both lists.
        val manualNewKeys = listOf(
            "umbrella", "sunny", "cold", "humid", "coffee", "sit",
            "music", "dance", "rest", "typing", "pizza", "bike",
            "workout", "alarm", "snap", "basketball", "dizzy", "linkedin"
        )
        // Main statuses first, then the manual additions, then everything else; duplicates dropped.
        return (mainStatusKeys + manualNewKeys + statusKeys).distinct()
    }

    /**
     * Example: "walk" gives "Walking", and an unlisted "yoga" gives "Yoga". Locale.ROOT keeps the
     * uppercasing independent of the device language.
     */
    @JvmStatic fun getDisplayName(statusId: String): String {
        return labelsByKey[statusId]
            ?: statusId.replaceFirstChar { it.toString().uppercase(Locale.ROOT) }
    }
}
