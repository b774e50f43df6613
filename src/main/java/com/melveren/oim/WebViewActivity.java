package com.melveren.oim;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;

import java.net.URISyntaxException;

import unnamed.ExceptionLogger;

public class WebViewActivity extends BaseActivity {

    private static final String URL_KEY = "url";
    private static final String TITLE_KEY = "title";

    /**
     * Starts an instance of {@link WebViewActivity}
     * @param activity caller activity
     * @param url url to be loaded
     */
    public static void start(Context activity, String url) {
        start(activity, url, null);
    }

    /**
     * Starts an instance of {@link WebViewActivity}
     * @param activity caller activity
     * @param url url to be loaded
     * @param title title to be shown on action bar.
     *              If not provided (null), action bar is not shown
     */
    public static void start(Context activity, String url, String title) {
        // Rejects null and empty alike, so every started instance has a non-empty url extra to
        // load.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException("url can't be null.");
        }

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(URL_KEY, url);
        // A null title is stored as-is; initViews treats null as "hide the action bar", while an
        // empty string still shows it with blank text.
        intent.putExtra(TITLE_KEY, title);
        activity.startActivity(intent);
    }

    WebView webView;
    ProgressBar progressBar;
    private String title;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView; the order of the remaining steps matters because each relies
        // on views or fields set by the previous one.
        prepareActivity();
        setContentView(R.layout.activity_web_view_melveren);
        // Must be read before initViews, which decides action bar visibility from this field.
        title = getIntent().getStringExtra(TITLE_KEY);
        initViews();
        configureWebSettings();
        setupWebViewClient();
        // Loading comes last so the client is already attached and the first onPageStarted shows
        // the progress bar.
        webView.loadUrl(getIntent().getStringExtra(URL_KEY));
    }

    private void setupWebViewClient(){
        webView.setWebViewClient(webViewClient);

    }

    private void initViews() {
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.pbWebView);
        View layoutActionbar = findViewById(R.id.actionbar);

        View buttonBack = findViewById(R.id.actionbar_back);
        TextView labelTitleLeft = (TextView) findViewById(R.id.actionbar_title);

        // The back button only gets a listener when the action bar is visible.
        if (title == null) {
            layoutActionbar.setVisibility(View.GONE);
        } else {
            labelTitleLeft.setText(title);
            buttonBack.setOnClickListener(view -> finish());
        }

    }

    WebViewClient webViewClient = new WebViewClient(){

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any http or https link is first offered to openMarketIntent, and returning false
            // lets the WebView load it in place as well; when openMarketIntent does start the
            // store, the activity is finished.
            if(url.startsWith("http")){
                openMarketIntent(url); //it is for market link
                return false;
            }

            // Non-http schemes such as intent: or tel: are handed to other apps and never loaded
            // here.
            openExternalIntent(url);

            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The WebView is toggled together with the bar, so it stays hidden for as long as a
            // page is loading.
            if (null != progressBar) {
                webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            if (null != progressBar) {
                webView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Opens the link in external application
         */
        private void openExternalIntent(String url){
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // From API 22 the android-app: scheme is parsed as well; the first parse stays as
                // the result on older versions.
                if (Build.VERSION.SDK_INT >= 22) {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME | Intent.URI_ANDROID_APP_SCHEME);
                }
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector, together with the BROWSABLE category, keeps
                // a link from naming an exact activity to launch.
                intent.setComponent(null);
                intent.setSelector(null);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ExceptionLogger.log(e);
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
        }

        /**
         * Opens the market link in external application
         */
        private void openMarketIntent(String url){
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // resolveActivity returns null when nothing handles the intent; the
                // NullPointerException is then caught and logged, and the page still loads in the
                // WebView.
                String packageNameToOpen = intent.resolveActivity(getPackageManager()).getPackageName();
                if (packageNameToOpen != null && packageNameToOpen.equals("com.android.vending")) {
                    startActivity(intent);
                    finish();
                }
            } catch (URISyntaxException e) {
                ExceptionLogger.log(e);
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
        }
    };

    private void configureWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }
}
