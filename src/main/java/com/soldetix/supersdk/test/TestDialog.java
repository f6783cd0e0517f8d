/*
 * The test mode's dialogs, built in code: a login dialog with account and password fields, and a
 * result dialog whose three buttons let the tester pick the outcome.
 */
package com.soldetix.supersdk.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TestDialog {
	public static void showLogin(Activity activity, String title, LoginCallback callback) {
		EditText account = new EditText(activity);
		account.setHint("账号");
		EditText pwd = new EditText(activity);
		pwd.setHint("密码");
		pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(account);
		layout.addView(pwd);
		new AlertDialog.Builder(activity).setTitle(title).setView(layout).setCancelable(false)
				.setPositiveButton("登录", (d, w) -> callback.success(account.getText().toString(), pwd.getText().toString()))
				.setNegativeButton("取消", (d, w) -> callback.fail()).show();
	}

	public static void showResult(Activity activity, String title, Callback callback) {
		new AlertDialog.Builder(activity).setTitle(title).setCancelable(false)
				.setPositiveButton("成功", (d, w) -> callback.success())
				.setNegativeButton("失败", (d, w) -> callback.fail())
				.setNeutralButton("异常", (d, w) -> callback.abnormal()).show();
	}
}
