/*
 * Turns single untyped arguments into app values: it maps JSON objects to billing and pal models,
 * returns PalPrefs with one field changed, builds shop labels and sets accessibility descriptions.
 * Each conversion is a private one-argument lambda, and BillingMappers is a function object whose
 * arity field picks which lambda invoke runs. invoke casts its Any? argument to that lambda's
 * input type, so the caller must pass the matching type for the chosen selector or the cast
 * throws.
 */
package app.billing

import android.content.Context
import android.widget.ImageView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.pal.ApiParsers
import app.pal.FaqItem
import app.pal.Feature
import app.pal.Pal
import app.pal.PalCharacter
import app.pal.PalPrefs
import app.pal.PalRepository
import app.pal.Purchase
import app.pal.ShopPlan
import app.model.ActivityStatuses
import app.util.ScreenPalsUtils
import com.teldalix.screenpals.overlay.OverlayService
import kotlin.random.Random
import org.json.JSONObject

/**
 * FIT_CENTER scales the whole image to fit inside the view and keeps its aspect ratio.
 */
private val toImageView: (Context) -> ImageView = { ctx ->
    ImageView(ctx).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
}

/**
 * first() throws NoSuchElementException if PalRepository.defaultPals is empty.
 */
private val applyDefaultPal: (PalPrefs) -> PalPrefs = { it.copy(palId = PalRepository.defaultPals.first().id) }

private val palId: (Pal) -> String = { it.id }

private val setKeyboardOff: (PalPrefs) -> PalPrefs = { it.copy(keyboardMode = app.model.KeyboardMode.HIDE) }

private val buildShopLabel: (ShopPlan) -> String = { p -> "${p.name} (${ScreenPalsUtils.formatRupees(p.pricePaise)})" }

/**
 * For example, a plan named Starter with 50 credits gives "Starter (50)".
 */
private val buildTranscriptLabel: (ShopPlan) -> String = { p -> "${p.name} (${p.credits})" }

private val selectCricketSport: (PalPrefs) -> PalPrefs = { it.copy(ballGame = "cricket") }

private val selectFootballSport: (PalPrefs) -> PalPrefs = { it.copy(ballGame = "football") }

private val zero: (PalPrefs) -> PalPrefs = { it.copy(palOut = false) }

private val disable: (PalPrefs) -> PalPrefs = { it.copy(weatherOn = false) }

private val selectIndex: (PalPrefs) -> PalPrefs = { it.copy(demoDone = true) }

/**
 * %02x pads to two lowercase hex digits, so 10 gives "0a"; a negative byte such as -1 formats as
 * its unsigned value, "ff".
 */
private val byteToHex: (Byte) -> String = { "%02x".format(it) }

/** Random value in [65536, Int.MAX_VALUE). */
private val randomId: (Any) -> Int = { Random.nextInt(2147418112) + 65536 }

/**
 * getString throws JSONException when "key" is missing, while absent text fields become empty
 * strings and a missing "premium" counts as true.
 */
private val mapFeature: (JSONObject) -> Feature = { item ->
    Feature(
        item.getString("key"),
        item.optString("name"),
        item.optString("description"),
        item.optBoolean("premium", true),
    )
}

/**
 * Only "id" is required; missing numbers become 0 and a missing kind becomes "pack". The arguments
 * are positional, so their order must follow ShopPlan's constructor. For valid_days, 30 stays 30
 * while 0 or -5 gives null.
 */
private val mapShopPlan: (JSONObject) -> ShopPlan = { item ->
    ShopPlan(
        item.getString("id"),
        item.optString("name"),
        item.optString("description"),
        item.optInt("price_paise"),
        ApiParsers.parseStringList(item.optJSONArray("features")),
        item.optInt("credits"),
        item.optString("kind", "pack"),
        item.optString("badge"),
        // A missing, null or non-positive validity means no expiry.
        if (!item.isNull("valid_days")) item.optInt("valid_days").takeIf { it > 0 } else null,
        item.optInt("pal_slots"),
        item.optInt("position"),
    )
}

/**
 * No field is required, so malformed items still map. For example, an empty paid_at shows
 * created_at as the date.
 */
private val mapPurchase: (JSONObject) -> Purchase = { item ->
    val planName = item.optString("plan_name")
    val amountPaise = item.optInt("amount_paise")
    val status = item.optString("status")
    val date = item.optString("paid_at").ifBlank { item.optString("created_at") }
    Purchase(planName, amountPaise, status, date)
}

private val mapPalCharacter: (JSONObject) -> PalCharacter = { item ->
    PalCharacter(
        item.getString("id"),
        item.optString("kind"),
        item.optString("name"),
    )
}

/**
 * An explicit "open" value always wins. Without one, non-premium items start open. For example,
 * premium true with a blank body starts closed.
 */
private val mapFaqItem: (JSONObject) -> FaqItem = { item ->
    FaqItem(
        item.getString("key"),
        item.optString("title"),
        item.optBoolean("premium"),
        // Premium items start open only when they have a body.
        item.optBoolean("open", if (item.optBoolean("premium")) !item.optString("body").isBlank() else true),
    )
}

/**
 * Negates the value, so 3 gives -3. Sorting by this orders entries from the largest value down.
 * Int.MIN_VALUE overflows and stays Int.MIN_VALUE.
 */
private val transposedColorKernel: (Map.Entry<Int, Int>) -> Int = { -it.value }

private val convertFrame: (Map.Entry<Int, Int>) -> Int = { -it.key }

/**
 * Sets the text a screen reader announces for the node.
 */
private val loadingContent: (SemanticsPropertyReceiver) -> Unit = { it.contentDescription = "Loading" }

private val labelBodyContent: (SemanticsPropertyReceiver) -> Unit = { it.contentDescription = "My messages" }

/**
 * Keys not found in emojisByKey give an empty string.
 */
private val toShopIcon: (String) -> String = { f -> ActivityStatuses.emojisByKey[f] ?: "" }

class BillingMappers(val arity: Int) : (Any?) -> Any? {

    /**
     * The service is not stored; it only fixes the selector at 15.
     */
    constructor(service: OverlayService) : this(15)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // A selector outside 0..28 falls to the else branch and disables weather. A wrong or null
        // argument for a non-null cast throws.
        return when (arity) {
            0 -> toImageView(p1 as Context)
            1 -> transposedColorKernel(p1 as Map.Entry<Int, Int>)
            2 -> convertFrame(p1 as Map.Entry<Int, Int>)
            3 -> byteToHex(p1 as Byte)
            4 -> mapFeature(p1 as JSONObject)
            5 -> mapShopPlan(p1 as JSONObject)
            6 -> mapFaqItem(p1 as JSONObject)
            7 -> mapPurchase(p1 as JSONObject)
            8 -> mapPalCharacter(p1 as JSONObject)
            9 -> applyDefaultPal(p1 as PalPrefs)
            10 -> zero(p1 as PalPrefs)
            11 -> selectCricketSport(p1 as PalPrefs)
            12 -> selectFootballSport(p1 as PalPrefs)
            13 -> setKeyboardOff(p1 as PalPrefs)
            14 -> zero(p1 as PalPrefs)
            // Builds a square size from one Int, passing it as both dimensions, with 0 as the
            // third argument.
            15 -> (p1 as Int).let { OverlayService.makeSize(it, it, 0) }
            16 -> zero(p1 as PalPrefs)
            17 -> selectIndex(p1 as PalPrefs)
            // randomId ignores its argument, so any non-null value works here.
            18 -> randomId(p1 as Any)
            // Returns a Boolean instead of a mapped value. This is the only branch that accepts
            // null without throwing.
            19 -> p1 == null
            20 -> buildShopLabel(p1 as ShopPlan)
            21 -> buildTranscriptLabel(p1 as ShopPlan)
            22 -> loadingContent(p1 as SemanticsPropertyReceiver)
            23 -> toShopIcon(p1 as String)
            24 -> setKeyboardOff(p1 as PalPrefs)
            25 -> palId(p1 as Pal)
            26 -> setKeyboardOff(p1 as PalPrefs)
            27 -> ActivityStatuses.getDisplayName(p1 as String)
            28 -> labelBodyContent(p1 as SemanticsPropertyReceiver)
            else -> disable(p1 as PalPrefs)
        }
    }
}
