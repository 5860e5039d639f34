// Stands in for the phone's Google account provider (the credential provider Google Play services
// brings to a phone), which Robolectric lacks: it answers the app's Credential Manager request for
// "Sign in with Google" with a Google ID token credential for the phone's account, built through the
// googleid library's public builder, or says there is no account. The token is an unsigned JWT whose
// claims carry the request's client id (aud), its nonce and the account's email. The start command
// (--account EMAIL) and the tests put it on the phone; the app's code is unchanged.
package com.teldalix.screenpals

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.CancellationSignal
import android.util.Base64
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor

class PhoneAccount(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {
    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val option = request.credentialOptions.filterIsInstance<GetSignInWithGoogleOption>().firstOrNull()
        val account = email
        executor.execute {
            if (option == null || account == null) {
                callback.onError(NoCredentialException("No Google account on this phone"))
            } else {
                val claims = JSONObject().put("aud", option.serverClientId).put("nonce", option.nonce)
                    .put("email", account).put("sub", account.hashCode().toString())
                val token = part("""{"alg":"none","typ":"JWT"}""") + "." + part(claims.toString()) + "."
                callback.onResult(GetCredentialResponse(GoogleIdTokenCredential.Builder().setId(account).setIdToken(token).build()))
            }
        }
    }

    override fun onCreateCredential(
        context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) = executor.execute { callback.onError(CreateCredentialUnsupportedException("Nothing is saved here")) }

    override fun onClearCredential(
        request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) = executor.execute { callback.onResult(null) }

    companion object {
        /** The phone's Google account, or null for a phone without one. */
        @JvmStatic var email: String? = null

        /** Puts the provider on the phone, declared as a provider app declares its own. */
        fun install(context: Context, account: String?) {
            email = account
            shadowOf(context.packageManager).addOrUpdateService(ServiceInfo().apply {
                packageName = context.packageName
                name = PhoneAccount::class.java.name + "Holder"
                metaData = Bundle().apply { putString("androidx.credentials.CREDENTIAL_PROVIDER_KEY", PhoneAccount::class.java.name) }
            })
        }

        private fun part(text: String) = Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }
}
