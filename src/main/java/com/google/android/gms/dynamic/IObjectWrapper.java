/*
 * Binder interface for a wrapped object, built in the usual generated-stub pattern. Stub registers
 * itself under the interface descriptor, and asInterface turns an IBinder back into this
 * interface.
 */
package com.google.android.gms.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.wj;

public interface IObjectWrapper extends IInterface {

    public static class Stub extends wj implements com.google.android.gms.dynamic.IObjectWrapper {

        public Stub() {
            // Attaching with this descriptor makes queryLocalInterface with the same string return
            // this Stub, which asInterface relies on for same-process objects.
            attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * A null binder gives null, and a local Stub is returned as itself. Any other binder is
         * wrapped in a new b_2 built from it.
         */
        public static com.google.android.gms.dynamic.IObjectWrapper asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (iInterface instanceof com.google.android.gms.dynamic.IObjectWrapper)
                return (com.google.android.gms.dynamic.IObjectWrapper) iInterface;
            return new com.google.android.gms.a.b_2(binder);
        }
    }

}
