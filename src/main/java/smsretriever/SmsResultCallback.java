/*
 * One-method callback interface through which the service's Status result is delivered.
 */
package smsretriever;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface SmsResultCallback extends IInterface {
    void onResult(final Status p0);
}
