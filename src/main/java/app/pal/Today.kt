package app.pal

import app.model.Mood

data class Today(
    val minutes: Int, val awayMin: Int, val inReels: Boolean,
    val load: Int, val vibe: Mood, val goal: Int,
) {
    /**
     * Only HAPPY treats zero minutes differently. Every other mood shows the count, and SAD also
     * quotes the goal.
     */
    fun reelsMessage(): String = when (vibe) {
        Mood.GREAT -> if (minutes == 0) "No reels yet today. I feel amazing! 😄"
                      else "Only $minutes min of reels today. Nice! 😄"
        Mood.OKAY -> "$minutes min of reels today 🙂"
        Mood.TIRED -> "$minutes min of reels… getting sleepy 🥱"
        Mood.DIZZY -> "$minutes min of reels today 😵"
        Mood.SAD -> "$minutes min of reels. Goal was $goal. I'm worn out 😢"
    }
}
