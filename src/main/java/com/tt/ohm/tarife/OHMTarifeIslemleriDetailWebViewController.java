package com.tt.ohm.tarife;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MenuPageActivity;

import com.tt.ohm.models.TarifeDataClass;

import unnamed.UrlConstants;

/**
 * Shows the tariff information page in a WebView. The header's action button is hidden, so this
 * screen has no submit step.
 */
public class OHMTarifeIslemleriDetailWebViewController extends BaseFragment {

	ImageView iconView;

	Spinner spinner;
	ArrayAdapter<String> adapter;
	MenuPageActivity menuActivity;

	ProgressBar progressBar;
	
	boolean isReady = false;

	TarifeDataClass tarifeSelection=null;
	TextView infoText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		menuActivity = (MenuPageActivity) getActivity();

		View view= inflater.inflate(R.layout.tarife_degistirme_webview, container, false);

		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		WebView tarifeWebView = (WebView)view.findViewById(R.id.tarife_degistir_webview);
		tarifeWebView.getSettings().setBuiltInZoomControls(true);
		tarifeWebView.getSettings().setSupportZoom(true);
		// JavaScript is turned on so the remote tariff page can run its scripts. Zoom and wide
		// viewport let a desktop-sized page fit the screen.
		tarifeWebView.getSettings().setJavaScriptEnabled(true);
		tarifeWebView.getSettings().setLoadWithOverviewMode(true);
		tarifeWebView.getSettings().setUseWideViewPort(true);

		tarifeWebView.loadUrl(UrlConstants.TARIFE_DEGISTIR_URL);

		// The client is attached after loadUrl starts. It is still set on the same UI thread
		// before the page finishes, so onPageFinished is received.
		tarifeWebView.setWebViewClient(new WebViewClient()
		{

			@Override
			public void onPageFinished(WebView view, String url) {
				// The spinner hides after the first finished load and is not shown again for later
				// navigations.
				progressBar.setVisibility(View.GONE);
			}
		});
		return view;
	}

	@Override
	public void setupHeader(){
		this.actionView.setVisibility(View.GONE);
		this.titleView.setText(R.string.tarife_bilgileri);
	}
}
