/*
 * Turns a Google sign-in through Credential Manager into a raw ID token, and parses server JSON
 * into Account and CoinsState values. Sign-in maps each credential failure to an ApiException with
 * a message to show, or to a CancelledException. It then checks the credential type, reads the
 * result Bundle and requires a non-empty id and token. The parse helpers share parseList,
 * parseStringList and parseStringMap, which treat a missing array or object as empty.
 */
package app.pal

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import org.json.JSONArray
import org.json.JSONObject
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import util.AndroidUtils
import java.util.Locale

object ApiParsers {

  // ── sign-in ───────────────────────────────────────────────────

  // Sign in with a Google ID token and return the raw ID token. Failures become
  // an ApiException carrying a message to show; a cancelled sheet becomes a
  // CancelledException.
  suspend fun signInWithGoogle(context: Context, webClientId: String, nonce: String): String {
    val result = try {
      CredentialManager.create(context).getCredential(context, GetCredentialRequest(listOf(GetSignInWithGoogleOption(webClientId, null, nonce))))
    } catch (err: GetCredentialCancellationException) {
      // A cancellation exception is not always a real dismissal, so its message is inspected. A
      // message containing "16" or "reauth" gets the try-later text. Any other non-blank message
      // without "cancel" is shown as it is. A blank message, or one mentioning cancel, becomes
      // CancelledException.
      val msg = err.errorMessage?.toString().orEmpty()
      @Suppress("TooGenericExceptionCaught")
      when {
        "16" in msg || msg.contains("reauth", ignoreCase = true) ->
          throw ApiException("Google didn't let this copy of Screen Pals sign in yet ($msg). Please try again later, or tell us.", 0)
        msg.isNotBlank() && !msg.contains("cancel", ignoreCase = true) ->
          throw ApiException("Google sign-in didn't work: $msg", 0)
        else ->
          throw CancelledException("cancelled")
      }
    } catch (err: NoCredentialException) {
      throw ApiException("No Google account on this phone. Add one in Settings → Accounts, then try again.", 0)
    } catch (err: GetCredentialException) {
      // Catch clauses are tried in order, and the two above are subclasses of
      // GetCredentialException, so this general branch must stay last. It shows the error message,
      // or the type string when the message is null.
      throw ApiException("Google sign-in didn't work: ${err.errorMessage ?: err.type}", 0)
    }

    // Sign in with a Google ID Token.
    val effectiveResponse = result.credential
    // Only a CustomCredential of the Google ID-token type is accepted. Any other credential class
    // or custom type ends with a generic retry message.
    if (effectiveResponse !is CustomCredential ||
        effectiveResponse.type != GOOGLE_ID_TOKEN_CREDENTIAL_TYPE) {
      throw ApiException("Google sign-in didn't work. Please try again.", 0)
    }

    // The Bundle is read directly with keys that must match the library's own constants declared
    // at the bottom of this file.
    val data = effectiveResponse.data as Bundle
    return try {
      val id = data.getString(GOOGLE_BUNDLE_KEY_ID)
      val idToken = data.getString(GOOGLE_BUNDLE_KEY_ID_TOKEN)
      val displayName = data.getString(GOOGLE_BUNDLE_KEY_DISPLAY_NAME)
      val familyName = data.getString(GOOGLE_BUNDLE_KEY_FAMILY_NAME)
      val givenName = data.getString(GOOGLE_BUNDLE_KEY_GIVEN_NAME)
      @Suppress("DEPRECATION")
      val pictureUri = if (Build.VERSION.SDK_INT >= 33) data.getParcelable(GOOGLE_BUNDLE_KEY_PROFILE_PICTURE_URI, Uri::class.java)
        else data.getParcelable<Uri>(GOOGLE_BUNDLE_KEY_PROFILE_PICTURE_URI)
      val phoneNumber = data.getString(GOOGLE_BUNDLE_KEY_PHONE_NUMBER)
      // A missing id or token throws here; the catch below rewraps it. The other fields may stay
      // null.
      val checkedId = id!!
      val checkedToken = idToken!!
      // The credential's data laid out again from the values read above.
      Bundle().apply {
        putString(GOOGLE_BUNDLE_KEY_ID, checkedId)
        putString(GOOGLE_BUNDLE_KEY_ID_TOKEN, checkedToken)
        putString(GOOGLE_BUNDLE_KEY_DISPLAY_NAME, displayName)
        putString(GOOGLE_BUNDLE_KEY_FAMILY_NAME, familyName)
        putString(GOOGLE_BUNDLE_KEY_GIVEN_NAME, givenName)
        putString(GOOGLE_BUNDLE_KEY_PHONE_NUMBER, phoneNumber)
        putParcelable(GOOGLE_BUNDLE_KEY_PROFILE_PICTURE_URI, pictureUri)
      }
      // A token that is present but empty also fails, through the IllegalArgumentException from
      // require.
      require(checkedId.isNotEmpty()) { "id should not be empty" }
      require(checkedToken.isNotEmpty()) { "idToken should not be empty" }
      checkedToken
    } catch (e: Exception) {
      // Every failure in the block surfaces as GoogleIdTokenParsingException, not the ApiException
      // used above.
      throw GoogleIdTokenParsingException(e)
    }
  }

  // Runs a credential call ahead of sign-in; any failure is ignored.
  suspend fun warmUpCredentials(context: Context) {
    // runCatching swallows any exception, so this call never fails its caller.
    runCatching { CredentialManager.create(context).clearCredentialState(ClearCredentialStateRequest()) }
  }

  // Capitalise the first letter and make sure the text ends with a period.
  fun asSentence(text: String): String {
    // An empty string stays empty and so returns "."; "ok" becomes "Ok.", and "Done." is returned
    // unchanged.
    val capitalized = text.replaceFirstChar { it.uppercase(Locale.ROOT) }
    return if (capitalized.endsWith(".")) capitalized else "$capitalized."
  }

  // ── shared parse helpers ──────────────────────────────────────

  fun parseUserState(j: JSONObject): Account = Account(
    deviceCode = j.optString("device_code"),
    credits = j.optInt("credits"),
    features = parseList(j, "features", PalManifestParser::parseFeature),
    unlocked = parseStringList(j.optJSONArray("unlocked") ?: JSONArray()).toSet(),
    plans = parseList(j, "plans", PalManifestParser::parsePlan),
    scripts = parseList(j, "scripts", PalManifestParser::parseScript),
    orders = parseList(j, "orders", PalManifestParser::parseOrder),
    howToBuy = j.optJSONObject("shop")?.optString("how_to_buy").orEmpty(),
    until = parseStringMap(j.optJSONObject("until")),
    ended = parseStringMap(j.optJSONObject("ended")),
    slots = j.optInt("slots"),
    support = j.optJSONObject("shop")?.optString("support").orEmpty(),
    characters = parseList(j, "characters", PalManifestParser::parseCharacter),
    email = j.optJSONObject("account")?.optString("email").orEmpty(),
    googleClientId = j.optString("google_client_id"),
    partners = j.optJSONArray("partners")?.let { a ->
      (0 until a.length()).map { PalManifestParser.parse(a.getJSONObject(it)) }
    },
  )

  // Parses the shop configuration: the shops, the value of each rule, the
  // invite reward (20 when absent) and the device code.
  fun parseShopConfig(j: JSONObject): CoinsState {
    val shops = j.optJSONArray("shops") ?: JSONArray()
    // Each rules key maps to its optInt value, which is 0 for a non-numeric value. A missing
    // object gives an empty map.
    val rates = j.optJSONObject("rules")
    return CoinsState(
      shops = (0 until shops.length()).map { AndroidUtils.parseCoinShop(shops.getJSONObject(it)) },
      rules =
        rates?.let { r -> r.keys().asSequence().associateWith { k -> r.optInt(k) } }.orEmpty(),
      invite = j.optInt("invite", 20),
      deviceCode = j.optString("device_code"),
    )
  }

  /**
   * A missing key or a non-array value gives an empty list. A single element that is not an object
   * makes getJSONObject throw, failing the whole list.
   */
  fun <T> parseList(j: JSONObject, key: String, map: (JSONObject) -> T): List<T> {
    val arr = j.optJSONArray(key) ?: JSONArray()
    return (0 until arr.length()).map { map(arr.getJSONObject(it)) }
  }

  fun parseStringList(a: JSONArray?): List<String> =
    a?.let { (0 until it.length()).map(a::getString) } ?: emptyList()

  /**
   * optString turns non-string values into text, so 5 becomes "5".
   */
  fun parseStringMap(j: JSONObject?): Map<String, String> =
    j?.let { o -> o.keys().asSequence().associateWith(o::optString) } ?: emptyMap()
}

/**
 * These are compared and looked up as exact strings against what the Google ID library stores in
 * the credential.
 */
private const val GOOGLE_ID_TOKEN_CREDENTIAL_TYPE = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
private const val GOOGLE_BUNDLE_KEY_ID = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID"
private const val GOOGLE_BUNDLE_KEY_ID_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN"
private const val GOOGLE_BUNDLE_KEY_DISPLAY_NAME = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME"
private const val GOOGLE_BUNDLE_KEY_FAMILY_NAME = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME"
private const val GOOGLE_BUNDLE_KEY_GIVEN_NAME = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME"
private const val GOOGLE_BUNDLE_KEY_PHONE_NUMBER = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER"
private const val GOOGLE_BUNDLE_KEY_PROFILE_PICTURE_URI = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI"
