package com.tt.ohm.login;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvevex.AveaOIM.R;

/**
 * Shows the bundled agreement page; confirming it marks the agreement as read for the picture
 * selection screen and closes this screen.
 */
public class PictureSelectSozlesmeActivity extends MainActivityUserLogin {
	public WebView webView;

	public final void bindWebView() {
		this.webView = (WebView) findViewById(R.id.select_picture_sozlesme_webview);
	}

	public final void initExtras() {

	}

	@Override
	public void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) hostActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		inputManager.hideSoftInputFromWindow(hostActivity.getCurrentFocus()
				.getWindowToken(), 0);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_picture_sozlesme_layout);
		bindWebView();
		initExtras();

		// Fully transparent background so the layout behind shows through the page.
		webView.setBackgroundColor(0x00000000);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Some devices throw here, so the failure is swallowed and the page still loads
				// with the default layer type.
				webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			} catch (Exception e) {
			}
		}

		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// Text renders at half size; zoom controls above let the user enlarge it.
		webView.getSettings().setTextZoom(50);

		webView.loadUrl("file:///android_asset/kullanicisoz.html");
		webView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				// The confirm button is enabled only once the page has finished loading.
				actionView.setEnabled(true);
			}
		});

	}

	@Override
	public void initViews() {
		initActionBar();
		titleText.setText(getString(R.string.resimletanimasozlesme));
		actionView.setText(R.string.onay_short);
		actionView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Set before finishing so the picture selection screen sees the flag when it
				// resumes.
				PictureSelectActivity.sozlesmeOpened = true;
				hostActivity.finish();
			}
		});

	}

}
