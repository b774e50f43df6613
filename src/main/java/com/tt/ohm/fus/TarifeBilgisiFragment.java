package com.tt.ohm.fus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;

public class TarifeBilgisiFragment extends BaseFragment {

    /**
     * The page is picked by its path alone, with no query parameters, unlike the other portal
     * pages.
     */
    public static final String TARIFE_URL = "http://www.operator-portal" +
            ".example/op/portal/BireyselUrun/Evde/Ses-Hizmetleri/Telefon/Ev-Telefonu/tarife";

    ProgressBar loadingBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.smsucretleri, container, false);
        WebView myDataView = (WebView) view.findViewById(R.id.wb_smsucretleri);
        loadingBar = (ProgressBar) view.findViewById(R.id.loadingprogress);

        myDataView.getSettings().setBuiltInZoomControls(true);
        myDataView.getSettings().setSupportZoom(true);
        myDataView.getSettings().setJavaScriptEnabled(true);
        myDataView.getSettings().setLoadWithOverviewMode(true);
        myDataView.getSettings().setUseWideViewPort(true);

        // Any finished page load, including redirects, hides the spinner; it is never shown again
        // afterwards.
        myDataView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingBar.setVisibility(View.GONE);
            }
        });

        // Shown before loadUrl so the spinner covers the first load until onPageFinished.
        loadingBar.setVisibility(View.VISIBLE);
        myDataView.loadUrl(TARIFE_URL);
        return view;
    }

    @Override
    public void setupHeader() {
        // The title is fixed from a resource and ignores any "MenuHeaderName" argument.
        MenuName = getString(R.string.tarifebilgisayfasibaslik);
        titleView.setText(MenuName);
        actionView.setVisibility(View.GONE);

    }
}
