package com.melveren.oim.login;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

public class KullanimKosullariFragment extends BaseFragment {

    public ProgressDialog pd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.kullanimkosullari_fragment,
                container, false);
        WebView kullaniciSozlesmesi = (WebView) v
                .findViewById(R.id.kullanicisozlesmesi);

        kullaniciSozlesmesi.setHorizontalScrollbarOverlay(false);

        // Built here, shown when a page starts and dismissed when it finishes.
        pd = new ProgressDialog(getActivity());
        pd.setMessage("Yükleniyor...");
        pd.setIndeterminate(true);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // Loaded only when the network is available; otherwise showMessage(null) is called.
        if (isNetworkAvailable()) {
            WebSettings webSettings = kullaniciSozlesmesi.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Text is drawn at 30 percent of its normal size.
            webSettings.setTextZoom(30);
            kullaniciSozlesmesi.loadUrl("file:///android_asset/kullaniciSozlesmesi.html");
            kullaniciSozlesmesi.setWebViewClient(new ContractWebViewClient());
        } else {
            showMessage(null);
        }

        return v;
    }

    public class ContractWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps link navigation inside this WebView.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pd.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pd.dismiss();
        }
    }
}
