/*
 * Shows a web page whose address and title come from the launching intent, with the logged-in
 * user's id appended as a query parameter. onCreate binds the views and wires the back and invite
 * buttons. It then configures the WebView with JavaScript and DOM storage on and caching off,
 * keeps all navigation inside it, and drives the progress bar from load progress. When no user is
 * logged in, nothing is loaded and the title stays unset.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.inviteweb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;
import com.fenrevan.xiaozhu.android.ui.base.BaseApplication;
import com.fenrevan.xiaozhu.android.ui.customview.MyWebView;
import com.fenrevan.xiaozhu.android.ui.mvp.invite.InviteActivity;

import app.util.ActivityStack;

public class InviteWebViewActivity extends BaseActivity {

    @BindView(R.id.space)
    public Space space;
    @BindView(R.id.ib_back)
    public ImageButton ibBack;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.btn_more)
    public Button btnMore;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.wv)
    public MyWebView wv;
    @BindView(R.id.btn_invite)
    public Button btnInvite;

    /**
     * Back closes this screen through the shared activity stack, and invite opens the poster
     * screen on top of it.
     */
    private void initComponents() {
        ibBack.setOnClickListener(view -> {
            ActivityStack.getInstance().finishActivity(this, true);
        });

        btnInvite.setOnClickListener(view -> {
            InviteActivity.start(InviteWebViewActivity.this);
        });

    }

    private void initWebView() {
        if(BaseApplication.getLoginBean() != null) {
            // For example, a url extra of "/page" with user id 7 becomes "/page?userId=7".
            String url = getIntent().getStringExtra("url") + "?userId=" + BaseApplication.getLoginBean().getUserid();
            String title = getIntent().getStringExtra("title");
            // The title is parsed as HTML, so tags and entities in it are rendered rather than
            // shown literally.
            tvName.setText(Html.fromHtml(title));

            WebSettings webSettings = wv.getSettings();
            webSettings.setJavaScriptEnabled(true);  //支持js
            // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);  //支持DomStorage

            wv.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                // Loads every navigated URL in this same WebView and returns true, so links never
                // leave the app for an external browser.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

            });

            wv.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // At 100 the bar hides; any lower value shows it and sets it to that value, so
                    // 40 shows the bar at 40.
                    if (newProgress == 100) {
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.VISIBLE);
                        progress.setProgress(newProgress);
                    }
                }
            });

            wv.loadUrl(url);
        }
    }

    /**
     * Both extras are read in initWebView. The url is expected without its own query string,
     * because userId is appended with "?".
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, InviteWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_web_view);
        ButterKnife.bind(this);

        // Views must be bound before both init steps, which use them.
        initComponents();

        initWebView();
    }
}
