package com.melveren.oim.lead.broadband;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melveren.oim.lead.BaseProductLeadFragment;

import unnamed.BroadbandLeadViewModel;
import unnamed.ErrorLogger;
import unnamed.EventObserver;
import com.norroto.lead.LeadType;

/**
 * Broadband lead screen; after the form it can show a URL from the view model in a web view.
 */
public class BroadbandLeadFragment extends BaseProductLeadFragment<BroadbandLeadViewModel> {

    /**
     * The FAB flag is stored under the key the base class reads in onCreate.
     */
    public static BroadbandLeadFragment newInstance(boolean comingFromFab) {
        final Bundle args = new Bundle();
        args.putBoolean("IS_COMING_FROM_FAB", comingFromFab);
        final BroadbandLeadFragment fragment = new BroadbandLeadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Class<BroadbandLeadViewModel> getViewModelClass() {
        return BroadbandLeadViewModel.class;
    }

    @Override
    public LeadType getLeadType() {
        return LeadType.BROADBAND;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The base call assigns viewModel and binding, so it has to come before the URL observer
        // is registered.
        final View root = super.onCreateView(inflater, container, savedInstanceState);
        viewModel.getUrl().observe(getViewLifecycleOwner(), new EventObserver<>(this::showWebUrl));
        return root;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void showWebUrl(String url) {
        // The placeholder is hidden and the loader shown until onPageFinished hides it.
        binding.container.setVisibility(View.VISIBLE);
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.webView.setVisibility(View.VISIBLE);
        binding.placeholder.setVisibility(View.GONE);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.loadingView.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs the view model marks as external are handed to another app
                if (viewModel.isExternalUrl(url)) {
                    openExternal(url);
                } else {
                    view.loadUrl(url);
                }
                // Returning true stops the WebView from loading the URL itself, since it was
                // already handled by the explicit loadUrl or external launch.
                return true;
            }
        });

        CookieManager cookieManager = CookieManager.getInstance();
        // Removes every WebView cookie in the app before each load, not only those for this URL.
        cookieManager.removeAllCookie();
        binding.webView.loadUrl(url);
    }

    private void openExternal(String deepLinkUri) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUri)));
        } catch (ActivityNotFoundException e) {
            ErrorLogger.log(e);
        }
    }
}
