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

public class KullanimSorgulamaBilgisiFragment extends BaseFragment {

    /**
     * Fixed portal page; the opaque path segment and the urunsayfasi and urunadi parameters are
     * sent to the server as written, so change the URL as a whole.
     */
    public static final String USAGE_URL = "http://www.operator-portal" +
            ".example/op/portal/!ut/p/b1/jZDLDoJADEW_iLSA4bFENAxkQKMSx9mYSRxwEl5BZMHXOxg3Lnx01abnpicFDgx4I0ZVikG1jajmmTvnjNAYFx4mEc08jLP8QNH1zciyNXDSQBgFZOFSRE1ZGK-WZOX6KWLs_JfHDxXgr3zyBL7k9QGrT8O0BN6J4WqopmiBrceLBLaXN4OoqZZDJXsF7CArWbTNvDZe_R3YIHpVSDgCf5fZhJGrZfy9s8ttExP7BXx7xi_bjLS1hK7O2UQDgmpbPgBH9D5p/dl4/d5/L2dBISEvZ0FBIS9nQSEh/?urunsayfasi=tarife&urunadi=Evde%2FSes-Hizmetleri%2FTelefon%2FEv-Telefonu";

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

        // Hides the spinner when any page load finishes, so a redirect or link click inside the
        // WebView also clears it.
        mydataview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                loadingBar.setVisibility(View.GONE);
            }
        });
        // Made visible before loadUrl so the spinner is up before the first onPageFinished.
        loadingBar.setVisibility(View.VISIBLE);
        mydataview.loadUrl(USAGE_URL);

        return view;
    }

    @Override
    public void setupHeader() {
        // Requires arguments carrying "MenuHeaderName"; getArguments() returning null would throw
        // here.
        MenuName = getArguments().getString("MenuHeaderName");

        titleView.setText(MenuName);
        actionView.setVisibility(View.GONE);
    }
}
