/*
 * Opens a web page in a WebView with JavaScript and DOM storage enabled, using the url and title
 * extras that start puts in for the page address and the header title. The back button closes the
 * activity; it does not step back through the page history.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;

import app.util.ActivityStack;

/**
 * Shows the page given in the url extra, under the title extra.
 */
public class WebviewActivity extends BaseActivity {

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.ib_back).setOnClickListener(view -> ActivityStack.getInstance().finishActivity(this, true));
        WebView wv = findViewById(R.id.wv);
        wv.getSettings().setJavaScriptEnabled(true);
        // DOM storage gives pages localStorage, which many script-driven pages need in order to
        // work.
        wv.getSettings().setDomStorageEnabled(true);
        // Links open inside this view rather than in a browser.
        wv.setWebViewClient(new WebViewClient());
        wv.loadUrl(getIntent().getStringExtra("url"));
    }
}
