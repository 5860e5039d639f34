package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ColumnScope.SignInPanel(session: String, expandedState: MutableState<Boolean>, account: MutableState<Boolean?>, googleEnabled: Boolean, scope: CoroutineScope, app: PalsApp, context: Context, errorState: MutableState<String?>) {
    // Any non-blank session counts as signed in, and its text is shown as the account label.
    if (!session.isBlank()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ToneBox(PalTint.Leaf, 44.dp) {
                Icon(Icons.Filled.CheckCircle, contentDescription = null)
            }
            Column(modifier = Modifier.padding(start = 12.dp).weight(1f)) {
                Text(text = "Signed in with Google", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelLarge)
                Text(text = session, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
            }
        }
        Text(text = "What you buy belongs to this Google account. On a new phone, sign in with it and your pass, credits and characters come along.", style = MaterialTheme.typography.bodyMedium)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Switch account sets the account flag to true and Sign out sets it to false. Both
            // stay disabled while expandedState is true, the same flag handed to signInWithGoogle.
            PressableCard(onClick = { account.value = true }, enabled = !expandedState.value, modifier = Modifier.weight(1f), tint = PalTint.Plain) {
                Text("Switch account")
            }
            TextButton(onClick = { account.value = false }, modifier = Modifier.padding(start = 8.dp), enabled = !expandedState.value) {
                Text("Sign out")
            }
        }
    } else {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ToneBox(PalTint.Plain, 40.dp) {
                Icon(Icons.Filled.AccountCircle, contentDescription = null)
            }
            Column(modifier = Modifier.padding(horizontal = 12.dp).weight(1f)) {
                Text(text = "Keep your purchases on a new phone", style = MaterialTheme.typography.titleSmall)
                // The subtitle and the Sign in button both follow googleEnabled, so the text
                // explains why the button is off.
                Text(text = if (googleEnabled) "Only your email, never your password" else "Google sign-in is coming soon", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            // Sign-in needs googleEnabled and a false expandedState.
            PressableCard(onClick = { signInWithGoogle(app, context, scope, expandedState, errorState) }, enabled = googleEnabled && !expandedState.value, modifier = Modifier.weight(1f), tint = PalTint.Plain, releasedColor = PalTint.Plain) {
                Text("Sign in")
            }
        }
    }
    // Sits outside both branches, so a sign-in error stays visible whether or not a session is
    // shown.
    errorState.value?.let {
        Text(text = it, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * Google sign-in through the backend: [busy] is set while it runs (the panel's buttons are off) and
 * a failure's text lands in [error]; on success the account refreshes itself and the panel shows it.
 */
fun signInWithGoogle(app: PalsApp, context: Context, scope: CoroutineScope, busy: MutableState<Boolean>, error: MutableState<String?>) {
    busy.value = true
    error.value = null
    scope.launch {
        app.backend.signInWithGoogle(context).onFailure { error.value = it.message ?: "Google sign-in didn't work" }
        busy.value = false
    }
}
