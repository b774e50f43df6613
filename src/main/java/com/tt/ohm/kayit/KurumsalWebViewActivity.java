package com.tt.ohm.kayit;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.login.MainActivityUserLogin;

/**
 * Screen that shows a web page and closes when the action bar button is pressed; the action view
 * is enabled only once the page has loaded.
 */
public class KurumsalWebViewActivity extends MainActivityUserLogin {

	public WebView webView;

	@Override
	public void initViews() {
		initActionBar();
		titleText.setText(getString(R.string.bilgilendirme));
		actionView.setText(R.string.onay);
		actionView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hostActivity.finish();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before super.onCreate and setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sozlesme_web_view_act);
		webView = (WebView) findViewById(R.id.sozlesme_web_view);
		 webView.setBackgroundColor(0x00000000);
		 if (Build.VERSION.SDK_INT >= 11){
				try {
					// Software layer is needed for the transparent background set above to render;
					// failures are ignored.
					webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}catch (Exception e) {}
			}
		 webView.getSettings().setLoadWithOverviewMode(true);
		 webView.getSettings().setUseWideViewPort(true);
		 webView.getSettings().setJavaScriptEnabled(true);
		 webView.loadUrl("https://corporate-portal.example");
		 // The client is set after loadUrl, so onPageFinished for this load depends on the load
		 // not finishing before this line runs.
		 webView.setWebViewClient(new WebViewClient(){
			 @Override
			 public void onPageFinished(WebView view, String url) {
				 actionView.setEnabled(true);
			 }
		 });
	}
}
