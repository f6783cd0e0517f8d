/*
 * Checks the device-ID class a through ShadowIdSupplier: setDeviceIds must come before start,
 * because calling a(listener) is what copies the IDs into the object. Support depends only on
 * whether the OAID is non-empty.
 */
package com.soldetix.supersdk;

import com.bun.miitmdid.c.d.a;
import com.bun.miitmdid.shadow.ShadowIdSupplier;
import com.bun.supplier.SupplierListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class IdSupplierTest {
	private a start() {
		a supplier = new a(RuntimeEnvironment.getApplication());
		supplier.a(new SupplierListener() {});
		return supplier;
	}

	@Test
	public void answersTheDeviceIdsOnlyWhereItHasThem() {
		ShadowIdSupplier.setDeviceIds("oaid", "vaid", "aaid", "udid");
		a supplier = start();
		assertEquals("oaid vaid aaid udid", String.join(" ", supplier.getOAID(), supplier.getVAID(), supplier.getAAID(), supplier.getUDID()));
		assertTrue(supplier.isSupported() && supplier.a());

		ShadowIdSupplier.setDeviceIds("", "", "", "");
		supplier = start();
		// With all four IDs empty, the getters return "", which joins to three spaces, and both
		// support checks are false.
		assertEquals("   ", String.join(" ", supplier.getOAID(), supplier.getVAID(), supplier.getAAID(), supplier.getUDID()));
		assertFalse(supplier.isSupported() || supplier.a());
	}
}
