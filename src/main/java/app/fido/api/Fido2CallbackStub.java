/*
 * Receives binder calls from the FIDO2 service and turns transaction 1 into a result for a
 * Fido2Callback. The stub registers itself under a fixed interface descriptor, which every
 * app-range call must carry. It reads an optional Status and an optional PendingIntent from the
 * parcel, checks that nothing is left over, and passes both to AndroidUtils.deliverResult.
 */
package app.fido.api;

import android.app.PendingIntent;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import util.AndroidUtils;

import constants.Fido2Constants;

import callbacks.Fido2Callback;

public final class Fido2CallbackStub extends Binder implements IInterface {
    public final Fido2Callback callbacks;

    public Fido2CallbackStub(Fido2Callback fido2Callback) {
        this.callbacks = fido2Callback;
        attachInterface(this, "com.google.android.gms.fido.fido2.internal.regular.IFido2AppCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(
        int code,
        Parcel data,
        Parcel reply,
        int flags
    ) throws RemoteException {
        // Codes up to 0xFFFFFF are app transactions and must carry the interface token. Higher
        // codes go to Binder first; any that Binder does not handle fail the code check below and
        // return false.
        if (code <= 16777215) {
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        // Transaction 1 carries an optional status followed by an optional pending intent
        if (code != 1) {
            return false;
        }

        Status status;
        PendingIntent pendingIntent;
        Parcelable.Creator<Status> status_creator = Status.CREATOR;
        int constant = Fido2Constants.value;
        // Each object is preceded by an int flag: 0 means null and nothing follows, while any
        // other value means the object's parcel data follows.
        int statusPresent = data.readInt();

        if (statusPresent == 0) {
            status = null;
        } else {
            status = status_creator.createFromParcel(data);
        }

        Parcelable.Creator<PendingIntent> pendingintent_creator = PendingIntent.CREATOR;
        if (data.readInt() == 0) {
            pendingIntent = null;
        } else {
            pendingIntent = pendingintent_creator.createFromParcel(data);
        }

        // Leftover bytes mean the sender wrote a different layout than the one read here, so the
        // call is rejected instead of delivering a partial result.
        int dataAvail = data.dataAvail();
        if (dataAvail > 0) {
            StringBuilder sb = new StringBuilder(60);
            sb.append("Parcel data not fully consumed, unread size: ");
            sb.append(dataAvail);
            throw new BadParcelableException(sb.toString());
        }

        // Either value may be null if its flag was 0.
        AndroidUtils.deliverResult(status, pendingIntent, callbacks);
        return true;
    }
}
