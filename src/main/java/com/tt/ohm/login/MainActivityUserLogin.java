package com.tt.ohm.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmefen.oim.AveaOIMApplication;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseActivity;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import unnamed.AppConstants;
import unnamed.FontProvider;
import unnamed.HttpRequest;
import unnamed.RequestParams;
import unnamed.ResponseCallback;

/**
 * Base for login-flow screens: sets up the shared action bar, reports pause and resume to the
 * application, and handles the captcha view.
 */
public abstract class MainActivityUserLogin extends BaseActivity {
	
	public TextView actionView;
	
	public TextView titleText;
	
	/**
	 * Captured during construction, so it always refers to this activity instance.
	 */
	public Activity hostActivity = MainActivityUserLogin.this;
	
	public EditTextWithDeleteButton captchaInput;
	
	public boolean captchaShown = false;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// initViews runs on every onStart, not only once, so subclasses must tolerate repeated
		// calls.
		initViews();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Also counted as a pause so a destroy without a matching pause still clears the resumed
		// state.
		AveaOIMApplication.activityPaused();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		AveaOIMApplication.activityPaused();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		AveaOIMApplication.activityResumed();
	}

	public abstract void initViews();

	public void loadCaptcha() {
		// Set before the request returns, so isCaptchaValid requires input even if the captcha
		// response never arrives.
		captchaShown = true;
		HttpRequest request = new HttpRequest(hostActivity,
				captchaCallback);
		request.setParams(RequestParams.getCaptchaParams());
		request.setPath("/rest/generateNativeCaptcha");
		request.setShowProgress(true);
		request.execute(new Integer[]{3});
	}
	
	/**
	 * Shows a captcha: loads a new one into the captcha view.
	 */
	public void showCaptcha() {
		loadCaptcha();
	}

	public void hideCaptcha() {
		captchaShown = false;
		View view = findViewById(R.id.includedCaptchaView);
		view.setVisibility(View.GONE);
	}
	
	public ResponseCallback captchaCallback = new ResponseCallback() {
		
		@Override
		public void onResponse(String json) {
			// A null response leaves the captcha view hidden while captchaShown stays true.
			if(json != null) {
				View view = findViewById(R.id.includedCaptchaView);
				view.setVisibility(View.VISIBLE);
				// The image is read from the app files directory, where the request is expected to
				// have written it; decodeFile returns null if the file is missing.
				Bitmap bitmap = BitmapFactory.decodeFile(hostActivity.getFilesDir()+"/"+AppConstants.captchaFileName);
				ImageView captcha = (ImageView) view.findViewById(R.id.imageViewCaptcha);
				captcha.setImageBitmap(bitmap);
				// captchaInput is assigned only here; until a response arrives it is null.
				captchaInput = (EditTextWithDeleteButton) view.findViewById(R.id.text_view_uye_captcha_giris);
				captchaInput.setTypeface(FontProvider.getTypeface(0));
				
				ImageView refresh = (ImageView) view.findViewById(R.id.btn_refresh_captcha);
				refresh.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						refreshCaptcha();
					}
				});
			}	
		}
	};

	/**
	 * Refreshing reuses the full load path, so it sets captchaShown again and fires a new request.
	 */
	public void refreshCaptcha() {
		loadCaptcha();	
	}
	
	public boolean isCaptchaValid() {
		// Needs at least 6 characters when a captcha is shown; calling this after loadCaptcha but
		// before a non-null response reports the captcha as not valid.
		return !captchaShown ? true : captchaInput != null && captchaInput.getText().length() > 5 ;
	}
	
	/**
	 * OHM uygulamasinda bulunan ekranlarda ust tarafta bulunan actionBar'in
	 * gosterimi icin bu metod
	 */
	public void initActionBar() {
		View actionBar = hostActivity.findViewById(R.id.actionBarView);
		// Screens without the included action bar leave titleText and actionView null, so callers
		// that use them need the bar in their layout.
		if (actionBar != null) {
			titleText =(TextView) actionBar.findViewById(R.id.tv_actionbar_title);
			titleText.setTypeface(FontProvider.getTypeface(2));
			actionView = (TextView) actionBar.findViewById(R.id.iv_action);
			actionView.setVisibility(View.VISIBLE);
		}	
	}
	
	public void showKeyboard(EditText editText) {
		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.showSoftInput( editText, InputMethodManager.SHOW_IMPLICIT );
	}
	
	public void showKeyboard(EditTextWithDeleteButton editText) {
		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.showSoftInput( editText, InputMethodManager.SHOW_IMPLICIT );
	}
}
