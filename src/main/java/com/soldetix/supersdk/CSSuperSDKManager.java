/*
 * Connects LYSDK to the Xiaomi game center platform. init reports success, records user agreement,
 * reads the fixed-pay option and registers an activity callback; login, pay and exit then call
 * MiCommplatform and turn its result codes into LYSDK callbacks. Because pay reads fixedPay, init
 * must run before any payment. PayTask takes a separate path, asking the LY server to simulate a
 * pay callback and reporting its reply.
 */
package com.soldetix.supersdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.ly.sdk.ActivityCallbackAdapter;
import com.ly.sdk.LYSDK;
import com.ly.sdk.PayParams;
import com.ly.sdk.SDKParams;
import com.ly.sdk.SDKTools;
import com.ly.sdk.utils.LYHttpUtils;
import com.ly.sdk.verify.LRealNameInfo;
import com.ly.sdk.verify.LYProxy;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.soldetix.supersdk.test.Callback;
import com.soldetix.supersdk.test.LoginCallback;
import com.soldetix.supersdk.test.TestDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CSSuperSDKManager {
	private ActivityCallbackAdapter activityAdapter = null;

	/** Row picked in the test account list; -1 while none is. */
	static int yourChoice = -1;
	private static final String[] TEST_ACCOUNTS = {"account123456", "account654321"};
	private static final String[] TEST_USERIDS = {"userid123456", "userid654321"};

	static private CSSuperSDKManager instance = null;
	/**
	 * Lazily built singleton; the synchronized getter keeps two threads calling it first from
	 * creating two instances.
	 */
	static synchronized public CSSuperSDKManager getInstance() {
		if (instance == null) {
			instance = new CSSuperSDKManager();
		}
		return instance;
	}

	/**
	 * Set only by parseSDKParams during init; while false, pay sends a price amount instead of a
	 * product code.
	 */
	private boolean fixedPay = false;

	private void parseSDKParams(SDKParams params) {
		// init  option
		fixedPay = params.getBoolean("CHANNLE_FIXEDPAY");
	}

	public void pay(PayParams data) {
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		miBuyInfo.setCpOrderId(data.getOrderID());
		miBuyInfo.setCpUserInfo(data.getExtension());
		if (fixedPay) {   // 使用平台配置好的产品ID支付
			Log.e("LYSDK", "fixedPay is true");
			// Fixed pay needs appData to hold JSON with a productId; null or blank appData fails
			// with code 11 before any parsing.
			String appData = data.getAppData();
			if(appData==null || "".equals(appData.trim()))
			{
				LYSDK.getInstance().onResult(11,"支付失败");
				return;
			}
			String propId;
			try
			{
				JSONObject jsonObj = new JSONObject(appData);
				// 物品的id跟小米的id
				propId = jsonObj.optString("productId");
				// The Xiaomi product code is stored back into data so the log line and
				// setProductCode below read it through getPropId.
				data.setPropId(propId);
			}
			catch (Exception e)
			{
				LYSDK.getInstance().onResult(11,"支付失败");
				return;
			}
			//  没有配置 则支付失败
			if (propId == null || propId.equals("")) {
				Log.e("LYSDK", "pay failed. fixed pay mode. but can not find the good info.");
				LYSDK.getInstance().onResult(11,"支付失败");
				return;
			}

			Log.d("LYSDK", "pay product id:" + data.getProductId() + "; xiaomi product id:" + data.getPropId());
			miBuyInfo.setProductCode(data.getPropId());
			// A buy count of zero or less is sent as 1, e.g. getBuyNum() returning 0 gives a count
			// of 1.
			miBuyInfo.setCount(data.getBuyNum() <= 0 ? 1 : data.getBuyNum());
		} else {
			// The price is divided by 100 to get yuan, e.g. 600 becomes an amount of 6.
			miBuyInfo.setAmount(data.getPrice()/100);  //CP自己计算的价格, 单位是元
		}


		Log.e("LYSDK", "data.getOrderID():" + data.getOrderID() + ",data.getPrice():" + data.getPrice() + ",data.getRoleName():" + data.getRoleName() + ",data.getRoleId():" + data.getRoleId() + ",data.getServerName():" + data.getServerName() + ",data.getRoleLevel():" + data.getRoleLevel());
		try {
			MiCommplatform.getInstance().miUniPay(LYSDK.getInstance().getContext(), miBuyInfo, new OnPayProcessListener() {

				@Override
				public void finishPayProcess(int code) {
					Log.e("LYSDK", "finishPayProcess:code=" + code);
					// Only code 0 maps to success (10) and -18004 to cancel (33); every other
					// code, including -18006 and -18002, reports failure 11.
					switch (code) {
						case 0:
							LYSDK.getInstance().onResult(10, "pay success");
							break;
						case -18003: // 支付失败
							LYSDK.getInstance().onResult(11, "pay fail");
							break;
						case -18004: // 取消支付
							LYSDK.getInstance().onResult(33, "pay cancel");
							break;
						case -18006: // 正在支付
							LYSDK.getInstance().onResult(11, "正在支付");
							break;
						case -18002: // 支付进行中
						default:
							LYSDK.getInstance().onResult(11, "pay fail");
							break;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			LYSDK.getInstance().onResult(11, "pay fail");
		}
	}

	public void login() {
		Log.e("LYSDK", "login method exe--");
		// With no network the login fails at once with code 5 and the platform is never asked.
		if (!SDKTools.isNetworkAvailable(LYSDK.getInstance().getContext())) {
			Log.e("LYSDK", "The network now is unavailable--");
			LYSDK.getInstance().onResult(5, "The network now is unavailable");
			return;
		}

		try {

			MiCommplatform.getInstance().miLogin(LYSDK.getInstance().getContext(), new OnLoginProcessListener() {

				@Override
				public void finishLoginProcess(int code, MiAccountInfo account) {
					Log.e("LYSDK", "login code:" + code);

					// On code 0 the account's uid and session go to onLoginResult as sid and token
					// JSON; any other code reports 5 with the code appended.
					switch (code) {
						case 0: // 登录成功
							//获取用户的登陆后的UID（即用户唯一标识）
							String uid = account.getUid();
							//获取用户的登录的Session
							String  session = account.getSessionId();
							String loginResult = encodeLoginResult(uid, session);
							LYSDK.getInstance().onLoginResult(loginResult);
							break;
						default:
							LYSDK.getInstance().onResult(5, "login failed.code:" + code);
							break;
					}

				}
			});
		} catch (Exception e) {
			Log.e("LYSDK", "login method exception");
			LYSDK.getInstance().onResult(5, e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Builds a JSON object with sid and token; if put throws, the trace is printed and whatever
	 * was added so far is returned.
	 */
	private String encodeLoginResult(String sid, String token) {
		JSONObject json = new JSONObject();
		try {
			json.put("sid", sid);
			json.put("token", token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	public void exit() {
		Log.e("LYSDK", "exit method!!");
		MiCommplatform.getInstance().miAppExit(LYSDK.getInstance().getContext(), new OnExitListner() {
			@Override
			public void onExit(int code) {
				Log.e("LYSDK", "exit result code:" + code);
				// Only 10001 confirms the exit and maps to onExit(36); every other code maps to
				// 37.
				if (code == 10001) {
					LYSDK.getInstance().onExit(36);
				} else

				{
					// 取消退出
					LYSDK.getInstance().onExit(37);
				}
			}
		});
	}

	public void init(Activity activity) {
		// Success is reported before user agreement and params are handled, so it is sent even if
		// those later steps throw.
		LYSDK.getInstance().onResult(1, "init success");
		MiCommplatform.getInstance().onUserAgreed(LYSDK.getInstance().getContext());
		parseSDKParams(LYSDK.getInstance().getSDKParams());

		// The adapter's onDestroy only calls the superclass, so the registered callback adds no
		// behavior of its own.
		activityAdapter = new ActivityCallbackAdapter() {
			@Override
			public void onDestroy() {
				super.onDestroy();
			}
		};
		LYSDK.getInstance().setActivityCallback(activityAdapter);
	}

	public void chooseAccount(Activity activity) {
		showAccountList(activity, new AccountLoginConfirm(this, activity, TEST_ACCOUNTS, TEST_USERIDS), new AccountLoginCancel(this));
	}

	public void testLogin(Activity activity) {
		TestDialog.showLogin(activity, "测试登录", new TestLoginCallback(this));
	}

	public void chooseSwitchAccount(Activity activity) {
		showAccountList(activity, new AccountSwitchConfirm(this, activity, TEST_ACCOUNTS, TEST_USERIDS), new AccountSwitchCancel(this));
	}

	public void switchLogin(Activity activity) {
		TestDialog.showLogin(activity, "切换账号", new SwitchLoginCallback(this));
	}

	private void showAccountList(Activity activity, DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel) {
		yourChoice = -1;
		new AlertDialog.Builder(activity).setTitle("选择测试账号").setCancelable(false)
				.setSingleChoiceItems(TEST_ACCOUNTS, -1, new AccountChoiceListener(this))
				.setPositiveButton("确定", confirm).setNegativeButton("取消", cancel).show();
	}

	public void logout(Activity activity) {
		TestDialog.showResult(activity, "注销", new LogoutCallback(this));
	}

	public void testExit(Activity activity) {
		TestDialog.showResult(activity, "退出游戏", new ExitCallback(this));
	}

	public void realNameRegister(Activity activity) {
		TestDialog.showResult(activity, "实名注册", new RealNameCallback(this));
	}

	public void queryAntiAddiction(Activity activity) {
		TestDialog.showResult(activity, "防沉迷查询", new AntiAddictionCallback(this));
	}

	public void simulatePay(PayParams data) {
		new PayTask(data).execute();
	}

	/**
	 * Reports pay success only when the server reply equals success ignoring case; a null or any
	 * other reply reports failure 11.
	 */
	class PayTask extends AsyncTask<Void, Void, String> {
		private Dialog processTip;
		public PayTask(PayParams data) {
			this.data = data;
		}
		private PayParams data;
		@Override
		public String doInBackground(Void... v) {
			// Stays null when the request throws, which onPostExecute then reports as failure.
			String result = null;
			try {
				Map<String, String> params = new HashMap<String, String>();
				params.put("orderId", data.getOrderID());
				params.put("appID", LYSDK.getInstance().getAppID()+"");
				params.put("amount", data.getPrice()+"");
				params.put("SimulateTestOrder", LYSDK.getInstance().getContext().getPackageName()+"_"+System.currentTimeMillis());
				result = LYHttpUtils.httpGet(LYProxy.getLYServerUrl()+"/pay/simulate/payCallback", params);
				com.ly.sdk.log.Log.e("LYSDK",result);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		@Override
		public void onPostExecute(String result) {
			// The progress dialog made in onPreExecute is hidden only while it is still showing.
			if(processTip.isShowing()){
				SDKTools.hideProgressTip(processTip);
			}
			if("success".equalsIgnoreCase(result)){
				LYSDK.getInstance().onResult(10, "sdk pay success");
			}else{
				LYSDK.getInstance().onResult(11, "sdk pay fail");
			}
			
		}

		@Override
		public void onPreExecute() {
			processTip = SDKTools.showProgressTip(LYSDK.getInstance().getContext(), "正在支付，请稍后...", SDKTools.WattingDailogType.PAY);
		}

	}

	/*
	 * Confirm listener for a test account picker: it reads the index left in the shared static
	 * CSSuperSDKManager.yourChoice, shows a short toast naming that item and logs in with the userid
	 * at the same index plus a fixed token.
	 */
	static class AccountLoginConfirm implements DialogInterface.OnClickListener {
		final CSSuperSDKManager manager;
		final Activity activity;
		final String[] items;
		final String[] userids;

		AccountLoginConfirm(CSSuperSDKManager manager, Activity activity, String[] items, String[] userids) {
			this.manager = manager;
			this.activity = activity;
			this.items = items;
			this.userids = userids;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// A value of -1 means nothing was picked, so the click does nothing; items and userids
			// must line up and be longer than the chosen index.
			if (CSSuperSDKManager.yourChoice != -1) {
				Toast.makeText(this.activity, "你选择了" + this.items[CSSuperSDKManager.yourChoice], Toast.LENGTH_SHORT).show();
				try {
					JSONObject json = new JSONObject();
					json.put("userid", this.userids[CSSuperSDKManager.yourChoice]);
					json.put("token", "token123456");
					LYSDK.getInstance().onLoginResult(json.toString());
				} catch (Exception e) {
					LYSDK.getInstance().onResult(5, "login failed");
				}
			}
		}
	}

	/*
	 * Dialog listener that reports login failure code 5 on any click, ignoring which button was
	 * pressed.
	 */
	static class AccountLoginCancel implements DialogInterface.OnClickListener {
		final CSSuperSDKManager manager;

		AccountLoginCancel(CSSuperSDKManager manager) {
			this.manager = manager;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			LYSDK.getInstance().onResult(5, "login failed");
		}
	}

	/*
	 * Test login callback: when account and password both equal fixed values ignoring case, a fixed
	 * userid and token JSON goes to onLoginResult; a mismatch, a JSON error or fail all report login
	 * failure code 5.
	 */
	static class TestLoginCallback extends LoginCallback {
		final CSSuperSDKManager manager;

		TestLoginCallback(CSSuperSDKManager manager) {
			this.manager = manager;
		}

		@Override
		public void fail() {
			LYSDK.getInstance().onResult(5, "login failed");
		}

		@Override
		public void success(String account, String pwd) {
			if ((account.equalsIgnoreCase("account123456")) && (pwd.equalsIgnoreCase("pwd123456"))) {
				try {
					JSONObject json = new JSONObject();
					json.put("userid", "userid123456");
					json.put("token", "token123456");
					LYSDK.getInstance().onLoginResult(json.toString());
				} catch (Exception e) {
					LYSDK.getInstance().onResult(5, "login failed");
				}
			} else {
				LYSDK.getInstance().onResult(5, "login failed");
			}
		}
	}

	/*
	 * Item listener for the account picker that records the tapped index in the static yourChoice,
	 * which the confirm listeners read later.
	 */
	static class AccountChoiceListener implements DialogInterface.OnClickListener {
		final CSSuperSDKManager manager;

		AccountChoiceListener(CSSuperSDKManager manager) {
			this.manager = manager;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			CSSuperSDKManager.yourChoice = which;
		}
	}

	/*
	 * Confirm listener for the test account picker used when switching accounts: it reads the index
	 * left in CSSuperSDKManager.yourChoice, shows a short toast naming that item and sends the
	 * matching userid with a fixed token to onSwitchAccount.
	 */
	static class AccountSwitchConfirm implements DialogInterface.OnClickListener {
		final CSSuperSDKManager manager;
		final Activity activity;
		final String[] items;
		final String[] userids;

		AccountSwitchConfirm(CSSuperSDKManager manager, Activity activity, String[] items, String[] userids) {
			this.manager = manager;
			this.activity = activity;
			this.items = items;
			this.userids = userids;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// A value of -1 means no row was chosen, so nothing is sent; otherwise items and userids are
			// read at the same index, so the two arrays must line up.
			if(CSSuperSDKManager.yourChoice != -1) {
				Toast.makeText(this.activity, "你选择了" + this.items[CSSuperSDKManager.yourChoice], Toast.LENGTH_SHORT).show();

				try {
					JSONObject json = new JSONObject();
					json.put("userid", this.userids[CSSuperSDKManager.yourChoice]);
					json.put("token", "token123456");
					LYSDK.getInstance().onSwitchAccount(json.toString());
				} catch (Exception e) {
					LYSDK.getInstance().onResult(5, "login failed");
				}
			}

		}
	}

	/*
	 * Dialog button listener that reports a failed login to LYSDK with code 5 for any button, since
	 * the which argument is ignored.
	 */
	static class AccountSwitchCancel implements DialogInterface.OnClickListener {
		final CSSuperSDKManager manager;

		AccountSwitchCancel(CSSuperSDKManager manager) {
			this.manager = manager;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			LYSDK.getInstance().onResult(5, "login failed");
		}
	}

	/*
	 * Test login callback for account switching: success passes only when account and password both
	 * match fixed values ignoring case, then sends a fixed userid and token JSON through
	 * onSwitchAccount; a mismatch, a JSON error or fail all report login failure code 5.
	 */
	static class SwitchLoginCallback extends LoginCallback {
		final CSSuperSDKManager manager;

		SwitchLoginCallback(CSSuperSDKManager manager) {
			this.manager = manager;
		}

		@Override
		public void fail() {
			LYSDK.getInstance().onResult(5, "login failed");
		}

		@Override
		public void success(String account, String pwd) {
			if ((account.equalsIgnoreCase("account654321")) && (pwd.equalsIgnoreCase("pwd654321"))) {
				try {
					JSONObject json = new JSONObject();
					json.put("userid", "userid654321");
					json.put("token", "token654321");
					LYSDK.getInstance().onSwitchAccount(json.toString());
				} catch (Exception e) {
					LYSDK.getInstance().onResult(5, "login failed");
				}
			} else {
				LYSDK.getInstance().onResult(5, "login failed");
			}
		}
	}

	/*
	 * Logout callback: only success calls LYSDK onLogout; fail and abnormal are empty, so LYSDK hears
	 * nothing in those cases.
	 */
	static class LogoutCallback extends Callback {
		final CSSuperSDKManager manager;

		LogoutCallback(CSSuperSDKManager manager) {
			this.manager = manager;
		}

		@Override
		public void success() {
			LYSDK.getInstance().onLogout();
		}

		@Override
		public void fail() {
		}

		@Override
		public void abnormal() {
		}
	}

	/*
	 * Exit callback: success maps to onExit(36) and fail to onExit(37), the same codes the Xiaomi exit
	 * path uses; abnormal reports nothing.
	 */
	static class ExitCallback extends Callback {
		final CSSuperSDKManager manager;

		ExitCallback(CSSuperSDKManager manager) {
			this.manager = manager;
		}

		@Override
		public void success() {
			LYSDK.getInstance().onExit(36);
		}

		@Override
		public void fail() {
			LYSDK.getInstance().onExit(37);
		}

		@Override
		public void abnormal() {
		}
	}

	/*
	 * Real-name callback: success reports LRealNameInfo(true, 18) and fail reports
	 * LRealNameInfo(false, 0); abnormal is empty, so no result is sent to onRealNameResult in that
	 * case.
	 */
	static class RealNameCallback extends Callback {
		final CSSuperSDKManager manager;

		RealNameCallback(CSSuperSDKManager manager) {
			this.manager = manager;
		}

		@Override
		public void success() {
			LYSDK.getInstance().onRealNameResult(new LRealNameInfo(true, 18));
		}

		@Override
		public void fail() {
			LYSDK.getInstance().onRealNameResult(new LRealNameInfo(false, 0));
		}

		@Override
		public void abnormal() {
		}
	}

	/*
	 * Anti-addiction query callback with the real-name mapping: success sends LRealNameInfo(true, 18), fail sends
	 * LRealNameInfo(false, 0), and abnormal reports no result at all.
	 */
	static class AntiAddictionCallback extends Callback {
		final CSSuperSDKManager manager;

		AntiAddictionCallback(CSSuperSDKManager manager) {
			this.manager = manager;
		}

		@Override
		public void success() {
			LYSDK.getInstance().onRealNameResult(new LRealNameInfo(true, 18));
		}

		@Override
		public void fail() {
			LYSDK.getInstance().onRealNameResult(new LRealNameInfo(false, 0));
		}

		@Override
		public void abnormal() {
		}
	}
}
