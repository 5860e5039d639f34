/*
 * Client for the FIDO2 API. A single static DelegatingHandler named "Fido.FIDO2_API" is built once
 * when the class loads. Each instance passes its own handler and connection listeners straight to
 * ApiClient.
 */
package app.fido.api;

import app.lambdas.DelegatingHandler;

import android.app.Activity;
import android.content.Context;

import handlers.Handler;

import sync.Lock;

import api.ApiClient;
import api.ConnectionCallbacks;
import api.ConnectionFailedListener;

public final class Fido2ApiClient extends ApiClient {
    public static final DelegatingHandler FIDO2_API;

    static {
        // The shared handler is built with this lock and a Handler created with 7.
        Lock lock = new Lock(1);
        FIDO2_API = new DelegatingHandler("Fido.FIDO2_API", new Handler(7), lock);
    }

    public Fido2ApiClient(Context context, Activity activity, DelegatingHandler delegatingHandler, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, activity, delegatingHandler, connectionCallbacks, connectionFailedListener);
    }
}
