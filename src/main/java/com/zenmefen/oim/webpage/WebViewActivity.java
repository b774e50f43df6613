/*
 * Loads the given address in a WebView with JavaScript and DOM storage on, and shows a progress
 * bar until loading reaches 100. The WebViewClient records every address the page navigates to and
 * compares each one with the optional success and fail prefixes. A match ends the screen through
 * finishPayment, which returns the outcome, the detail and the recorded addresses as result data.
 * Back first walks the page's own history and only then ends the screen. The WebView state is
 * saved and restored across recreation.
 */
package com.zenmefen.oim.webpage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResultCode;

/**
 * Shows a web page inside the app, with its title in the action bar; links stay in the page.
 * <p>
 * A card payment's 3-D Secure page also gives the addresses the bank sends the user to when it is
 * done (EXTRA_SUCCESS_URL, EXTRA_FAIL_URL): reaching one closes the page with the outcome for the
 * caller ("res_code" as a {@link ResultCode} status, "f_detail", "visited-urls"); leaving it with
 * back is a cancel.
 */
public class WebViewActivity extends AppCompatActivity {
    public static final String EXTRA_TITLE = "extra.title";
    public static final String EXTRA_URL = "extra.url";
    public static final String EXTRA_SUCCESS_URL = "extra.success.url";
    public static final String EXTRA_FAIL_URL = "extra.fail.url";
    /**
     * When true, the action bar is hidden.
     */
    public static final String EXTRA_FULL_SCREEN = "extra.full.screen";

    /**
     * Every address passed to shouldOverrideUrlLoading, in order, including the address that
     * matched; it is not saved with the instance state, so after recreation it starts empty.
     */
    private final List<String> visitedUrls = new ArrayList<>();

    private WebView webView;

    /**
     * Starts the page without success or fail addresses, so back never reports a cancel.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_web_view);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing or empty title keeps the activity's default title.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        final ProgressBar progress = findViewById(R.id.web_view_progress);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (getIntent().getBooleanExtra(EXTRA_FULL_SCREEN, false) && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        final String successUrl = getIntent().getStringExtra(EXTRA_SUCCESS_URL);
        final String failUrl = getIntent().getStringExtra(EXTRA_FAIL_URL);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                visitedUrls.add(url);
                // The address only has to start with the success prefix, so a query string added
                // after it still matches; success is checked first, so it wins when both prefixes
                // match. Returning true stops the WebView loading that address.
                if (!TextUtils.isEmpty(successUrl) && url.startsWith(successUrl)) {
                    finishPayment(ResultCode.SUCCESS, null);
                    return true;
                }
                if (!TextUtils.isEmpty(failUrl) && url.startsWith(failUrl)) {
                    // The "error" query parameter of the fail address becomes the detail; it is
                    // null when the parameter is absent.
                    finishPayment(ResultCode.REDIRECTION_ERROR, Uri.parse(url).getQueryParameter("error"));
                    return true;
                }
                // False lets the WebView load the address itself, so links stay in this page.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });

        String url = getIntent().getStringExtra(EXTRA_URL);
        // On recreation the saved WebView state, including its history, is restored instead of
        // loading the starting address again.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes without finishPayment, so no result data is set.
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first goes back in the page's history; payment mode is detected by the success
        // extra being present, even when it is empty.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (getIntent().hasExtra(EXTRA_SUCCESS_URL)) {
            finishPayment(ResultCode.CANCELED, "Back Button Pressed");
        } else {
            super.onBackPressed();
        }
    }

    private void finishPayment(ResultCode resultCode, String detail) {
        Intent data = new Intent();
        data.putExtra("res_code", resultCode.getStatus());
        data.putExtra("f_detail", detail);
        data.putExtra("visited-urls", TextUtils.join(",", visitedUrls));
        // The result code is always RESULT_OK; the caller reads success, failure or cancel from
        // "res_code".
        setResult(RESULT_OK, data);
        finish();
    }
}
