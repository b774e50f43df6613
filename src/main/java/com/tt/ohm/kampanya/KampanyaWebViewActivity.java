package com.tt.ohm.kampanya;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenmefen.oim.AveaOIMApplication;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.login.MainActivityUserLogin;
import com.tt.ohm.login.SelectNumberPageActivity;

/**
 * Shows the campaign page in a WebView after the user accepts; the action button moves on to the
 * menu or number selection.
 */
public class KampanyaWebViewActivity extends MainActivityUserLogin
{
	public WebView webView;
	public Dialog loadingDialog;

	@Override
	public void initViews()
	{
		initActionBar();
		titleText.setText(getString(R.string.kampanya_detay));
		actionView.setText(R.string.onay);
		actionView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(AveaOIMApplication.hasSingleNumber())
					openActivity(MenuPageActivity.class);
				else
					openActivity(SelectNumberPageActivity.class);
			}
		});


		// Assumes onCreate already assigned webView and loadingDialog before initViews is called.
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				// The action button is enabled only once a page finishes loading; it also fires
				// again for later page loads.
				actionView.setEnabled(true);
				loadingDialog.dismiss();
			}
		});

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Must precede super.onCreate, which may set content; requesting a window feature after
		// content is added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.kampanya_web_view_act);

		loadingDialog = ProgressDialog.show(hostActivity, "", "Yükleniyor");
		loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not cancellable, so the dialog stays until onPageFinished dismisses it.
		loadingDialog.setCancelable(false);

		webView = (WebView)findViewById(R.id.sozlesme_web_view);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.getSettings().setJavaScriptEnabled(true);
		// Cache disabled so the campaign page is always fetched fresh.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.loadUrl(AveaOIMApplication.getInstance().getCampaign().getUrl());

	}

	private void openActivity(Class<?> activityName)
	{
		Intent returnIntent = new Intent(this, activityName);
		returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		returnIntent.addCategory(Intent.CATEGORY_HOME);
		startActivity(returnIntent);
		overridePendingTransition(0, 0);
		// Finishes hostActivity rather than this, so it closes this screen only when hostActivity
		// refers to it.
		hostActivity.finish();
	}
}
