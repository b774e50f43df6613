package com.tt.ohm.splash;

import android.os.Bundle;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.login.MainActivityUserLogin;

import unnamed.FontProvider;

/**
 * Static info page: sets the fonts of two text views and adds nothing to the base class's views.
 */
public class InfoViewActivity extends MainActivityUserLogin {

	public TextView infoTextView;
	public TextView descriptionView;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_page_act);
		// Initialise the views
		infoTextView = (TextView) findViewById(R.id.txtview);
		descriptionView = (TextView) findViewById(R.id.txtviewHakkinda);
		infoTextView.setTypeface(FontProvider.getTypeface(0));
		descriptionView.setTypeface(FontProvider.getTypeface(0));

	}

	/**
	 * Left empty, so the base class builds no extra views or action bar here.
	 */
	@Override
	public void initViews() {

	}

}
