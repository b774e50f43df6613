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

public class FusBilgisiFragment extends BaseFragment
{
    /**
     * Fixed portal page shown in the WebView; the opaque path segment and the query are passed to
     * the server verbatim, so edit it only as a whole.
     */
    public static final String FUS_URL = "http://www.operator-portal.example/op/portal/!ut/p/b1/jY_LDoIwEEW_xQ9oOlGCukSJFgRiAkTsxnRRcQK0prYm8vVW9z5mN5NzcudSThvKlbhjKyxqJfrXzsNTwbIEggWk2105g6SoqwzSDQCEHjh6YL2NWDDP_CVYTCGJVyyeL3OAJPzPhw8TwS8_fQNffB8wNfk6bym_CnshqM6aNpUzHalkLzs9kI2wzghS3ywpUaFBwnAcpEUlyVEr2WNHYvdwxtED5e_Ab4V_fVQwPUh6HepmzM7lvp1Mnr14l-g!/dl4/d5/L2dBISEvZ0FBIS9nQSEh/?urunadi=Operator-Fatura-Ust-Siniri-Hizmetine-Yonelik-Duyuru";

    ProgressBar loadingBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.smsucretleri, container, false);

        WebView mydataview = (WebView) view.findViewById(R.id.wb_smsucretleri);
        loadingBar = (ProgressBar) view.findViewById(R.id.loadingprogress);
        mydataview.getSettings().setBuiltInZoomControls(true);
        mydataview.getSettings().setSupportZoom(true);
        mydataview.getSettings().setJavaScriptEnabled(true);
        mydataview.getSettings().setLoadWithOverviewMode(true);
        mydataview.getSettings().setUseWideViewPort(true);

        // The client keeps link navigation inside this WebView and hides the spinner once any
        // page, including a redirect target, finishes loading.
        mydataview.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);

                loadingBar.setVisibility(View.GONE);
            }
        });
        // Shown before loadUrl so the spinner is already up when the first onPageFinished arrives.
        loadingBar.setVisibility(View.VISIBLE);
        mydataview.loadUrl(FUS_URL);

        return view;
    }

    @Override
    public void setupHeader() {
        // The title comes from a string resource, not from the "MenuHeaderName" argument the other
        // screens read.
        MenuName = getString(R.string.fusbilgisayfasibaslik);

        titleView.setText(MenuName);
        actionView.setVisibility(View.GONE);
    }
}
