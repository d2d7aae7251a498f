/*
 * Hosts SDK pages opened by intent. Only position 2 is handled: it shows a pay web view loaded
 * with the KEY_PAY_URL extra.
 */
package com.daldara.game.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.daldara.game.sdk.view.pay.PayWebView;

public class SDKActivity extends Activity {

    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other position, including a missing extra (read as 0), leaves the activity with no
        // content.
        if (getIntent().getIntExtra("KEY_POSITION", 0) == 2) {
            PayWebView payWebView = new PayWebView(this);
            setContentView(payWebView);
            payWebView.loadUrl(getIntent().getStringExtra("KEY_PAY_URL"));
        }
    }
}
