/*
 * Client-side base for Binder proxies: a subclass gets a token-stamped request from
 * createRequestParcel, writes its arguments, and passes it to transactAndRead, which always
 * recycles the request and returns a reply the caller must recycle.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected final Parcel transactAndRead(int command, Parcel data) throws RemoteException {
        var reply = Parcel.obtain();
        try {
            remote.transact(command, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply, and the catch recycles
            // the reply before it propagates.
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    protected final Parcel createRequestParcel() {
        var data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    protected RemoteInterfaceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
