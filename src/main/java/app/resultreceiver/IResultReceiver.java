/*
 * Defines a binder interface for delivering a result code and an optional Bundle. Stub registers
 * itself under a descriptor string and unpacks incoming transactions. Proxy only wraps a remote
 * binder. For transaction 1, onTransact reads the code and Bundle and passes them to receive,
 * which requires this Stub to be a ResultReceiver.LocalStub; any other subclass hits a
 * ClassCastException there.
 */
package app.resultreceiver;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which a {@link ResultReceiver} receives results.
 */
public interface IResultReceiver extends IInterface {
    abstract class Stub extends android.os.Binder implements IResultReceiver {

        public static final int NO_CODE = 0x00;


        public Stub() {
            // Registering under the descriptor lets queryLocalInterface with the same string
            // return this object in-process, so ResultReceiver's parcel constructor uses it
            // directly instead of wrapping it in a Proxy.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, Parcel reply,
                                  int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers descriptor queries so a caller can check which interface the binder
                    // implements.
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                }

                case 1: {
                    // Reads and checks the descriptor token the sender wrote first; a mismatch
                    // throws before any payload is read.
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    int resultCode;
                    resultCode = data.readInt();
                    // The sender writes an int flag first: nonzero means a Bundle follows, and
                    // zero yields null, so sending 5 and then 0 delivers receive(5, null).
                    android.os.Bundle resultData = (0 != data.readInt()
                            ? android.os.Bundle.CREATOR.createFromParcel(data)
                            : null);
                    ((app.resultreceiver.ResultReceiver.LocalStub) Stub.this).receive(resultCode,
                            resultData);
                    return true;
                }
            }
            // Codes other than these fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IResultReceiver {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
