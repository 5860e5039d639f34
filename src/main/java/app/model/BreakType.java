/*
 * Each constant bundles the display text for one kind of break prompt: a category key, a title, a
 * label for the action, a label for snoozing, and a message for once the prompt is acted on.
 * Titles and messages carry emoji as surrogate pairs.
 */
package app.model;

public enum BreakType {
    WATER("water", "Time for a water break! \ud83d\udca7", "I drank water", "In 10 min", "Yay! Well done \ud83d\udca7"),
    BREAKFAST("meal", "Breakfast time! \ud83c\udf73", "Done", "In 10 min", "Yum! Have a great day \ud83c\udf73"),
    LUNCH("meal", "Lunch time! \ud83c\udf5b", "Done", "In 10 min", "Enjoy your lunch! \ud83c\udf5b"),
    DINNER("meal", "Dinner time! \ud83c\udf72", "Done", "In 10 min", "Tasty! \ud83c\udf72"),
    REST("rest", "Rest your eyes \ud83d\ude0c Close them for a minute", "Resting", "5 more min", "Good! Your eyes say thank you \ud83d\ude0c"),
    ALARM("alarm", "⏰ Time's up!", "Stop", "+5 min", "All done! ✅"),
    WEEK("happy", "Your week is ready! \ud83d\udcca", "Show me", "Later", "Have a lovely week! \ud83c\udf1f");
    
    /**
     * Not unique per constant: BREAKFAST, LUNCH and DINNER all share "meal", so this key cannot
     * tell those three apart.
     */
    public final String category;
    public final String title;
    public final String action;
    public final String snooze;
    public final String doneMessage;

    /**
     * The arguments come in the same order as the fields are listed below the constants, so each
     * constant's strings read left to right as category, title, action, snooze, done message.
     */
    BreakType(String category, String title, String action, String snooze, String doneMessage) {
        this.category = category;
        this.title = title;
        this.action = action;
        this.snooze = snooze;
        this.doneMessage = doneMessage;
    }
}
