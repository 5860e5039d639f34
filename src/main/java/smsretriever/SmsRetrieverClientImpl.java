/*
 * Concrete client with no behavior of its own. Context, activity, API descriptor, status and menu
 * item pass straight to SmsRetrieverClient.
 */
package smsretriever;

import app.lambdas.DelegatingHandler;

import android.app.Activity;
import android.content.Context;

import clients.MenuItem;
import clients.PartStatus;

import sms.SmsRetrieverClient;

public final class SmsRetrieverClientImpl extends SmsRetrieverClient {
    public SmsRetrieverClientImpl(final Context androidContext, final Activity activity, final DelegatingHandler api, final PartStatus partStatus, final MenuItem menuItem) {
        super(androidContext, activity, api, partStatus, menuItem);
    }

}
