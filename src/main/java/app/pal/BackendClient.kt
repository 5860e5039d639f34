/*
 * Talks to the app's backend on behalf of one device and keeps the current account's state. A
 * device id and a random hex key are made once and kept in shared preferences. Every call goes
 * through request, which stamps the body with the id, a timestamp in seconds and an HMAC-SHA256 of
 * the endpoint and timestamp, then posts it off the main thread. Most public calls register the
 * device first when needed, send one action and often call refreshConfig, which replaces the
 * account in accountState and caches the raw reply in a file. Purchases record a pending order in
 * preferences, and checkPendingOrder later clears it.
 */
package app.pal

import android.content.Context
import android.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import app.pal.ApiParsers.parseShopConfig
import app.pal.ApiParsers.parseStringList
import app.pal.ApiParsers.parseUserState
import payment.ArrayBuilder
import util.AndroidUtils
import java.io.File
import java.security.SecureRandom
import java.time.Instant
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class BackendClient(val appContext: Context) {
    val prefs = appContext.getSharedPreferences("backend", Context.MODE_PRIVATE)
    /**
     * Holds the last config reply verbatim, so an account can be shown before any network call.
     */
    val accountFile = File(appContext.filesDir, "backend_account.json")

    // The backend's address is a setting of the app ("base_url" here); none is built in.
    init { BackendAddress.baseUrl = prefs.getString(BackendAddress.KEY_BASE_URL, null) }

    /**
     * Starts from the cached file; a missing or unparsable file leaves it null, which
     * isFeatureEnabled treats as "defaults only".
     */
    val accountState = MutableStateFlow<Account?>(
        runCatching { parseUserState(JSONObject(accountFile.readText())) }.getOrNull()
    )

    val accountFlow: StateFlow<Account?> = accountState

    /**
     * Generated on first use and saved, so the same id goes with every later request.
     */
    val deviceId = prefs.getString(KEY_ID, null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_ID, it).apply() }

    /**
     * 32 random bytes written as two lowercase hex digits each, giving a 64-character string; hmac
     * keys on the bytes of this string, not on the raw random bytes.
     */
    val deviceKey = prefs.getString(KEY_KEY, null) ?: run {
        val bytes = ByteArray(32)
        SecureRandom().nextBytes(bytes)
        bytes.joinToString("") { "%02x".format(it) }.also {
            prefs.edit().putString(KEY_KEY, it).apply()
        }
    }

    /**
     * Persisted flag checked by every call that registers on demand; refreshConfig clears it when
     * the server answers 401.
     */
    var registered = prefs.getBoolean(KEY_REGISTERED, false)

    suspend fun register() {
        // The key goes along once, so the server can check every later signature.
        val json = request(JSONObject().put("action", "register").put("key", deviceKey), TIMEOUT)
        registered = true
        prefs.edit().putBoolean(KEY_REGISTERED, true).apply()
        // The device code is merged only into an account already held; with none it is dropped
        // until refreshConfig loads one.
        val current = accountState.value
        if (current != null) accountState.value = current.copy(deviceCode = json.optString("device_code"))
    }

    /**
     * Registers if needed and settles any pending order before asking for the config. A 401 is
     * taken to mean the server no longer knows the device, so it registers again and retries once;
     * a second failure ends up in the returned Result.
     */
    suspend fun refreshConfig(): Result<Account> = runCatching {
        if (!registered) register()
        checkPendingOrder()
        val json = try {
            request(JSONObject().put("action", "config"), TIMEOUT)
        } catch (e: ApiException) {
            if (e.statusCode != 401) throw e
            registered = false
            register()
            request(JSONObject().put("action", "config"), TIMEOUT)
        }
        val account = parseUserState(json)
        accountState.value = account
        // A failed cache write is ignored; the fresh account is still published and returned.
        runCatching { accountFile.writeText(json.toString()) }
        account
    }

    /**
     * Amounts are in paise as the server sends them; org.json's put drops the "voucher" key when
     * voucher is null. A missing list_paise or amount_paise makes getInt throw, which becomes a
     * failed Result.
     */
    suspend fun fetchQuote(planId: String, voucher: String?): Result<Quote> = runCatching {
        if (!registered) register()
        val json = request(
            JSONObject()
                .put("action", "quote")
                .put("plan_id", planId)
                .put("voucher", voucher),
            TIMEOUT
        )
        Quote(
            listPaise = json.getInt("list_paise"),
            discountPaise = json.optInt("discount_paise"),
            amountPaise = json.getInt("amount_paise"),
            code = json.optString("voucher"),
            note = json.optString("voucher_note")
        )
    }

    /**
     * Goes to the "coins" endpoint; a null pin is left out of the body.
     */
    suspend fun redeemReward(rewardId: String, pin: String?): Result<Redeemed2> = runCatching {
        if (!registered) register()
        val json = request(
            JSONObject()
                .put("action", "coins_redeem")
                .put("reward_id", rewardId)
                .put("pin", pin),
            TIMEOUT, endpoint = "coins"
        )
        Redeemed2(
            coins = json.optInt("coins"),
            balance = json.optInt("balance"),
            title = json.optString("title"),
            shop = json.optString("shop"),
            at = json.optString("at")
        )
    }

    /**
     * Only a "created" reply starts checkout; any other status goes straight to refreshConfig. If
     * checkout or verify throws, the pending order stays stored and the Result fails without a
     * refresh.
     */
    suspend fun purchase(context: Context, planId: String, voucher: String?): Result<Unit> = runCatching {
        if (!registered) register()
        val created = request(
            JSONObject()
                .put("action", "order")
                .put("plan_id", planId)
                .put("voucher", voucher ?: ""),
            TIMEOUT
        )
        if (created.optString("status") == "created") {
            val order = PayOrder(
                id = created.getString("order_id"),
                keyId = created.getString("razorpay_key_id"),
                amountPaise = created.getInt("amount_paise"),
                orderRef = created.getString("razorpay_order_id"),
                planName = created.optString("plan_name")
            )
            // Saved as "orderId|millis" before checkout, e.g. "o1|5000", so checkPendingOrder can
            // find an unfinished order later and age it out.
            prefs.edit().putString(KEY_PENDING_ORDER, "${order.id}|${System.currentTimeMillis()}").apply()
            val email = accountState.value?.email.orEmpty()
            val result = ArrayBuilder.startCheckout(context, order, email)
            request(
                JSONObject()
                    .put("action", "verify")
                    .put("order_id", order.id)
                    .put("razorpay_payment_id", result.paymentId)
                    .put("razorpay_signature", result.signature),
                TIMEOUT
            )
            // Cleared only after the server has accepted the payment id and signature.
            prefs.edit().remove(KEY_PENDING_ORDER).apply()
            Unit
        }
        // Its Result is not checked, so a failed refresh doesn't fail the purchase.
        refreshConfig()
        Unit
    }

    suspend fun redeemCode(code: String): Result<Redeemed> = runCatching {
        if (!registered) register()
        val json = request(JSONObject().put("action", "redeem").put("code", code), TIMEOUT)
        // A "partner" object in the reply means the code joined a partner, and the result carries
        // the parsed assets with no added features or credits. Otherwise plan_name must be
        // present, or getString throws and the Result fails.
        val redemption = json.optJSONObject("partner")?.let { PalManifestParser.parse(it) }?.let {
            Redeemed(
                planName = it.title,
                featuresAdded = emptyList(),
                creditsAdded = 0,
                credits = json.optInt("credits"),
                partner = it
            )
        } ?: Redeemed(
            planName = json.getString("plan_name"),
            featuresAdded = parseStringList(json.optJSONArray("features_added")),
            creditsAdded = json.optInt("credits_added"),
            credits = json.optInt("credits")
        )
        refreshConfig()
        redemption
    }

    /**
     * Without an account only DEFAULT_FEATURES count. An unlocked feature turns off once its
     * expiry instant has passed. A feature that isn't unlocked is off only if the account's
     * feature list marks it premium, and with an empty list everything is on. Example:
     * "anim.wave", not unlocked and listed with premium = true, gives false.
     */
    fun isFeatureEnabled(feature: String): Boolean {
        val acc = accountState.value ?: return DEFAULT_FEATURES.contains(feature)
        if (acc.unlocked.contains(feature)) {
            val expiry = acc.parseUntilInstant(feature)
            if (expiry != null && expiry.isBefore(Instant.now())) return false
        }
        if (!acc.unlocked.contains(feature) && acc.features.isNotEmpty()) {
            return acc.features.none { it.key == feature && it.premium }
        }
        return true
    }

    /**
     * Either the catch-all key or the act's own key allows it, e.g. "anim.wave" for act "wave".
     */
    fun isActAllowed(act: String): Boolean =
        isFeatureEnabled(FEATURE_ANIM_ALL) || isFeatureEnabled("anim.$act")

    /**
     * Returns the balance from this reply, not from the refreshed account.
     */
    suspend fun unlockAct(act: String): Result<Int> = runCatching {
        if (!registered) register()
        val json = request(JSONObject().put("action", "unlock").put("act", act), TIMEOUT)
        val balance = json.optInt("credits")
        refreshConfig()
        balance
    }

    suspend fun fetchCharacter(kind: String): Result<String> = runCatching {
        if (!registered) register()
        val json = request(
            JSONObject().put("action", "character").put("kind", kind),
            TIMEOUT
        )
        val characterId = json.getString("character_id")
        refreshConfig()
        characterId
    }

    /**
     * A null characterId is sent as an empty string, while a null requestId is left out;
     * admin_token is added only when given. Registration happens inside parseSheets.
     */
    suspend fun generateSheets(
        character: ByteArray,
        acts: List<String>,
        characterId: String?,
        requestId: String?,
        remake: Boolean = false,
        adminToken: String? = null
    ): Result<ImageData> = runCatching {
        val body = JSONObject()
            .put("action", "sheets")
            .put("acts", JSONArray(acts))
            .put("mime", "image/jpeg")
            .put("character", Base64.encodeToString(character, Base64.NO_WRAP))
            .put("character_id", characterId.orEmpty())
            .put("request_id", requestId)
            .put("remake", remake)
        if (adminToken != null) body.put("admin_token", adminToken)
        parseSheets(body)
    }

    suspend fun submitPhotos(
        photos: List<ByteArray>,
        direction: String,
        style: String?
    ): Result<ImageData> = runCatching {
        val list = JSONArray()
        photos.forEach { list.put(JSONObject().put("data", Base64.encodeToString(it, Base64.NO_WRAP)).put("mime", "image/jpeg")) }
        val body = JSONObject()
            .put("action", "master")
            .put("photos", list)
            .put("describe", direction)
            .put("style", style)
        // Only the "master" style sends the bundled reference image; if the asset can't be read it
        // is skipped and the request still goes out.
        if (style == "master") {
        val ref = runCatching { appContext.assets.open("ai/style_ref.jpg").use { it.readBytes() } }.getOrNull()
            if (ref != null) body.put("style_ref", JSONObject().put("data", Base64.encodeToString(ref, Base64.NO_WRAP)).put("mime", "image/jpeg"))
        }
        parseSheets(body)
    }

    suspend fun pushToken(token: String): Result<Unit> = runCatching {
        if (!registered) register()
        request(JSONObject().put("action", "push_token").put("token", token), TIMEOUT)
        Unit
    }

    suspend fun signInWithGoogle(context: Context): Result<String> = runCatching {
        if (!registered) register()
        val start = request(JSONObject().put("action", "login_start"), TIMEOUT)
        val idToken = ApiParsers.signInWithGoogle(context, start.getString("client_id"), start.getString("nonce"))
        val email = request(
            JSONObject().put("action", "login_google").put("id_token", idToken),
            TIMEOUT
        ).optString("email")
        refreshConfig()
        email
    }

    /**
     * Unlike most calls, this one doesn't register first; deleteAccount below follows the same
     * steps.
     */
    suspend fun logout(): Result<Unit> = runCatching {
        request(JSONObject().put("action", "logout"), TIMEOUT)
        ApiParsers.warmUpCredentials(appContext)
        refreshConfig()
        Unit
    }

    suspend fun deleteAccount(): Result<Unit> = runCatching {
        request(JSONObject().put("action", "delete_account"), TIMEOUT)
        ApiParsers.warmUpCredentials(appContext)
        refreshConfig()
        Unit
    }

    suspend fun fetchCoins(): Result<CoinsState> = runCatching {
        if (!registered) register()
        val json = request(JSONObject().put("action", "coins"), TIMEOUT, endpoint = "coins")
        parseShopConfig(json)
    }

    suspend fun joinPartner(code: String, source: String): Result<PartnerAssets> = runCatching {
        if (!registered) register()
        val json = request(JSONObject().put("action", "partner_join").put("code", code).put("source", source), TIMEOUT)
        val assets = PalManifestParser.parse(json.getJSONObject("partner"))
        refreshConfig()
        assets
    }

    /**
     * Each pair becomes {"day": first, "kind": second}, and a null shop leaves "code" out. The
     * reply must hold a "shop" object.
     */
    suspend fun claimCoins(shop: String?, completions: List<Pair<String, String>>): Result<Pair<Int, CoinShop>> = runCatching {
        if (!registered) register()
        val arr = JSONArray()
        completions.forEach { arr.put(JSONObject().put("day", it.first).put("kind", it.second)) }
        val json = request(JSONObject().put("action", "coins_claim").put("code", shop).put("claims", arr), TIMEOUT, endpoint = "coins")
        json.optInt("earned") to AndroidUtils.parseCoinShop(json.getJSONObject("shop"))
    }

    suspend fun submitInvite(shop: String, ref: String): Result<Int> = runCatching {
        if (!registered) register()
        val json = request(JSONObject().put("action", "coins_invited").put("code", shop).put("ref", ref), TIMEOUT, endpoint = "coins")
        json.optInt("earned")
    }

    /**
     * Shared by generateSheets and submitPhotos, with the longer 170_000 timeout instead of
     * TIMEOUT. Credits are updated only on an account already held; with none, the state stays
     * null.
     */
    suspend fun parseSheets(body: JSONObject): ImageData {
        if (!registered) register()
        val json = request(body, 170_000, endpoint = "app")
        val image = Base64.decode(json.getString("image"), Base64.DEFAULT)
        val credits = json.optInt("credits")
        accountState.value = accountState.value?.copy(credits = credits)
        return ImageData(
            image,
            json.optInt("rows"),
            json.optInt("cols"),
            actions = json.optJSONArray("acts")?.let { arr ->
                List(arr.length()) { i -> arr.getString(i) }
            } ?: emptyList(),
            frameOrder = json.optJSONArray("groups")?.let { outer ->
                List(outer.length()) { i ->
                    val inner = outer.getJSONArray(i)
                    List(inner.length()) { j -> inner.getInt(j) }
                }
            } ?: emptyList()
        )
    }

    /**
     * Runs on Dispatchers.IO. attachAuth changes the caller's JSONObject in place rather than
     * copying it.
     */
    suspend fun request(body: JSONObject, timeout: Int = TIMEOUT, endpoint: String = "app"): JSONObject =
        withContext(Dispatchers.IO) { attachAuth(body, endpoint).post(endpoint, timeout) }

    private fun attachAuth(body: JSONObject, endpoint: String): JSONObject {
        body.put("device_id", deviceId)
        // Seconds, not milliseconds; for endpoint "coins" and ts 1234 the signed message is
        // "coins/1234".
        val ts = System.currentTimeMillis() / 1000
        body.put("ts", ts)
        body.put("sig", hmac("$endpoint/$ts"))
        return body
    }

    private fun hmac(message: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        // The key is the UTF-8 bytes of the hex string, and the 32-byte digest comes back as 64
        // hex characters.
        mac.init(SecretKeySpec(deviceKey.toByteArray(), "HmacSHA256"))
        return mac.doFinal(message.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    // Forgets the stored pending order once the server no longer reports it as created,
    // or once it is older than 48 hours.
    suspend fun checkPendingOrder() {
        val pending = prefs.getString(KEY_PENDING_ORDER, null) ?: return
        val id = pending.substringBefore("|")
        // Without "|", substringAfter yields "0", so since is 0 and the age test below removes the
        // entry; a non-numeric time does the same.
        val since = pending.substringAfter("|", "0").toLongOrNull() ?: 0L
        val status = try {
            request(JSONObject().put("action", "check_order").put("order_id", id), TIMEOUT)
                .optString("status")
        } catch (e: ApiException) {
            // Any other status code keeps the entry for a later call, since only 404 counts as the
            // order being gone. Exceptions of other types reach the caller.
            if (e.statusCode != 404) return
            "gone"
        }
        // 48 * 3600 * 1000 = 172,800,000 ms; either a non-"created" status or an older entry
        // clears it.
        if (status != "created" || System.currentTimeMillis() - since > 48 * 3600 * 1000L) {
            prefs.edit().remove(KEY_PENDING_ORDER).apply()
        }
    }

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_KEY = "key"
        private const val KEY_REGISTERED = "registered"
        private const val KEY_PENDING_ORDER = "pending_order"
        const val FEATURE_ANIM_ALL = "anim.all"
        /**
         * Features allowed when no account has been loaded.
         */
        val DEFAULT_FEATURES = setOf("ball_games")
        private const val TIMEOUT = 30_000
    }
}
