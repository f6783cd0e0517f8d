/*
 * Item listener for the account picker that records the tapped index in the static yourChoice,
 * which the confirm listeners read later.
 */
package com.soldetix.supersdk;

import android.content.DialogInterface;

class CSSuperSDKManager$8 implements DialogInterface.OnClickListener {
    final CSSuperSDKManager manager;

    CSSuperSDKManager$8(CSSuperSDKManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CSSuperSDKManager.yourChoice = which;
    }
}
