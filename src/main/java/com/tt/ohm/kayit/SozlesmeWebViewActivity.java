package com.tt.ohm.kayit;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.login.MainActivityUserLogin;
import com.tt.ohm.login.ParolaDegistirNewActivity;

import unnamed.AppConstants;

/**
 * Shows the membership agreement page; pressing the action button records acceptance in two static
 * flags that other screens read.
 */
public class SozlesmeWebViewActivity extends MainActivityUserLogin {

	public WebView webView;

	@Override
	public void initViews() {
		initActionBar();
		titleText.setText(getString(R.string.yeniuyesozlesmesi));
		actionView.setText(R.string.onay_short);
		actionView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both flags are static and stay true for the rest of the process once accepted.
				ParolaDegistirNewActivity.agreementAccepted = true;
				OHMYeniUyelikViewController.membershipAgreementAccepted = true;
				hostActivity.finish();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sozlesme_web_view_act);
		webView = (WebView) findViewById(R.id.sozlesme_web_view);
		 webView.setBackgroundColor(0x00000000);
		 // Software layer keeps the transparent background from line 98 drawing correctly; any
		 // exception here is swallowed.
		 if (Build.VERSION.SDK_INT >= 11){
				try {
					webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}catch (Exception e) {}
			}
		 webView.getSettings().setBuiltInZoomControls(true);
		 webView.getSettings().setSupportZoom(true);
		 webView.getSettings().setJavaScriptEnabled(true);
		 webView.loadUrl(AppConstants.baseUrl + "/uyelik-sozlesmesi2.jsp");
		 // Enabling the action view only after load keeps acceptance from being recorded before
		 // the agreement text has appeared.
		 webView.setWebViewClient(new WebViewClient(){
			 @Override
			 public void onPageFinished(WebView view, String url) {
				 actionView.setEnabled(true);
			 }
		 });
	}
}
