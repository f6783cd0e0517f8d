/* Stand-in for a device-ID SDK's type: a supplier of the device's IDs. */
package com.bun.supplier;

public interface InnerIdSupplier {
	void a(SupplierListener listener);

	boolean a();

	String getAAID();

	String getOAID();

	String getUDID();

	String getVAID();

	boolean isSupported();

	void shutDown();
}
