/*
 * Stand-in for the device-ID SDK's native core and the phone's ID service (a device): a Robolectric
 * shadow of com.bun.miitmdid.c.d.a that runs in place of its native methods. The stand-in device's
 * IDs are set with setDeviceIds, as Robolectric shadows set device state.
 */
package com.bun.miitmdid.shadow;

import com.bun.miitmdid.c.d.a;
import com.bun.supplier.SupplierListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(a.class)
public class ShadowIdSupplier {
	private static String oaid = "";
	private static String vaid = "";
	private static String aaid = "";
	private static String udid = "";

	@RealObject
	private a supplier;

	public static void setDeviceIds(String oaid, String vaid, String aaid, String udid) {
		ShadowIdSupplier.oaid = oaid;
		ShadowIdSupplier.vaid = vaid;
		ShadowIdSupplier.aaid = aaid;
		ShadowIdSupplier.udid = udid;
	}

	@Implementation
	protected void a(SupplierListener listener) {
		ReflectionHelpers.setField(supplier, "f", listener);
		ReflectionHelpers.callInstanceMethod(supplier, "b");
	}

	@Implementation
	protected void b() {
		ReflectionHelpers.setField(supplier, "b", oaid);
		ReflectionHelpers.setField(supplier, "c", vaid);
		ReflectionHelpers.setField(supplier, "d", aaid);
		ReflectionHelpers.setField(supplier, "e", !oaid.isEmpty());
	}

	@Implementation
	protected String getOAID() {
		return ReflectionHelpers.getField(supplier, "b");
	}

	@Implementation
	protected String getVAID() {
		return ReflectionHelpers.getField(supplier, "c");
	}

	@Implementation
	protected String getAAID() {
		return ReflectionHelpers.getField(supplier, "d");
	}

	@Implementation
	protected String getUDID() {
		return udid;
	}

	@Implementation
	protected boolean isSupported() {
		return ReflectionHelpers.getField(supplier, "e");
	}

	@Implementation
	protected boolean a() {
		return isSupported();
	}

	@Implementation
	protected void shutDown() {
		ReflectionHelpers.setField(supplier, "f", null);
	}
}
