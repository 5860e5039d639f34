/*
 * Builds the purchase panel for one plan: its name, term and features, a pay button, a voucher
 * field with Apply, an applied-discount row, a sign-in prompt or signed-in note, an error line and
 * a "Not now" button. All state lives in MutableState or State holders owned by the caller, and
 * the sheet only reads them while composing, so a change made elsewhere, such as by the click
 * handlers it builds, recomposes it. Each click handler is given the same holders, so checkout,
 * voucher and sign-in share one view of processing, voucherState and selectedPlan. While
 * processing is true every button here is disabled.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.ActivityStatuses
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import app.util.ScreenPalsUtils.formatRupees
import app.pal.Account
import app.pal.Quote
import app.pal.ShopPlan

/**
 * Holds no state of its own; every field is either fixed input for one plan or a shared holder
 * that the caller and the click handlers also read and write. Build a new instance for each plan,
 * because purchaseState and titleRes are captured when it is constructed.
 */
class PurchaseSheet(
    private val navigation: CoroutineScope,
    private val app: PalsApp,
    private val context: Context,
    private val purchaseState: ShopPlan,
    private val buttonVariant: PalTint,
    private val onCheckout: (Result<Unit>) -> Unit,
    private val onBuy: () -> Unit,
    private val titleRes: Int,
    private val selectedPlan: MutableState<Quote?>,
    private val processing: MutableState<Boolean>,
    private val voucherState: MutableState<String?>,
    private val discountError: MutableState<String?>,
    private val focusRequester: FocusRequester,
    private val voucherText: MutableState<String>,
    private val restoreState: State<Account?>,
) {
    /**
     * Called as a function from a column. Each recomposition rebuilds the handler objects from the
     * current fields, and the sheet reads selectedPlan, processing, voucherState, voucherText and
     * restoreState here, so writes to any of them redraw the sheet.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Scrolls vertically so the whole panel stays reachable when the keyboard opens for the
        // voucher field or the screen is short.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // The left column takes the leftover width through weight(1f), which keeps the price
            // column pinned to the right edge.
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    Text(
                        text = purchaseState.name,
                        style = MaterialTheme.typography.headlineSmall,
                    )

                    // The order of the branches matters because credits is checked before
                    // validDays. A plan with credits of 2 and validDays of 30 therefore reads
                    // "your pal is yours for good". A plan with no credits and validDays of 90
                    // falls through to "For 90 days".
                    val body =
                        when {
                            purchaseState.credits > 0 -> "One time \u00b7 your pal is yours for good"
                            purchaseState.validDays == null -> "One time \u00b7 yours for good"
                            purchaseState.validDays == 365 -> "For a year \u00b7 buy again to renew"
                            else -> "For ${purchaseState.validDays} days"
                        }

                    Text(
                        text = body,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

                Column(
                    horizontalAlignment = Alignment.End,
                ) {
                    // When a discount is applied, the plan's base pricePaise is shown struck
                    // through above the amount to pay.
                    if (selectedPlan.value != null) {
                        Text(
                            text = formatRupees(purchaseState.pricePaise),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textDecoration = TextDecoration.LineThrough,
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }

                    // Shows titleRes, formatted by formatRupees, in the tint's accent colour as
                    // the amount to pay.
                    Text(
                        text = formatRupees(titleRes),
                        color = buttonVariant.colorsFor().accent,
                        style = MaterialTheme.typography.headlineMedium,
                    )
                }
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // The photo-drawn pal line appears only for plans that carry credits.
                if (purchaseState.credits > 0) {
                    FeatureLine("\uD83C\uDFA8", "Your own pal, drawn from a photo")
                }

                // If mainStatusKeys held 4 keys, credits of 1 and palSlots of 6 would give "Its 4
                // everyday animations, made in one tap, + 2 more". With palSlots of exactly 4 the
                // suffix is empty. With credits above 0 but palSlots below 4, the else-if branch
                // below is used instead.
                if (purchaseState.credits > 0 && purchaseState.palSlots >= ActivityStatuses.mainStatusKeys.size) {
                    FeatureLine(
                        "\uD83C\uDFAC",
                        "Its ${ActivityStatuses.mainStatusKeys.size} everyday animations, made in one tap" +
                                if (purchaseState.palSlots > ActivityStatuses.mainStatusKeys.size) {
                                    ", + ${purchaseState.palSlots - ActivityStatuses.mainStatusKeys.size} more"
                                } else {
                                    ""
                                },
                    )
                } else if (purchaseState.palSlots > 0) {
                    // The word is plural for every count except 1. A count of 1 gives "1 animation
                    // for your pal" and a count of 3 gives "3 animations for your pal".
                    FeatureLine(
                        "\uD83C\uDFAC",
                        "${purchaseState.palSlots} animation${
                            if (purchaseState.palSlots == 1) {
                                ""
                            } else {
                                "s"
                            }
                        } for your pal",
                    )
                }

                // The line appears only when the plan's features set contains the "on_screen" key.
                // Its suffix follows validDays: null gives "for good", 365 gives "for a year", and
                // 30 gives ", for 30 days".
                if ("on_screen" in purchaseState.features) {
                    FeatureLine(
                        "\uD83D\uDCF1",
                        "Buddy, Joey, Clover and Pandu on your screen with all their animations" +
                                when (purchaseState.validDays) {
                                    null -> ", for good"
                                    365 -> ", for a year"
                                    else -> ", for ${purchaseState.validDays} days"
                                },
                    )
                }
            }

            // The handler receives the shared processing, voucherState, selectedPlan and
            // discountError holders along with onCheckout. The button is disabled while processing
            // is true, so a second tap cannot start another checkout.
            PressableCard(
                modifier = Modifier.fillMaxWidth(),
                onClick =
                    CheckoutClick(
                        navigation,
                        processing,
                        voucherState,
                        app,
                        context,
                        purchaseState,
                        selectedPlan,
                        discountError,
                        onCheckout,
                    ),
                enabled = !processing.value,
                tint = buttonVariant,
                content = {
                    ButtonLabel(
                        entryId = titleRes,
                        preserveState = processing,
                    )
                },
            )

            Text(
                text = "UPI, cards or net banking. Secure checkout by Razorpay.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )

            // The two dividers share the width equally through weight(1f), which centres "or"
            // between them.
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                HorizontalDivider(modifier = Modifier.weight(1f))

                Text(
                    text = "or",
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )

                HorizontalDivider(modifier = Modifier.weight(1f))
            }

            Text(
                text = "Have a discount code or voucher?",
                style = MaterialTheme.typography.titleSmall,
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The field shows voucherText. TextChangeHandler is given voucherText and
                // voucherState, so edits go through it rather than straight into voucherText.
                OutlinedTextField(
                    value = voucherText.value,
                    onValueChange = TextChangeHandler(1, voucherText.let { it as MutableState<String?> }, voucherState),
                    // Apply lets go of this field's focus through the requester.
                    modifier = Modifier.weight(1f).focusRequester(focusRequester),
                    textStyle = MaterialTheme.typography.bodyLarge.copy(
                        fontFamily = FontFamily.Monospace,
                        letterSpacing = 1.sp,
                    ),
                    placeholder = PurchaseSheetSlots.voucherPlaceholder,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Characters,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = VoucherPanelBackground(
                            context,
                            app,
                            purchaseState,
                            focusRequester,
                            navigation,
                            processing,
                            voucherState,
                            voucherText,
                            discountError,
                            selectedPlan,
                        ),
                    ),
                    singleLine = true,
                )

                // Only letters and digits count towards the minimum code length.
                val accessMonkey = voucherText.value.filter { it.isLetterOrDigit() }
                    .length >= 3 && !processing.value

                // Uses the same VoucherPanelBackground arguments as the keyboard Done action
                // above. The letter-and-digit minimum and the processing check only apply to this
                // card's enabled flag; the Done key is not gated here. For example, "AB-1" counts
                // 3 characters and enables the card, while "A-B" counts 2 and does not.
                PressableCard(
                    onClick = VoucherPanelBackground(
                        context,
                        app,
                        purchaseState,
                        focusRequester,
                        navigation,
                        processing,
                        voucherState,
                        voucherText,
                        discountError,
                        selectedPlan,
                    ),
                    enabled = accessMonkey,
                    tint = PalTint.Plain,
                    content = PurchaseSheetSlots.applyLabel,
                )
            }

            // The row shows only while selectedPlan holds a Quote. Its text gives the code, the
            // note and the discounted amountPaise.
            selectedPlan.value?.let { discount ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "\u2713 ${discount.code}: ${discount.note}. Pay ${formatRupees(discount.amountPaise)} above.",
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium,
                    )

                    // Remove hands selectedPlan and voucherText to RemoveDiscountClick, and it is
                    // disabled while processing is true.
                    TextButton(
                        onClick = RemoveDiscountClick(selectedPlan, voucherText),
                        enabled = !processing.value,
                        content = PurchaseSheetSlots.removeLabel,
                    )
                }
            }

            // If there is no account, the elvis operator yields an empty string. An account whose
            // email is empty is treated the same way, so the sign-in prompt shows.
            val signedInAs = restoreState.value?.email ?: ""

            // With no email, the sheet offers Google sign-in; otherwise it names the signed-in
            // address instead.
            if (signedInAs.length == 0) {
                Text(
                    text = "Already bought this plan? Sign in with Google and it shows up here.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )

                // ZetaSignIn receives onCheckout, so the result of signing in is reported through
                // the same callback as a checkout.
                PressableCard(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = ZetaSignIn(
                        navigation,
                        processing,
                        voucherState,
                        app,
                        context,
                        onCheckout,
                    ),
                    enabled = !processing.value,
                    tint = PalTint.Plain,
                    content = PurchaseSheetSlots.signInLabel,
                )
            } else {
                val textConstraints = buildString {
                    append("Plans bought with ")
                    append(signedInAs)
                    append(" show up here by themselves.")
                }

                Text(
                    text = textConstraints,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // Any non-null voucherState is shown at the bottom in the error colour. Clearing it to
            // null hides the line.
            val message = voucherState.value

            if (message != null) {
                Text(
                    text = message,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // Aligned to the end of the sheet's column; it runs onBuy and is disabled while
            // processing is true.
            TextButton(
                onClick = onBuy,
                modifier = Modifier.align(Alignment.End),
                enabled = !processing.value,
                content = PurchaseSheetSlots.dismissLabel,
            )
        }
    }
}

/** One line of what a plan gives: an emoji and its text. */
@Composable
private fun FeatureLine(emoji: String, text: String) {
    // The emoji and text sit on one centred row, with 10dp between them.
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(emoji, style = MaterialTheme.typography.titleMedium)
        Text(text, style = MaterialTheme.typography.bodyMedium)
    }
}

/** The checkout button's label: the price to pay ([entryId], in paise), or progress while busy. */
@Composable
private fun ButtonLabel(entryId: Int, preserveState: State<Boolean>) {
    // Reading preserveState.value here means only this label recomposes when processing flips.
    // While it is true the price is replaced by the waiting text.
    Text(
        if (preserveState.value) "Please wait…" else "Pay ${formatRupees(entryId)}",
        style = MaterialTheme.typography.titleMedium,
    )
}

/** The sheet's fixed slot contents (placeholder and button labels). */
internal object PurchaseSheetSlots {
    /**
     * The placeholder is a plain composable lambda, because OutlinedTextField's placeholder slot
     * takes no receiver. The labels below use a RowScope receiver to fit the button content slots.
     */
    val voucherPlaceholder: @Composable () -> Unit = { Text("CODE") }
    val applyLabel: @Composable RowScope.() -> Unit = { Text("Apply") }
    val removeLabel: @Composable RowScope.() -> Unit = { Text("Remove") }
    val signInLabel: @Composable RowScope.() -> Unit = { Text("Sign in with Google") }
    val dismissLabel: @Composable RowScope.() -> Unit = { Text("Not now") }
}
