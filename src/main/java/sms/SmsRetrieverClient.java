/*
 * Abstract SMS retriever client type with a shared API descriptor, labeled "SmsRetriever.API". The
 * constructor only forwards its five arguments to AccountState.
 */
package sms;

import app.lambdas.DelegatingHandler;

import android.app.Activity;
import android.content.Context;

import builders.PartStatus;

import locks.Lock;

import clients.AccountState;
import clients.MenuItem;

public abstract class SmsRetrieverClient extends AccountState {
    public static final DelegatingHandler API = new DelegatingHandler(
        "SmsRetriever.API",
        new PartStatus(5),
        new Lock(1)
    );

    public SmsRetrieverClient(final Context androidContext, final Activity activity, final DelegatingHandler api, final clients.PartStatus partStatus, final MenuItem menuItem) {
        super(androidContext, activity, api, partStatus, menuItem);
    }
}
