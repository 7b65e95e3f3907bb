package com.altevan.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altevan.search.uikit.IconView;

import vcm.github.webkit.proview.ProWebView;

/**
 * Shows the disclaimer page from the app's assets. After registration the user accepts it, which
 * opens the home screen, or rejects it, which closes the app's screen.
 */
public class DisclaimerActivity extends AppCompatActivity {

    /**
     * Set to "2" by the help screen, which opens the page read-only with only a cancel. Static, so
     * it is read when the activity starts rather than from the intent.
     */
    public static String Type_view = "1";

    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.tv_accept)
    TextView tv_accept;
    @BindView(R.id.tv_reject)
    TextView tv_reject;
    @BindView(R.id.icon_info)
    IconView icon_info;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.webview)
    ProWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
        ButterKnife.bind(this);

        webView.loadUrl("file:///android_asset/disclaimer.html");

        if (Type_view.equals("2")) {
            bottom_layout.setVisibility(View.GONE);
            iv_cancel.setOnClickListener(v -> finish());
        } else {
            iv_cancel.setVisibility(View.GONE);
            tv_accept.setOnClickListener(v -> {
                startActivity(new Intent(DisclaimerActivity.this, MainActivity.class));
                finish();
            });
            tv_reject.setOnClickListener(v -> finish());
        }
    }
}
