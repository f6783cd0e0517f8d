/*
 * Confirm listener for the test account picker used when switching accounts: it reads the index
 * left in CSSuperSDKManager.yourChoice, shows a short toast naming that item and sends the
 * matching userid with a fixed token to onSwitchAccount.
 */
package com.soldetix.supersdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.ly.sdk.LYSDK;

import org.json.JSONObject;

class CSSuperSDKManager$9 implements DialogInterface.OnClickListener {
   final CSSuperSDKManager manager;
   final Activity activity;
   final String[] items;
   final String[] userids;

   CSSuperSDKManager$9(CSSuperSDKManager manager, Activity activity, String[] items, String[] userids) {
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
         Toast.makeText(this.activity, "你选择了" + this.items[CSSuperSDKManager.yourChoice], 0).show();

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
