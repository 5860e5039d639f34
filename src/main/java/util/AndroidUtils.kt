package util

import app.pal.CoinReward
import app.pal.CoinShop
import org.json.JSONObject

object AndroidUtils {
    /**
     * Reads one coin shop: its code and names, the balance, the rewards, the kinds earned today,
     * the two day flags and the recent redemptions as (title, ISO time) pairs. Only "code" is
     * required.
     */
    fun parseCoinShop(j: JSONObject): CoinShop {
        val rewards = j.optJSONArray("rewards")
        val earned = j.optJSONArray("earned_today")
        val recent = j.optJSONArray("recent")
        return CoinShop(
            j.getString("code"),
            j.optString("name"),
            j.optString("pal_name"),
            j.optInt("balance"),
            ArrayList((0 until (rewards?.length() ?: 0)).map {
                val r = rewards!!.getJSONObject(it)
                CoinReward(r.getString("id"), r.optString("title"), r.optInt("coins"))
            }),
            (0 until (earned?.length() ?: 0)).map { earned!!.getString(it) }.toSet(),
            j.optBoolean("visited_today"),
            j.optBoolean("can_redeem"),
            ArrayList((0 until (recent?.length() ?: 0)).map {
                val r = recent!!.getJSONObject(it)
                r.optString("title") to r.optString("at")
            }),
        )
    }
}
