/*
 * Shows a dialog where shop staff type a PIN to confirm redemption of a coin reward. Keypad
 * presses edit the pinState string, and a row of dots shows how many digits are entered. OK starts
 * redeemReward in a coroutine. On success the dialog calls onClose(true). On failure it shows an
 * error, clears the PIN and shakes the dots. The loading flag disables every key and Cancel while
 * the check runs, and dismissing the dialog or pressing Cancel calls onClose(false).
 */
package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.pal.CoinReward
import app.pal.CoinShop
import app.pal.redeemReward
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PinScreenContent(
    shop: CoinShop,
    purchase: CoinReward,
    onClose: (Boolean) -> Unit,
) {
    // The typed digits live in one string; the enabled rules on the keys keep it between 0 and 6
    // characters.
    var pinState by remember { mutableStateOf("") }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // redeemReward is called on the application object, so the application context is cast to
    // PalsApp.
    val app = context.applicationContext as PalsApp
    var loading by remember { mutableStateOf(false) }
    // Horizontal offset in pixels for the PIN dots; it rests at 0 and only moves during the
    // wrong-PIN shake.
    val shakeOffset = remember { Animatable(0f) }

    // Dismissing the dialog by tapping outside it is reported the same way as Cancel, as not
    // redeemed.
    BasicAlertDialog(onDismissRequest = { onClose(false) }) {
        Surface(
            Modifier.fillMaxWidth(1f).padding(16.dp),
            shape = RoundedCornerShape(28.dp),
            color = MaterialTheme.colorScheme.surface,
        ) {
            Column(Modifier.padding(22.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text("Show this to the staff at ${shop.name}", color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center, style = MaterialTheme.typography.labelLarge)
                Text("🎁 ${purchase.title}", fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall)
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    CoinIcon(20.dp)
                    Text("${purchase.coins} coins", fontWeight = FontWeight.SemiBold)
                }
                Text("Staff: type the shop's PIN", style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(top = 6.dp))
                // PIN display, shifted sideways by the shake animation
                Row(Modifier.graphicsLayer { this.translationX = shakeOffset.value }, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Four dots are always drawn, and one is filled per entered digit: with
                    // pinState "12", the first two are filled and the last two are empty.
                    repeat(4) { i ->
                        Box(Modifier.size(18.dp).clip(CircleShape).background(if (i < pinState.length) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant))
                    }
                    // Digits beyond the fourth add extra filled dots, so a six-digit PIN shows six
                    // filled dots.
                    if (pinState.length > 4) {
                        repeat(pinState.length - 4) {
                            Box(Modifier.size(18.dp).clip(CircleShape).background(MaterialTheme.colorScheme.primary))
                        }
                    }
                }
                errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center) }
                // Numeric keypad
                for (row in listOf(listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9"), listOf("⌫", "0", "OK"))) {
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        for (key in row) {
                            Surface(
                                onClick = {
                                    when (key) {
                                        "⌫" -> { pinState = pinState.dropLast(1) }
                                        "OK" -> {
                                            // rememberCoroutineScope ties the redemption to this
                                            // composition, so the call is cancelled if the dialog
                                            // leaves the screen.
                                            scope.launch {
                                                // Setting loading first disables every key and
                                                // Cancel, so a second OK press or an edit cannot
                                                // happen while the PIN is being checked.
                                                loading = true
                                                errorMessage = null
                                                // The PIN is sent exactly as typed, which the OK
                                                // rule limits to 4 to 6 digits.
                                                val redeemed = app.redeemReward(context, purchase, pinState)
                                                loading = false
                                                if (redeemed) {
                                                    onClose(true)
                                                } else {
                                                    errorMessage = "Wrong PIN"
                                                    // The PIN is emptied so staff start again from zero
                                                    // dots.
                                                    pinState = ""
                                                    // Jumping to 24 and springing back to 0 with high
                                                    // bounce makes the dots wobble sideways a few times
                                                    // before they settle.
                                                    shakeOffset.snapTo(24f)
                                                    shakeOffset.animateTo(0f, spring(dampingRatio = Spring.DampingRatioHighBouncy))
                                                }
                                            }
                                        }
                                        else -> { pinState += key }
                                    }
                                },
                                modifier = Modifier.size(64.dp),
                                enabled = !loading && when (key) { "OK" -> pinState.length >= 4; "⌫" -> pinState.isNotEmpty(); else -> pinState.length < 6 },
                                shape = CircleShape,
                                color = if (key == "OK") MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant,
                            ) {
                                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                    // While the PIN is checked, the OK key shows a spinner in
                                    // place of its label.
                                    if (key == "OK" && loading) {
                                        CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
                                    } else {
                                        Text(key, style = MaterialTheme.typography.titleLarge)
                                    }
                                }
                            }
                        }
                    }
                }
                // Cancel is disabled while loading, so it cannot report a failed close while a
                // redemption is still running.
                TextButton(onClick = { onClose(false) }, enabled = !loading) { Text("Cancel") }
            }
        }
    }
}
