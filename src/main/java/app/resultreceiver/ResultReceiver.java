package app.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable that receives results through a binder callback.
 */
@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    public IResultReceiver receiver;


    /**
     * Called when a result arrives through the binder.
     *
     * @param resultCode the result code
     * @param resultData the result data, may be null
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // empty
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Locking makes concurrent writes create a single LocalStub, so every parcel of this
        // object carries the same binder.
        synchronized (this) {
            if (receiver == null) {
                receiver = new LocalStub();
            }
            // The reading side is the Parcel constructor, which reads this binder back with
            // readStrongBinder.
            out.writeStrongBinder(receiver.asBinder());
        }
    }

    public static final Parcelable.Creator<ResultReceiver> CREATOR
            = new Parcelable.Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    /**
     * A null binder leaves receiver null.
     */
    public ResultReceiver(Parcel in) {
        IBinder binder = in.readStrongBinder();
        int noCode = IResultReceiver.Stub.NO_CODE;
        IResultReceiver result;
        if (binder == null) {
            result = null;
        } else {
            // Use the local implementation when the binder lives in this process
            IInterface local = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // In the same process this returns the LocalStub itself, so results skip parceling. A
            // binder from another process is wrapped in a Proxy.
            result = local != null && local instanceof IResultReceiver
                    ? (IResultReceiver) local
                    : new IResultReceiver.Stub.Proxy(binder);
        }
        receiver = result;
    }

    /**
     * Local binder that forwards results to the enclosing {@link ResultReceiver}.
     */
    public class LocalStub extends IResultReceiver.Stub {
        public void receive(int resultCode, Bundle resultData) {
            // Called from onTransact. For a caller in another process this runs on a binder
            // thread, not the main thread.
            ResultReceiver.this.onReceiveResult(resultCode, resultData);
        }
    }
}
