/* Stand-in for a device-ID SDK's type: the listener a supplier is started with. */
package com.bun.supplier;

public interface SupplierListener {
}
