/*
 * Each mood pairs an emoji with a display label and a short key string.
 */
package app.model;

public enum Mood {
    GREAT("\ud83d\ude04", "Feeling great", "happy"),
    OKAY("\ud83d\ude42", "Doing fine", "idle"),
    TIRED("\ud83e\udd71", "Getting sleepy", "tired"),
    DIZZY("\ud83d\ude35", "Dizzy from scrolling", "dizzy"),
    SAD("\ud83d\ude22", "Worn out", "sad");
    
    public final String emoji;
    public final String key;
    public final String label;

    /**
     * The arguments are emoji, label, key, while the field declarations list key before label.
     */
    Mood(String emoji, String label, String key) {
        this.emoji = emoji;
        this.label = label;
        this.key = key;
    }
}
