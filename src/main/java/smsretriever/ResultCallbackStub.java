/*
 * Receives the SMS retriever service's result over binder. onTransact unpacks an optional Status
 * from transaction 1 and passes it to onResult. onResult completes through
 * AndroidUtils.completeWithStatus with the stored completer and a null result.
 */
package smsretriever;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import util.AndroidUtils;

import completion.OverlayHideLambda;

public final class ResultCallbackStub extends Binder implements SmsResultCallback, IInterface {
    public final int variant;
    public final OverlayHideLambda completer;

    @Override
    public final boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        // Codes above 16777215 go to Binder's default handling first. Lower codes must carry this
        // stub's interface descriptor, or enforceInterface throws.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        }
        else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        if (code == 1) {
            final Parcelable.Creator<Status> creator = Status.CREATOR;
            final int constant = ParcelConstants.VALUE;
            // A leading nonzero int means a Status parcelable follows; zero yields a null status.
            final Status status = (Status)((data.readInt() != 0) ? ((Parcelable)creator.createFromParcel(data)) : null);
            final int dataAvail = data.dataAvail();
            // Bytes left after the Status mean the payload did not match, so the call fails rather
            // than dropping data.
            if (dataAvail > 0) {
                throw new BadParcelableException("Parcel data not fully consumed, unread size: " + dataAvail);
            }
            this.onResult(status);
            return true;
        }
        else {
            // Any code other than 1 is reported as not handled.
            return false;
        }
    }

    @Override
    public final void onResult(final Status status) {
        // Every variant value reaches the same completion call.
        switch (this.variant) {
            default: {
                AndroidUtils.completeWithStatus(status, null, this.completer);
                break;
            }
            case 0: {
                AndroidUtils.completeWithStatus(status, null, this.completer);
                break;
            }
        }
    }

    public ResultCallbackStub(final OverlayHideLambda completer, final int variant) {
        super();
        this.variant = variant;
        this.completer = completer;
        // Registers this object under the callback descriptor, so queryLocalInterface with that
        // name returns the stub itself.
        this.attachInterface((IInterface)this, "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }
}
