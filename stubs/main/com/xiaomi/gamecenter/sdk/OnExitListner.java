/* Stand-in for the Xiaomi platform's exit listener. */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
	void onExit(int code);
}
