/*
 * Value type with final fields for the coin shop view; equals, hashCode and toString all cover the
 * same nine fields, so two instances built from equal inputs compare equal and hash alike.
 */
package app.pal;

import app.lambdas.HashUtil;

import java.util.ArrayList;
import java.util.Set;

/** What the coin shop shows: its code and names, the balance, the rewards,
 *  what was earned today, whether it was visited today, whether a reward
 *  can be redeemed, and the recent entries. */
public final class CoinShop {
    public final String code;
    public final String name;
    public final String palName;
    public final int balance;
    /**
     * rewards and recent are stored as given, not copied, so changing those lists afterwards
     * changes this object's equals and hashCode.
     */
    public final ArrayList rewards;
    /**
     * earnedToday is a Set, so equals ignores its order, while the two lists compare element by
     * element in order.
     */
    public final Set earnedToday;
    public final boolean visitedToday;
    public final boolean canRedeem;
    public final ArrayList recent;

    public CoinShop(String code, String name, String palName, int balance, ArrayList rewards,
                    Set earnedToday, boolean visitedToday, boolean canRedeem, ArrayList recent) {
        this.code = code;
        this.name = name;
        this.palName = palName;
        this.balance = balance;
        this.rewards = rewards;
        this.earnedToday = earnedToday;
        this.visitedToday = visitedToday;
        this.canRedeem = canRedeem;
        this.recent = recent;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CoinShop) {
                CoinShop other = (CoinShop) o;
                // Every object field is compared with its own equals, so none of code, name,
                // palName, rewards, earnedToday or recent may be null.
                if (this.code.equals(other.code)
                        && this.name.equals(other.name)
                        && this.palName.equals(other.palName)
                        && this.balance == other.balance
                        && this.rewards.equals(other.rewards)
                        && this.earnedToday.equals(other.earnedToday)
                        && this.visitedToday == other.visitedToday
                        && this.canRedeem == other.canRedeem
                        && this.recent.equals(other.recent)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from code's hash times 31 and folds in name and then palName with the imported
        // helper.
        int b = HashUtil.addHash(HashUtil.addHash(this.code.hashCode() * 31, this.name, 31), this.palName, 31);
        // balance goes through app.hash.HashUtil, a different class from the imported one.
        int b2 = app.hash.HashUtil.addIntHash(this.balance, b, 31);
        // Example: a rewards hash of 1 and b2 of 2 give (1 + 2) * 31 = 93.
        int withRewards = (this.rewards.hashCode() + b2) * 31;
        int withFlags = HashUtil.addBooleanHash(
                HashUtil.addBooleanHash((this.earnedToday.hashCode() + withRewards) * 31, 31, this.visitedToday),
                31, this.canRedeem);
        // recent is added last, with no trailing multiply by 31.
        return this.recent.hashCode() + withFlags;
    }

    @Override
    public final String toString() {
        return "CoinShop(code=" + code
                + ", name=" + name
                + ", palName=" + palName
                + ", balance=" + balance
                + ", rewards=" + rewards
                + ", earnedToday=" + earnedToday
                + ", visitedToday=" + visitedToday
                + ", canRedeem=" + canRedeem
                + ", recent=" + recent
                + ")";
    }
}
