/*
 * Connects to the SMS retriever service over binder for the base class a_2. It supplies the
 * interface descriptor, the start action string and the feature list. It turns the returned
 * IBinder into a ServiceProxy. The constructor forwards every argument unchanged.
 */
package smsretriever;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.a_2;

import settings.ClientSettings;

import features.Feature;

import clients.ControlHolder;
import clients.EnsureTokenContinuation;

public final class SmsRetrieverService extends a_2 {
    @Override
    public final int e() {
        return 12451000;
    }

    @Override
    public final IInterface m(final IBinder binder) {
        // A null binder gives a null interface rather than a proxy around nothing.
        if (binder == null) {
            return null;
        } else {
            // In the same process, a ServiceProxy already attached under this descriptor is
            // reused. Any other binder, or a local object of another type, gets wrapped in a new
            // proxy.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
            if (local instanceof ServiceProxy) {
                return local;
            }
            return new ServiceProxy(binder);
        }
    }

    @Override
    public final Feature[] n() {
        return SmsRetrieverFeatures.FEATURES;
    }

    /**
     * This is the same descriptor string m uses for its local lookup.
     */
    @Override
    public final String q() {
         return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override
    public final String r() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }

    @Override
    public final boolean t() {
        return true;
    }

    public SmsRetrieverService(final Context context, final Looper looper, final int n, final ClientSettings clientSettings, final ControlHolder controlHolder, final EnsureTokenContinuation ensureTokenContinuation, final int languageName) {
        super(context, looper, n, clientSettings, controlHolder, ensureTokenContinuation, languageName);
    }
}
