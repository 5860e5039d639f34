/*
 * Maps each of the eight delivery outcomes to a list of commentary lines for that ball. The map is
 * built with Kotlin mapOf from pairs and the lists with listOf, so callers get read-only
 * collections.
 */
package app.model;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class Commentary {
    /**
     * Typed as Object, so a reader must cast it to a Map keyed by DeliveryOutcome. List sizes are
     * 5 for SIX and FOUR, 4 for SINGLE, MISSED and BOWLED, and 3 for TWO, DOT and WIDE. Some lines
     * hold a literal "{name}" placeholder that the caller must replace before showing them; lines
     * without it need no substitution.
     */
    public static final Object commentaries = MapsKt.mapOf(new Pair[]{new Pair(DeliveryOutcome.SIX, CollectionsKt.listOf(new String[]{"SIX! \ud83d\ude80 That's gone right off the screen!", "Massive SIX! Into the stands! \ud83c\udfdf\ufe0f", "Kya shot hai! SIX! \ud83d\udd25", "That's out of the park! 6\ufe0f\u20e3", "{name} launches it for SIX! \ud83d\udca5"})), new Pair(DeliveryOutcome.FOUR, CollectionsKt.listOf(new String[]{"FOUR! \ud83c\udfcf Cracking shot!", "Pierced the gap, FOUR! \u26a1", "Races away to the boundary! 4\ufe0f\u20e3", "Shot! Four runs! \ud83d\udc4f", "Timed to perfection, FOUR! \u2728"})), new Pair(DeliveryOutcome.TWO, CollectionsKt.listOf(new String[]{"Quick two! Running hard \ud83c\udfc3", "Pushed into the gap, and they come back for two!", "Two more for {name} \ud83d\udc4d"})), new Pair(DeliveryOutcome.SINGLE, CollectionsKt.listOf(new String[]{"Tapped and run, a single \ud83c\udfc3", "Just a quick single", "Nudged away for one", "Keeps the scoreboard ticking: one run"})), new Pair(DeliveryOutcome.DOT, CollectionsKt.listOf(new String[]{"Solid defence. No run \ud83e\uddf1", "Blocked it! Dot ball", "Straight back to you. Well bowled!"})), new Pair(DeliveryOutcome.MISSED, CollectionsKt.listOf(new String[]{"Played and missed! \ud83d\ude05", "Beaten! The ball whistles past \ud83d\udca8", "Ooh, just past the bat!", "What a ball! {name} had no idea \ud83d\ude2e"})), new Pair(DeliveryOutcome.BOWLED, CollectionsKt.listOf(new String[]{"BOWLED HIM! \ud83d\ude31 The stumps are flying!", "Clean bowled! What a delivery! \ud83c\udfaf", "Timber! {name} is out! \ud83d\ude35", "Through the gate, BOWLED! \ud83c\udfcf\ud83d\udca5"})), new Pair(DeliveryOutcome.WIDE, CollectionsKt.listOf(new String[]{"Wide ball! \ud83d\ude44 A free run", "That's a wide, the umpire's arms are out \u2194\ufe0f", "Way outside! Wide \ud83d\ude04"}))});
}
