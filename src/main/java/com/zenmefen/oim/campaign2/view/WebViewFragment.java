package com.zenmefen.oim.campaign2.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.obvevex.AveaOIM.R;

import unnamed.ThemeHelper;

/**
 * Full-screen dialog that shows one URL in a WebView, with a progress bar and a toolbar that
 * closes it.
 */
public class WebViewFragment extends DialogFragment {
    private static final String ARG_URL = "extra-url";
    private static final String ARG_TITLE = "extra-title";
    private String url;
    private String title;
    private ProgressBar progressBar;

    public static WebViewFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(ARG_URL);
            title = getArguments().getString(ARG_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_campaign_webview, container, false);
        progressBar = view.findViewById(R.id.progress);
        WebView webView = view.findViewById(R.id.web_view);
        configureWebView(webView);
        // The client is set after loadUrl. setting it before the load keeps the progress bar from
        // missing the first onPageStarted.
        webView.loadUrl(url);
        webView.setWebViewClient(webViewClient);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // If no title was passed, the toolbar falls back to a generic header string.
        if (TextUtils.isEmpty(title)) {
            toolbar.setTitle(R.string.Header_OnlineIslemler);
        } else {
            toolbar.setTitle(title);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss lets the close button work even after the host has saved its
                // state.
                WebViewFragment.this.dismissAllowingStateLoss();
            }
        });

        return view;
    }

    @Override
    public int getTheme() {
        return ThemeHelper.getInstance().getFullScreenDialogTheme();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Without this, the dialog window keeps its default wrapped size rather than filling
            // the screen.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultFontSize(14);
        settings.setDefaultFixedFontSize(14);
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded inside this WebView rather than handed to an external browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // progressBar is set in onCreateView, so these callbacks assume the view has already
            // been created.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            view.setBackgroundColor(Color.TRANSPARENT);
        }

        // This is the older error callback, so only main-frame errors hide the spinner here.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            progressBar.setVisibility(View.GONE);
        }
    };
}
