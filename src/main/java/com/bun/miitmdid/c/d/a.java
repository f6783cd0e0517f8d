/*
 * Implements InnerIdSupplier around a stored Context, a false flag and three string fields that
 * start empty; every interface method and helper is native, so all returned values and listener
 * calls come from native code rather than from this class's Java.
 */
package com.bun.miitmdid.c.d;

import android.content.Context;

import com.bun.supplier.InnerIdSupplier;
import com.bun.supplier.SupplierListener;

public class a
        implements InnerIdSupplier {
    private SupplierListener f;
    private boolean e = false;
    private String b = "";
    private String c = "";
    private String d = "";
    private Context a;

    /**
     * Only keeps the given Context in field a; nothing else is set up in Java, so the native
     * methods get any further state from this object.
     */
    public a(Context ctx) {
        this.a = ctx;
    }

    static native Context access$2900(a supplier);

    static native String access$3500(a supplier, String value);

    private native void b();

    static native void access$3600(a supplier);

    @Override
    public native void a(SupplierListener listener);

    @Override
    public native boolean a();

    @Override
    public native String getAAID();

    @Override
    public native String getOAID();

    @Override
    public native String getUDID();

    @Override
    public native String getVAID();

    @Override
    public native boolean isSupported();

    @Override
    public native void shutDown();
}
