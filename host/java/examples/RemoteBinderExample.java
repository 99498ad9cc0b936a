/*
 * Runs one binder call entirely in process: the proxy is built on the stub itself as its IBinder,
 * so transact reaches onCustomTransact synchronously, with no service and no other process, and
 * the test prints the string written into the reply.
 */
package examples;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.RemoteInterfaceProxy;
import app.binder.RemoteStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A proxy sends a name to a stub in the same process and reads the greeting it replies with. */
@RunWith(RobolectricTestRunner.class)
public class RemoteBinderExample {
    private static final String DESCRIPTOR = "examples.Greeter";
    /**
     * The first code reserved for an interface's own calls; the proxy and the stub must use the
     * same value, and for any other code the stub returns false.
     */
    private static final int GREET = IBinder.FIRST_CALL_TRANSACTION;

    static class GreeterStub extends RemoteStub {
        GreeterStub() {
            super(DESCRIPTOR);
        }

        @Override
        protected boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code != GREET) {
                return false;
            }
            String name = data.readString();
            // The reply starts with the no-exception header, which the reading side consumes
            // before it reads the result string.
            reply.writeNoException();
            reply.writeString("Hello, " + name);
            return true;
        }
    }

    static class GreeterProxy extends RemoteInterfaceProxy {
        GreeterProxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }

        String greet(String name) throws RemoteException {
            Parcel data = createRequestParcel();
            data.writeString(name);
            Parcel reply = transactAndRead(GREET, data);
            try {
                return reply.readString();
            } finally {
                reply.recycle();
            }
        }
    }

    @Test
    public void greet() throws RemoteException {
        System.out.println("Reply: " + new GreeterProxy(new GreeterStub()).greet("Ann"));
    }
}
