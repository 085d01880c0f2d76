/*
 * Binder interface with a single call, invoke, that carries a Bundle to a remote service. Proxy2
 * is the client side: it writes the interface token, a presence flag and the bundle into a parcel.
 * It then sends transaction code 1 and rethrows any exception the remote side wrote into the
 * reply.
 */
package com.baidu.techain.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {

    void invoke(Bundle bundle) throws RemoteException;

    public static abstract class Stub extends Binder implements McsSdkService {

        public static final int DEFAULT_STATUS = 0;

        public static class Proxy2 implements McsSdkService {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void invoke(Bundle params) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    // Writes 1 as the non-null marker before the bundle; params must not be null,
                    // since writeToParcel is called on it directly.
                    _data.writeInt(1);
                    params.writeToParcel(_data, 0);
                    if (!remote.transact(1, _data, _reply, 0)) {
                        int status = DEFAULT_STATUS;
                    }
                    _reply.readException();
                } finally {
                    // Both parcels came from Parcel.obtain, so they are recycled on every path,
                    // including when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
