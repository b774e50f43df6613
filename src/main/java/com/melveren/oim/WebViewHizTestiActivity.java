package com.melveren.oim;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;

import java.net.URISyntaxException;

import unnamed.ErrorMessageResolver;
import unnamed.EventTracker;
import unnamed.ExceptionLogger;
import unnamed.SpeedTestMenuEvent;

public class WebViewHizTestiActivity extends BaseActivity {

    /**
     * Extras read back in onCreate; start and onCreate must use the same key strings.
     */
    private static final String URL_KEY = "url";
    private static final String TITLE_KEY = "title";
    private static final String TITLE_FLAG_KEY = "titleFlag";
    private String title;
    private boolean titleFlag;
    /**
     * Starts an instance of {@link WebViewHizTestiActivity}
     * @param activity caller activity
     * @param url url to be loaded
     */
    public static void start(Context activity, String url) {
        start(activity, url, null);
    }

    /**
     * Starts an instance of {@link WebViewHizTestiActivity}
     * @param activity caller activity
     * @param url url to be loaded
     * @param title title to be shown on action bar.
     *              If not provided (null), "Geri" is shown instead
     */
    public static void start(Context activity, String url, String title) {
        // Rejects null and empty alike, so every started instance has a non-empty url extra to
        // load.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException("url can't be null.");
        }

        Intent intent = new Intent(activity, WebViewHizTestiActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);
        activity.startActivity(intent);
    }

        /**
         * titleFlag is stored and read back in onCreate, but this screen's behaviour does not
         * depend on it.
         */
        public static void start(Context activity, String url, String title, boolean titleFlag) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException("url can't be null.");
        }

        Intent intent = new Intent(activity, WebViewHizTestiActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(TITLE_FLAG_KEY, titleFlag);
        activity.startActivity(intent);
    }
    WebView webView;
    ProgressBar progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareActivity();
        setContentView(R.layout.activity_web_view_hiz_melveren);
        title = getIntent().getStringExtra(TITLE_KEY);
        // Defaults to false when the three-argument start was used.
        titleFlag = getIntent().getBooleanExtra(TITLE_FLAG_KEY,false);
        // title must be set before initViews, which picks the back label from it.
        initViews();
        configureWebSettings();
        setupWebViewClient();
        webView.loadUrl(getIntent().getStringExtra(URL_KEY));
    }

    private void setupWebViewClient(){
        webView.setWebViewClient(webViewClient);
    }

    private String speedTestHeader;
    private String speedTestSubtext;
    private String speedTestButtonName;

    private void initViews() {
        webView = (WebView) findViewById(R.id.webView2);
        progressBar = (ProgressBar) findViewById(R.id.pbWebView);
        View buttonBack = findViewById(R.id.actionbar_back);
        TextView labelTitleLeft = (TextView) findViewById(R.id.actionbar_title);

        LinearLayout lyLin = (LinearLayout) findViewById(R.id.ly_lin);
        ScrollView lyScrll = (ScrollView) findViewById(R.id.ly_scrll);
        TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle2);
        TextView textViewDesc = (TextView) findViewById(R.id.textViewDesc2);
        TextView buttonHiz = (TextView) findViewById(R.id.buttonHiz2);

        // The third argument is the resource name passed alongside the string id; its use depends
        // on ErrorMessageResolver.
        speedTestHeader = ErrorMessageResolver.getString(this, R.string.speed_test_header, "speed_test_header");
        speedTestSubtext = ErrorMessageResolver.getString(this, R.string.speed_test_subtext, "speed_test_subtext");
        speedTestButtonName = ErrorMessageResolver.getString(this, R.string.speed_test_button_name, "speed_test_button_name");
        // manual calculation for webview height
        DisplayMetrics displayMetrics=new DisplayMetrics();
        // Uses the default display's metrics; heightPixels may exclude system bars, depending on
        // the device.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int realHeight = displayMetrics.heightPixels;
        // layout height
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        // The WebView, scroll view and inner layout all get the same fixed height: screen height
        // minus 190 raw pixels, not dp. For example, 1920 px gives 1730 px. On a screen shorter
        // than 190 px the result is negative.
        layoutParams.height = realHeight - 190;
        lyScrll.getLayoutParams().height=  realHeight - 190;
        lyLin.getLayoutParams().height=  realHeight - 190;

        textViewTitle.setText(speedTestHeader);
        textViewDesc.setText(speedTestSubtext);
        buttonHiz.setText(speedTestButtonName);

        // Opens MenuActivity with the "hizTesti" extra set to true; this activity stays on the
        // back stack.
        buttonHiz.setOnClickListener(view -> {
            EventTracker.getInstance().track(new SpeedTestMenuEvent());
            Intent intent = new Intent(this,MenuActivity.class);
            intent.putExtra("hizTesti",true);
            startActivity(intent);
        });

        // Both branches install the same finish listener; only the label differs, with "Geri" used
        // when no title is given.
        if (title == null) {
            labelTitleLeft.setText("Geri");
            buttonBack.setOnClickListener(view -> finish());
        } else {
            labelTitleLeft.setText(title);
            buttonBack.setOnClickListener(view -> finish());
        }

    }

    WebViewClient webViewClient = new WebViewClient(){

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any http or https link is first offered to openMarketIntent, and returning false
            // lets the WebView load it here as well; when the store is launched, the activity is
            // finished.
            if(url.startsWith("http")){
                openMarketIntent(url); //it is for market link
                return false;
            }

            // Non-http schemes are handed to other apps and never loaded in this WebView.
            openExternalIntent(url);

            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The WebView is hidden while a page loads and is shown again only in onPageFinished.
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
                // When no activity resolves the intent, the NullPointerException is caught and
                // logged, and the WebView still loads the url.
                String packageNameToOpen = intent.resolveActivity(getPackageManager()).getPackageName();
                // Only the Play Store package is launched; links that resolve to any other app
                // stay in the WebView.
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
