/* Stand-in for the LYSDK host's tools: the network check and the progress tip. */
package com.ly.sdk;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SDKTools {
	public enum WattingDailogType { PAY }

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static Dialog showProgressTip(Context context, String msg, WattingDailogType type) {
		return ProgressDialog.show(context, null, msg, true, false);
	}

	public static void hideProgressTip(Dialog tip) {
		tip.dismiss();
	}
}
