/*
 * Client side of the retriever service binder. transact sends a parcel the caller has already
 * filled as transaction n, waits for the reply, and rethrows any exception the remote wrote.
 */
package smsretriever;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class ServiceProxy implements IInterface {
    public final IBinder remote;

    public ServiceProxy(final IBinder remote) {
        super();
        this.remote = remote;
    }

    @Override
    public android.os.IBinder asBinder() {
        return this.remote;
    }

    public final void transact(final Parcel parcel, final int n) {
        try {
            final Parcel obtain = Parcel.obtain();
            try {
                // Flags 0 makes this a blocking two-way call that waits for the reply.
                this.remote.transact(n, parcel, obtain, 0);
                obtain.readException();
            }
            finally {
                // Both parcels are recycled, including the caller's, so the caller must not touch
                // that parcel after this call.
                parcel.recycle();
                obtain.recycle();
            }
        }
        catch (Throwable thrown) {
            // Any throwable, including a checked RemoteException, leaves unchanged and unwrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows the binder's checked RemoteException without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
