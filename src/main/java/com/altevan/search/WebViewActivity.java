package com.altevan.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import vcm.github.webkit.proview.ProWebView;

/**
 * Shows the schedule page from the app's assets, opened from a licence file's menu.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        ProWebView webView = findViewById(R.id.webview);
        webView.loadUrl("file:///android_asset/schedule.html");

        findViewById(R.id.iv_cancel).setOnClickListener(v -> finish());
    }
}
