/*
 * Tests the Xiaomi channel plug-in CSSuperSDKManager under Robolectric, driving it through the
 * LYSDK host and MiCommplatform classes under stubs. Each test calls the plug-in, then compares
 * text: the INFO lines the host logged under "LYSDK" (read by results) and the order lines
 * MiCommplatform logged (read by orders). setUp gives every test a new Activity, reruns the host
 * setup with fixed pay off, and resets the platform's agreement flag and billing answer. Tests
 * answer dialogs through Robolectric's latest-dialog shadows, and click idles the main looper so
 * posted callbacks run before the logs are read.
 */
package com.soldetix.supersdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ly.sdk.LYSDK;
import com.ly.sdk.PayParams;
import com.ly.sdk.SDKParams;
import com.ly.server.LYServer;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CSSuperSDKManagerTest {
	/**
	 * getInstance returns the plug-in's singleton, so setUp resets the host and platform it talks
	 * to rather than the manager.
	 */
	private final CSSuperSDKManager manager = CSSuperSDKManager.getInstance();
	private Activity activity;

	@Before
	public void setUp() {
		// setup() takes the Activity through create, start and resume so dialogs can be shown on
		// it.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Fixed pay is off by default; tests that need product codes call host("true") again.
		host("false");
		// With userAgreed false, miLogin answers -102. The login tests expect a login before init
		// to fail this way and a login after init to succeed.
		ReflectionHelpers.setField(MiCommplatform.getInstance(), "userAgreed", false);
		// Puts back the billing answer that payMapsPlatformAnswers overwrites;
		// payWithoutFixedPaySendsPriceInYuan expects this value to reach the game as "onResult 11
		// pay fail".
		ReflectionHelpers.setStaticField(MiCommplatform.class, "payCode", -18003);
	}

	private void host(String fixedPay) {
		// Boolean.parseBoolean reads CHANNLE_FIXEDPAY, so any value other than "true" (ignoring
		// case) means off. setup also resets the host's activity callback to null.
		LYSDK.getInstance().setup(activity, new SDKParams(Map.of("CHANNLE_FIXEDPAY", fixedPay, "LYSDK_APPID", "7")));
	}

	/** What the host handed on to the game, and clears it. */
	private static List<String> results() {
		// Only INFO lines are kept, because the host writes each result with Log.i; lines at other
		// levels under the same tag are left out.
		List<String> lines = ShadowLog.getLogsForTag("LYSDK").stream().filter(l -> l.type == Log.INFO)
				.map(l -> l.msg).collect(Collectors.toList());
		// Clearing the log makes each call return only what happened since the last call; tests
		// call results() and drop the value to discard init's "onResult 1 init success".
		ShadowLog.clear();
		return lines;
	}

	private static List<String> orders() {
		// MiCommplatform logs one "order <id> product <code> count <n> amount <a>" line per
		// miUniPay call; unlike results, this does not clear the log.
		return ShadowLog.getLogsForTag("MiCommplatform").stream().map(l -> l.msg).collect(Collectors.toList());
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(int button) {
		dialog().getButton(button).performClick();
		// performClick only runs the button's listener; idling then runs anything that listener
		// posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Every order has ID "o1". Passing null appData or buyNum 0 leaves the field unset; with fixed
	 * pay off, a price of 600 is expected to reach the platform as amount 6.
	 */
	private static PayParams order(int price, String appData, int buyNum) {
		PayParams data = new PayParams();
		data.setOrderID("o1");
		data.setPrice(price);
		data.setAppData(appData);
		data.setBuyNum(buyNum);
		return data;
	}

	@Test
	public void initReportsSuccessAndRegistersCallback() {
		manager.init(activity);
		assertEquals(List.of("onResult 1 init success"), results());
		// setUp's host setup clears the callback, so a non-null value shows that init registered
		// one.
		assertNotNull(LYSDK.getInstance().getActivityCallback());
	}

	@Test
	public void loginAfterAgreementSendsAccountAsSidAndToken() throws Exception {
		manager.init(activity);
		results();
		manager.login();
		String line = results().get(0);
		// The JSON follows the "onLoginResult " prefix. MiCommplatform makes a new uid and a
		// random session ID on each login, so the test only checks that sid and token are not
		// empty.
		JSONObject json = new JSONObject(line.substring("onLoginResult ".length()));
		assertFalse(json.getString("sid").isEmpty());
		assertFalse(json.getString("token").isEmpty());
	}

	@Test
	public void loginFailures() {
		manager.login();
		// Before init the platform has no agreement, so its -102 is expected as code 5 with the
		// code in the text.
		assertEquals(List.of("onResult 5 login failed.code:-102"), results());
		manager.init(activity);
		// With no active network, SDKTools.isNetworkAvailable returns false, and the plug-in is
		// expected to report the network message instead.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		results();
		manager.login();
		assertEquals(List.of("onResult 5 The network now is unavailable"), results());
	}

	@Test
	public void payWithoutFixedPaySendsPriceInYuan() {
		manager.init(activity);
		results();
		manager.pay(order(600, null, 0));
		// No product code is sent, the price of 600 goes as amount 6, and buyNum 0 stays count 0.
		assertEquals(List.of("order o1 product null count 0 amount 6"), orders());
		assertEquals(List.of("onResult 11 pay fail"), results());
	}

	@Test
	public void payWithFixedPaySendsProductCodeAndCountAtLeastOne() {
		host("true");
		manager.init(activity);
		manager.pay(order(600, "{\"productId\":\"gem60\"}", 0));
		manager.pay(order(600, "{\"productId\":\"gem60\"}", 3));
		// With fixed pay, productId from appData becomes the product code and amount stays 0;
		// buyNum 0 is raised to count 1, while 3 passes through unchanged.
		assertEquals(List.of("order o1 product gem60 count 1 amount 0", "order o1 product gem60 count 3 amount 0"), orders());
	}

	@Test
	public void fixedPayRejectsBadAppDataBeforeAskingPlatform() {
		host("true");
		manager.init(activity);
		results();
		// Blank text, text that is not JSON, and JSON without productId are each expected to be
		// turned down before miUniPay is called.
		for (String appData : new String[] {" ", "not json", "{\"other\":1}"}) {
			manager.pay(order(600, appData, 1));
		}
		assertTrue(orders().isEmpty());
		assertEquals(List.of("onResult 11 支付失败", "onResult 11 支付失败", "onResult 11 支付失败"), results());
	}

	@Test
	public void payMapsPlatformAnswers() {
		manager.init(activity);
		results();
		for (int code : new int[] {0, -18004, -18006}) {
			// Writes the package-private static field by reflection. The expected mapping is 0 to
			// code 10, -18004 to 33 and -18006 to 11.
			ReflectionHelpers.setStaticField(MiCommplatform.class, "payCode", code);
			manager.pay(order(600, null, 1));
		}
		assertEquals(List.of("onResult 10 pay success", "onResult 33 pay cancel", "onResult 11 正在支付"), results());
	}

	@Test
	public void exitConfirmOrCancel() {
		manager.exit();
		// MiCommplatform's confirm dialog answers 10001 for Exit and 10000 for Cancel; the game is
		// expected to get onExit 36 and 37.
		click(AlertDialog.BUTTON_POSITIVE);
		manager.exit();
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(List.of("onExit 36", "onExit 37"), results());
	}

	// Test mode

	@Test
	public void chooseAccountLogsInWithPickedRow() {
		manager.chooseAccount(activity);
		click(AlertDialog.BUTTON_POSITIVE);
		// Confirming with no row picked is expected to report nothing at all.
		assertTrue(results().isEmpty());
		manager.chooseAccount(activity);
		shadowOf(dialog()).clickOnItem(1);
		click(AlertDialog.BUTTON_POSITIVE);
		// Picking row 1 is expected to show a toast naming account654321 and to log in as
		// userid654321 with token123456. Cancelling gives "login failed".
		assertEquals("你选择了account654321", ShadowToast.getTextOfLatestToast());
		manager.chooseAccount(activity);
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(List.of("onLoginResult {\"userid\":\"userid654321\",\"token\":\"token123456\"}",
				"onResult 5 login failed"), results());
	}

	private void typeAndLogIn(Consumer<Activity> show, String account, String pwd) {
		show.accept(activity);
		// The fields are found by position: the dialog's view must be a group whose first two
		// children are the account and password EditTexts, in the order TestDialog.showLogin adds
		// them.
		ViewGroup fields = (ViewGroup) shadowOf(dialog()).getView();
		((EditText) fields.getChildAt(0)).setText(account);
		((EditText) fields.getChildAt(1)).setText(pwd);
		click(AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void testLoginChecksAccountAndPassword() {
		// An upper-case account is expected to pass; a wrong password, empty fields and Cancel
		// each give "login failed".
		typeAndLogIn(manager::testLogin, "ACCOUNT123456", "Pwd123456");
		typeAndLogIn(manager::testLogin, "account123456", "wrong");
		typeAndLogIn(manager::testLogin, "", "");
		manager.testLogin(activity);
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(List.of("onLoginResult {\"userid\":\"userid123456\",\"token\":\"token123456\"}",
				"onResult 5 login failed", "onResult 5 login failed", "onResult 5 login failed"), results());
	}

	@Test
	public void switchAccountByListOrLogin() {
		manager.chooseSwitchAccount(activity);
		shadowOf(dialog()).clickOnItem(0);
		click(AlertDialog.BUTTON_POSITIVE);
		manager.chooseSwitchAccount(activity);
		click(AlertDialog.BUTTON_NEGATIVE);
		// A switch login with account654321 is expected to give userid654321 and token654321,
		// while account123456 with pwd123456 is expected to fail.
		typeAndLogIn(manager::switchLogin, "account654321", "pwd654321");
		typeAndLogIn(manager::switchLogin, "account123456", "pwd123456");
		assertEquals(List.of("onSwitchAccount {\"userid\":\"userid123456\",\"token\":\"token123456\"}",
				"onResult 5 login failed", "onSwitchAccount {\"userid\":\"userid654321\",\"token\":\"token654321\"}",
				"onResult 5 login failed"), results());
	}

	private List<String> pressEach(Consumer<Activity> show) {
		// Presses success, fail and abnormal in turn (showResult's positive, negative and neutral
		// buttons), opening the dialog again each time.
		for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
			show.accept(activity);
			click(button);
		}
		return results();
	}

	@Test
	public void resultDialogs() {
		// Of the three presses, each dialog is expected to log only for success and fail, and
		// logout only for success; abnormal logs nothing.
		assertEquals(List.of("onLogout"), pressEach(manager::logout));
		assertEquals(List.of("onExit 36", "onExit 37"), pressEach(manager::testExit));
		List<String> realName = List.of("onRealNameResult true 18", "onRealNameResult false 0");
		assertEquals(realName, pressEach(manager::realNameRegister));
		assertEquals(realName, pressEach(manager::queryAntiAddiction));
	}

	/**
	 * The answer arrives only after the progress tip is shown, so the loop sleeps 20 ms and idles
	 * the main looper until a line appears. The loop has no upper bound, and the tip must be
	 * hidden by the time a line arrives.
	 */
	private String simulatePay(int price) throws InterruptedException {
		manager.simulatePay(order(price, null, 0));
		Dialog tip = ShadowDialog.getLatestDialog();
		assertTrue(tip.isShowing());
		List<String> lines = results();
		while (lines.isEmpty()) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			lines = results();
		}
		assertFalse(tip.isShowing());
		return lines.get(0);
	}

	@Test
	public void simulatePayAsksServer() throws Exception {
		// start binds a free loopback port and points ly.server.url at it.
		HttpServer server = LYServer.start();
		try {
			assertEquals("onResult 10 sdk pay success", simulatePay(600));
			// A price of 0 is expected to fail; this fits the server's amount rule, which needs a
			// nonzero digit.
			assertEquals("onResult 11 sdk pay fail", simulatePay(0));
		} finally {
			server.stop(0);
		}
		// ly.server.url still names the stopped server's port, so the request cannot complete, and
		// the plug-in is expected to report a failure.
		assertEquals("onResult 11 sdk pay fail", simulatePay(600));
	}
}
