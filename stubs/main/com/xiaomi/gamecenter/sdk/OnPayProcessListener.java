/* Stand-in for the Xiaomi platform's billing listener. */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
	void finishPayProcess(int code);
}
