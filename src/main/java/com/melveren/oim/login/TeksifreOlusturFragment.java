/*
 * Shows the page at the teksifreUrl argument in a WebView with JavaScript enabled. loadingText
 * reports load progress and is hidden when a page finishes.
 */
package com.melveren.oim.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

public class TeksifreOlusturFragment extends BaseFragment
{
    public TextView loadingText;
    public String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.teksifre_olustur, container, false);
        loadingText = (TextView)view.findViewById(R.id.textyukleme);

        WebView webView = (WebView)view.findViewById(R.id.teksifreolustur_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // getArguments() must be non-null and hold teksifreUrl, which is loaded at the end of this
        // method.
        url = getArguments().getString("teksifreUrl");

        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);

                loadingText.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Followed links are loaded into this same WebView rather than passed to another
                // app.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int progress)
            {
                super.onProgressChanged(view, progress);

                // progress runs from 0 to 100 as reported by the WebView.
                loadingText.setText("Yukleniyor " +  progress);
            }
        });

        webView.loadUrl(url);


        return view;
    }
}
