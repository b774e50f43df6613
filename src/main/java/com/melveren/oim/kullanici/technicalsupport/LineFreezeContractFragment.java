package com.melveren.oim.kullanici.technicalsupport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.abonelik.subscriberandpackage.models.PackagesResponse;
import com.melveren.oim.abonelik.tivibu.package_change_list.TivibuPackageChangeListFragment;

/**
 * Shows a contract page in a WebView and, on confirmation, reopens the calling page with a status
 * flag. viewType picks which flow it serves: 0 for line freeze, anything else for package detail.
 */
public class LineFreezeContractFragment extends BaseFragment {
    public static final String LINE_FREEZE_STATUS = "hat_dondurma_status";
    public static final String PACKAGE_DETAIL_STATUS = "paket_detay_status";
    private View rootView;
    private WebView webviewHatDondurma;
    private String url;
    private ProgressBar progressHatDondurmaIptal;
    private int viewType = 0; // 0 -> HatDondurma, 1 -> PaketDetay
    private PackagesResponse.Package selectedPackage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(LineFreezeCancelFragment.ARG_URL);
            // Stays 0 when the argument is missing, so the fragment falls back to the line-freeze
            // flow.
            viewType = getArguments().getInt("VIEW_TYPE", 0);
            selectedPackage = getArguments().getParcelable(TivibuPackageChangeListFragment.ARG_PACKAGE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Highlights the same page id that the confirm button later opens, 78 or 88.
        if (viewType == 0) {
            navigationListener.setSelectedPage(78);
        } else {
            navigationListener.setSelectedPage(88);
        }

        rootView = inflater.inflate(R.layout.fragment_line_freeze_contract, container, false);
        bindViews();
        return rootView;
    }

    private void bindViews() {

        webviewHatDondurma = rootView.findViewById(R.id.webviewHatDondurma);
        progressHatDondurmaIptal = rootView.findViewById(R.id.progressHatDondurmaIptal);

        AppCompatButton btnHatDondurmaSozlesmeOnay = rootView.findViewById(R.id.btnHatDondurmaSozlesmeOnay);
        btnHatDondurmaSozlesmeOnay.setOnClickListener(v -> {
            Bundle args = new Bundle();
            // The flag key depends on the flow, so the receiving page only sees the status it
            // reads. The package-detail flow also passes back the selected package, which may be
            // null if it was never supplied.
            if (viewType == 0) {
                args.putBoolean(LINE_FREEZE_STATUS, true);
                navigationListener.openPage(78, args);
            } else {
                args.putBoolean(PACKAGE_DETAIL_STATUS, true);
                args.putParcelable(TivibuPackageChangeListFragment.ARG_PACKAGE, selectedPackage);
                navigationListener.openPage(88, args);
            }
        });

        setupWebView();
    }

    private void setupWebView() {
        webviewHatDondurma.getSettings().setBuiltInZoomControls(true);
        webviewHatDondurma.getSettings().setSupportZoom(true);
        webviewHatDondurma.getSettings().setJavaScriptEnabled(true);
        webviewHatDondurma.getSettings().setLoadWithOverviewMode(true);
        webviewHatDondurma.getSettings().setUseWideViewPort(true);

        // The client is set after loadUrl. A page that finishes before it is attached would leave
        // the progress bar visible.
        webviewHatDondurma.loadUrl(url);
        webviewHatDondurma.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressHatDondurmaIptal.setVisibility(View.GONE);
            }
        });
    }
}
