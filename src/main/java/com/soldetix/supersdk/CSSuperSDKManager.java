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

import com.ly.sdk.ActivityCallbackAdapter;
import com.ly.sdk.LYSDK;
import com.ly.sdk.PayParams;
import com.ly.sdk.SDKParams;
import com.ly.sdk.SDKTools;
import com.ly.sdk.utils.LYHttpUtils;
import com.ly.sdk.verify.LYProxy;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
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
		boolean fix = params.getBoolean("CHANNLE_FIXEDPAY");
		fixedPay = fix;
	}

	public void pay(PayParams data) {
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		miBuyInfo.setCpOrderId(data.getOrderID());
		miBuyInfo.setCpUserInfo(data.getExtension());
		if (fixedPay) {   // 使用平台配置好的产品ID支付
			Log.e("LYSDK", "fixedPay is true");
			// Fixed pay needs appData to hold JSON with a productId; null or blank appData fails
			// with code 11 before any parsing.
			String tmp = data.getAppData();
			if(tmp==null || "".equals(tmp.trim()))
			{
				LYSDK.getInstance().onResult(11,"支付失败");
				return;
			}
			String propId;
			try
			{
				JSONObject jsonObj = new JSONObject(tmp);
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

	public void init(Activity paramActivity) {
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
		showAccountList(activity, new CSSuperSDKManager$5(this, activity, TEST_ACCOUNTS, TEST_USERIDS), new CSSuperSDKManager$6(this));
	}

	public void testLogin(Activity activity) {
		TestDialog.showLogin(activity, "测试登录", new CSSuperSDKManager$7(this));
	}

	public void chooseSwitchAccount(Activity activity) {
		showAccountList(activity, new CSSuperSDKManager$9(this, activity, TEST_ACCOUNTS, TEST_USERIDS), new CSSuperSDKManager$10(this));
	}

	public void switchLogin(Activity activity) {
		TestDialog.showLogin(activity, "切换账号", new CSSuperSDKManager$11(this));
	}

	private void showAccountList(Activity activity, DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel) {
		yourChoice = -1;
		new AlertDialog.Builder(activity).setTitle("选择测试账号").setCancelable(false)
				.setSingleChoiceItems(TEST_ACCOUNTS, -1, new CSSuperSDKManager$8(this))
				.setPositiveButton("确定", confirm).setNegativeButton("取消", cancel).show();
	}

	public void logout(Activity activity) {
		TestDialog.showResult(activity, "注销", new CSSuperSDKManager$12(this));
	}

	public void testExit(Activity activity) {
		TestDialog.showResult(activity, "退出游戏", new CSSuperSDKManager$13(this));
	}

	public void realNameRegister(Activity activity) {
		TestDialog.showResult(activity, "实名注册", new CSSuperSDKManager$14(this));
	}

	public void queryAntiAddiction(Activity activity) {
		TestDialog.showResult(activity, "防沉迷查询", new CSSuperSDKManager$15(this));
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
	
}
