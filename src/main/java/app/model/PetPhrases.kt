/*
 * Holds the pet's fixed text as immutable, shared pools: animation-keyed lines, tips, time-of-day
 * lines and several small situation lists. dayPeriod turns an hour into the 0..3 index that
 * timeOfDayLines is ordered by. withName splices a trimmed name into a line, ahead of its closing
 * punctuation or trailing emoji. greeting picks one of four fixed sayings by a clamped index and
 * passes it through withName. Nothing here keeps state between calls.
 */
package app.model

/**
 * What the pet says.
 */
object PetPhrases {

    /** Lines for each animation, keyed by the animation's name. */
    val activities: Map<String, List<String>> = mapOf(
        "idle" to listOf("Hi there! 👋", "What are we doing today?", "I'm right here 😊"),

        "sit" to listOf("Thinking of you 💭", "Just daydreaming… 💭",
            "Nice view from up here 🌼", "I'm right here if you need me 💛"),
        "walk" to listOf("Going for a stroll 🚶", "Exploring your screen!"),

        "happy" to listOf("Yay! 😄", "You're the best! 💖", "Best day ever! ✨"),
        "sad" to listOf("I miss you… 🥺", "Tap me for a hug?", "Feeling a bit blue 💧"),
        "sleep" to listOf("Zzz… good night 🌙", "Just a tiny nap… 😴"),

        "dizzy" to listOf("My head is spinning 😵", "So… many… reels… 😵‍💫"),
        "umbrella" to listOf("Singing in the rain ☔", "Splish splash! 🌧️"),
        "sunny" to listOf("Sunshine! ☀️😎", "Too cool for the sun 😎"),
        "cold" to listOf("Brrr! 🧣", "Where's my blanket? 🥶"),
        "humid" to listOf("So sticky today 🥵", "Phew, need a fan! 💦"),

        "water" to listOf("Time to drink water! 💧", "Stay hydrated! 🥤", "Gulp gulp… your turn! 💦"),
        "pizza" to listOf("Pizza time! 🍕", "Yummy! Want a slice? 🍕"),
        "bike" to listOf("Wheee! 🚲", "Race you! 🚲"),
        "watch" to listOf("Ooh, what are we watching? 🍿", "This video is fun! 📺", "Popcorn ready! 🍿"),
        "music" to listOf("I love this song! 🎵", "Turn it up! 🎧", "La la la ♪"),
        "dance" to listOf("Dance with me! 💃", "Can't stop dancing! 🕺", "Groovy! ✨"),
        "insta" to listOf("Scrolling reels with you ✨", "Double-tap that! ❤️", "So many cute posts!"),
        "facebook" to listOf("Liking your friends' posts 👍", "What's new today? 👀", "Like! 👍"),
        "meal" to listOf("Yum yum! 🍛", "So tasty! 😋"),
        "rest" to listOf("Resting my eyes… 😌"),
        "typing" to listOf("Typing… ⌨️"),
        "tired" to listOf("So… tired… 🥱", "Running on empty… 🪫", "Need… a charger… 🔌"),

        "charging" to listOf("Charging up! ⚡", "Mmm, power! 🔋", "Filling up my battery ⚡"),

        "cricket" to listOf("Howzat! 🏏", "That's a SIX! 🏏", "Bowl me another one! 🏏"),
        "football" to listOf("Goooal! ⚽", "Watch my skills! ⚽", "Keepy-uppy champion ⚽"),
        "basketball" to listOf("Swish! 🏀", "Nothing but net! 🏀", "Slam dunk time! 🏀"),

        "alarm" to listOf("⏰ Ring ring!"),

        "snap" to listOf("Say cheese! 📸", "Selfie time! ✌️", "Snap snap! 👻", "Streak saved! 🔥"),
        "linkedin" to listOf("Networking like a pro 💼", "Congrats on the new role! 🎉", "Updating my profile… cutest pal ever 😎"),

        "workout" to listOf("Feel the burn! 💪", "One more rep! 🏋️", "Sweat now, shine later ✨", "Stretch with me! 🙆"),
        "coffee" to listOf("Coffee first ☕", "Mmm, cosy ☕", "Sip… ahh, better 😌", "But first, coffee ☕"),
    )

    /**
     * Like the other pools below, this is a fixed non-empty list, so picking a random element
     * needs no empty check.
     */
    val greetings = listOf(
        "Hehe! 😄", "Hi! 👋", "Boop! 💖", "You found me! ✨", "Let's play!",
    )

    val sitLines = listOf(
        "Comfy seat! 😊", "Ooh, nice view from up here ✨", "This icon is my throne now 👑", "Sitting pretty 😌",
    )

    val walkLines = listOf(
        "Time to stretch my legs! 🚶", "Off for a little walk 🐾", "Back to exploring! ✨", "Hop! Down I go 😄",
    )

    val fetchLines = listOf(
        "Ball! Ball! Ball! ⚽", "I'll get it! 🐾", "Wheee, fetch! ⚽", "Mine! 🐾",
    )

    /**
     * Fun facts, compliments and motivation.
     */
    val tips = listOf("I'm not lazy, I'm on energy-saving mode 😴",
        "Plot twist: you're awesome 🌟",
        "If you need me, I'll be right here… looking adorable ✨",
        "My hobbies: walking left, walking right 🚶",
        "I just did absolutely nothing. Nailed it 😎",
        "Does this screen make me look small? 🤔",
        "Knock knock! Who's there? A pal who likes you 💖",
        "Fun fact: you smile, I dance 💃",
        "Beep boop… happiness level: 100% 🤖",
        "I'd give you a cookie, but I ate it 🍪",
        "Breaking news: you're doing great 📰",
        "Is it snack time? It's always snack time 🍿",
        "I counted all the pixels. You're my favourite 😄",
        "Warning: extreme cuteness nearby ⚠️",
        "I tried to take a selfie, but I'm too small 📸",
        "Take a deep breath. You've got this 🌈",
        "Remember to stretch those shoulders 🙆",
        "Proud of you today, for the big things and the small ones 💛",
        "Be kind to yourself today 🌷",
        "Your smile looks good on you 😊",
        "One thing at a time. You're doing fine 🍃",
        "Hey, you matter. A lot 💖",
        "Sending you a tiny hug 🤗",
        "Every day is a fresh start ☀️",
        "Dream big, start small ✨",
        "You've made it through every hard day so far 💪",
        "Progress, not perfection 🌱",
        "Great things take a little time ⏳",
        "Mistakes just mean you're trying 🌟",
        "Today's effort is tomorrow's strength 💪",
        "Keep going. Future you says thank you 🙌",
        "You're braver than you feel 🦁",
        "Tiny progress is still progress 🐢",
        "Your ideas are worth sharing 💡",
        "You can do hard things. I've seen it 🏆")

    /** Lines per time of day, indexed like [dayPeriod]. */
    val timeOfDayLines = listOf(listOf("Rise and shine! Today is yours ☀️",
            "Chai or coffee? Either way, let's go ☕",
            "New morning, new chances 🌅",
            "Good vibes only this morning 🌼"),
        listOf("Afternoon slump? Quick stretch time! 🙆",
            "Had a good lunch? I hope so 🍛",
            "Halfway through the day. Keep shining ✨"),
        listOf("You did good today 🌆",
            "Time to relax a little 🎶",
            "Evening walk? I'm in! 🚶"),
        listOf("It's getting late… rest those eyes 🌙",
            "Sleep is a superpower. Use it 😴",
            "Tomorrow will be lovely. Sleep well 🌟"),
    )

    val balloonLines = listOf("Wheee! 🎈", "Where are we going?", "Whoa! 😲")

    /** 0 = morning, 1 = afternoon, 2 = evening, 3 = night. */
    fun dayPeriod(hour: Int): Int = when (hour) {
        in 5..11 -> 0
        in 12..16 -> 1
        in 17..21 -> 2
        else -> 3
    }

    /**
     * Addresses [name] in a line: ", name" goes before a closing '!' or '?', and before the
     * part after the first space when that part has no letters or digits.
     */
    fun withName(line: String, name: String): String {
        // A name of only whitespace counts as empty, and surrounding spaces are dropped, so " Sam
        // " is spliced in as "Sam".
        val who       = name.trim()
        if (who.isEmpty()) return line
        // The first space splits the line into a head and a rest. A space at index 0, or no space
        // at all, leaves rest empty, so the whole line becomes the body.
        val firstSpace = line.indexOf(' ')
        val rest       = if  (firstSpace > 0) line.substring(firstSpace + 1) else ""
        // The rest counts as trailing decoration only when it holds no letter or digit, such as
        // the emoji in "Hi! 👋". In "Hi there! 👋" the rest has words, so the whole line stays the
        // body.
        val addressed  = rest.isNotEmpty() && rest.none { it.isLetterOrDigit() }
        // The body is the part the name attaches to: just the head when the rest is decoration,
        // otherwise the full line.
        val body       = if  (addressed) line.substring(0, firstSpace) else line
        // The tail keeps its leading space so the decoration stays apart from the re-inserted
        // ending.
        val tail       = if  (addressed) " $rest" else ""
        // Only the body's last char is checked, so a body ending in an emoji or a variation
        // selector has no ending, and the name is appended after it.
        val ending     = body.lastOrNull()?.takeIf { it == '!' || it == '?' }
        return when   {
            // For example, "Hi! 👋" with Sam gives body "Hi!" and tail " 👋", which yields "Hi, Sam!
            // 👋". "Yay!" has no space and yields "Yay, Sam!".
            ending != null -> body.dropLast(1) + ", $who$ending$tail"
            else           -> "$body, $who$tail"
        }
    }

    /**
     * The greeting for a time of day (0 = morning .. 3 = night, clamped into that range),
     * addressed to [name] through [withName].
     */
    fun greeting(hour: Int, name: String): String {
        // The list is built on each call. coerceIn keeps the index in 0..3, so 7 selects "Still
        // up? 🦉" and -2 selects the morning saying.
        val saying = listOf("Good morning! ☀️",
            "Good afternoon! 🌤️",
            "Good evening! 🌆",
            "Still up? 🦉")[hour.coerceIn(0, 3)]

        // A blank name returns the saying unchanged.
        return withName(saying, name)
    }
}
