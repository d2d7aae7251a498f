/*
 * Web view for the pay page with JavaScript turned on; a plain WebViewClient keeps link navigation
 * inside the view.
 */
package com.daldara.game.sdk.view.pay;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PayWebView extends WebView {

    public PayWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    /**
     * Finishing through a cast means the view must be created with an Activity, as SDKActivity
     * does.
     */
    public void close() {
        ((Activity) getContext()).finish();
    }
}
