/*
 * The README's example: a game's LYSDK host sets up, then calls the plug-in's jobs; the LYSDK lines
 * are printed. Run with: mvn -B test -Dtest=Example
 */
package com.soldetix.supersdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.bun.miitmdid.c.d.a;
import com.bun.miitmdid.shadow.ShadowIdSupplier;
import com.bun.supplier.SupplierListener;
import com.ly.sdk.LYSDK;
import com.ly.sdk.PayParams;
import com.ly.sdk.SDKParams;
import com.ly.server.LYServer;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Prints a full run for a reader: init, login, pay, exit, a simulated pay against a local
 * LYServer, and the device IDs read through the ID supplier.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() throws Exception {
		// Sends every Robolectric log line to standard output, which is how the host's results get
		// printed.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LYSDK.getInstance().setup(activity, new SDKParams(Map.of("CHANNLE_FIXEDPAY", "false", "LYSDK_APPID", "1001")));

		CSSuperSDKManager manager = CSSuperSDKManager.getInstance();
		manager.init(activity);
		manager.login();
		PayParams order = new PayParams();
		order.setOrderID("order-1");
		order.setPrice(600);
		// No appData or buyNum is set, and MiCommplatform's default billing answer comes back.
		manager.pay(order);
		manager.exit();
		// Answers the exit confirmation with its Exit button, which MiCommplatform turns into code
		// 10001.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		HttpServer server = LYServer.start();
		manager.simulatePay(order);
		// Polls until a "sdk pay" line (success or fail) appears, idling the main looper so posted
		// results can run. The server is stopped only after that.
		while (ShadowLog.getLogsForTag("LYSDK").stream().noneMatch(l -> l.msg.contains("sdk pay"))) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		server.stop(0);

		ShadowIdSupplier.setDeviceIds("oaid-1", "vaid-1", "aaid-1", "udid-1");
		a supplier = new a(activity);
		// a(listener) is what loads the IDs given to setDeviceIds, so the getters must be read
		// after it.
		supplier.a(new SupplierListener() {});
		System.out.println("supported " + supplier.isSupported() + " OAID " + supplier.getOAID() + " VAID "
				+ supplier.getVAID() + " AAID " + supplier.getAAID() + " UDID " + supplier.getUDID());
	}
}
