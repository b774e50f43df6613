package com.tt.ohm.sifrehatirlatma;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmefen.oim.AveaOIMApplication;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.login.MainActivityUserLogin;
import com.tt.ohm.login.OHMHomeViewControllerNew;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import java.util.Iterator;

import unnamed.AnimationHelper;
import unnamed.CardMasker;
import unnamed.DialogUtils;
import unnamed.FontProvider;
import unnamed.HttpRequest;
import unnamed.InputValidator;
import unnamed.JsonParser;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.ScreenInfo;
import unnamed.ServiceResponse;

/**
 * Password-reminder screen: takes an e-mail address, posts it with the user name passed in the
 * intent, and on success clears the logged-in flag and restarts at the home screen.
 */
public class OHMSifreHatirlatViewController extends MainActivityUserLogin {

	public EditTextWithDeleteButton mailText;
	public Activity activity = this;
	public RelativeLayout relativeLayout;
	public ImageButton infobutton;
	public String userName;
	public View infoview;
	public Button infoClosebutton;
	public TextView tv_infoItem;
	public int previousHeightDiffrence = 0;
	
	/**
	 * Null responses and parse failures are dropped silently, leaving the submit button disabled
	 * until the text changes again.
	 */
	public ResponseCallback responseListener = new ResponseCallback() {

		@Override
		public void onResponse(String response) {

			if (response != null) {

				try {

					ServiceResponse wr = new JsonParser().fromJson(response,
							ServiceResponse.class);
					if (wr.isSuccess()) {
						// A successful reset ends the session, so the user must log in again with
						// the new password.
						AveaOIMApplication.setLoggedIn(false);
						// The dialog is given navigationHandler, so closing it leads to the home
						// screen; the error dialog gets no handler and the user stays here.
						DialogUtils.showDialog(activity.getResources().getString(R.string.epostagonderildi), activity, DialogUtils.TYPE_INFO, navigationHandler);
					} else {
						DialogUtils.showDialog(wr.getError().getMessage(), activity, DialogUtils.TYPE_INFO, null);
					}
					// This runs on both outcomes; typing in the field re-enables the button
					// through updateSubmitState.
					actionView.setEnabled(false);
					
				} catch (Exception e) {
				}
			}

		}
	};
	public Handler navigationHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Intent intent = new Intent(activity, OHMHomeViewControllerNew.class);
	    	// CLEAR_TASK together with NEW_TASK drops every activity in the task, so Back cannot
	    	// return to this screen or the login stack.
	    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    	startActivity(intent);
	    	OHMSifreHatirlatViewController.this.overridePendingTransition(0, 0);
	    	activity.finish();	
		}

	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
				
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sifre_htrlt_page);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// userName stays null when the extra is missing, and null is then sent with the
			// request.
			userName = extras.getString("user_name");
			
		}
		
		relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_sifreHatirlat);

		infobutton = (ImageButton) findViewById(R.id.button_info);
		infoview = findViewById(R.id.infoview);

		tv_infoItem = (TextView) findViewById(R.id.tv_infoItem);
		tv_infoItem.setTypeface(FontProvider.getTypeface(0));
		infoClosebutton = (Button) findViewById(R.id.iv_infoItem);

	}
	
	@Override
	public void onStart() {

		super.onStart();
		// These views are looked up again here, which replaces the references set in onCreate on
		// every start.
		setupInfoView();
		setupKeyboardListener();
		
		mailText = (EditTextWithDeleteButton) findViewById(R.id.edit_text_sifre_hatirlat_e_posta);
		// Both listeners are added again on each onStart, so a restarted activity has more than
		// one text watcher.
		mailText.setOnKeyListener(createEnterKeyListener());
		mailText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence sequence, int a, int b,
					int count) {

			}

			@Override
			public void onTextChanged(CharSequence sequence, int start,
					int before, int count) {
				updateSubmitState();
				
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		actionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitPasswordReset();
			}
		});
		// Sets the initial button state so an empty or invalid address cannot be submitted.
		updateSubmitState();
		
		
	}

	@Override
	public void initViews() {
		initActionBar();
        titleText.setText(getString(R.string.sifre_hatirlat));
        actionView.setText(R.string.onay);
        
	}
		
	public final void updateSubmitState() {

		// The two flags are passed unchanged to InputValidator; the button is enabled only when it
		// reports valid input.
		if (InputValidator.isValid(mailText.getEditText(), true,
				false)) {
			actionView.setEnabled(true);
		} else {

			actionView.setEnabled(false);
		}
	}
	
	// Shows the info button only when a message exists for this screen
	public final void showInfoMessage() {

		
		Boolean existMessage = false;
		// Only the first message for this screen that is not null is used; if there is none, the
		// button is hidden but still takes up space.
		if (AveaOIMApplication.getScreenMessages() != null) {
			Iterator<ScreenInfo> it = AveaOIMApplication.getScreenMessages().iterator();
			while(it.hasNext()){
				ScreenInfo screenMessage = it.next();
				if(screenMessage.getScreenName().equals("OHMSifreHatirlatViewController")){
					if(screenMessage.getMessage() != null){
						tv_infoItem.setText(screenMessage.getMessage());
						existMessage = true;
						break;
					}
				}
			}
		}
		if(existMessage){
			infobutton.setVisibility(View.VISIBLE);
		}else{
			infobutton.setVisibility(View.INVISIBLE);
		}
	}

	public final View.OnKeyListener createEnterKeyListener() {
		return new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					// Enter goes through the button's click path, so it does nothing while the
					// button is disabled.
					actionView.callOnClick();
					return true;
				} else {
					return false;
				}
			}
		};
	}

	public final void setupInfoView() {

		infoview = findViewById(R.id.infoview);
		infoview.setVisibility(View.GONE);
		tv_infoItem = (TextView) infoview.findViewById(R.id.tv_infoItem);
		infoClosebutton = (Button) infoview.findViewById(R.id.iv_infoItem);
		infoClosebutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				infoview.setVisibility(View.GONE);
				infoview.startAnimation(AnimationHelper.hideAnimation(300, null));

			}
		});
		infobutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (infoview.getVisibility() == View.GONE) {
					infoview.setVisibility(View.VISIBLE);
					infoview.startAnimation(AnimationHelper.showAnimation(300, null));
				}

			}
		});
		showInfoMessage();
	}

	public void setupKeyboardListener() {
        relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                relativeLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = relativeLayout.getRootView().getHeight();
 
                // Estimates keyboard height as the root height minus the status bar and the
                // visible frame.
                int keypadHeight = screenHeight - CardMasker.getStatusBarHeight(activity)  - (r.bottom - r.top);
 
                // Global layout fires often; the cached value stops repeated visibility changes
                // when nothing moved.
                if (previousHeightDiffrence == keypadHeight) {
                    return;
                }

                previousHeightDiffrence = keypadHeight;
                // Above 100 px the keyboard is treated as open. Closing it makes the button
                // VISIBLE even when showInfoMessage hid it.
                if (keypadHeight > 100 ) {
                    
                	 infobutton.setVisibility(View.GONE);
                } else {
                	
                    infobutton.setVisibility(View.VISIBLE);
                }
            }
        });
    }
	
	public void submitPasswordReset(){
		
		// Disabled before sending so a second tap cannot post a duplicate request.
		actionView.setEnabled(false);
		HttpRequest request = new HttpRequest(this.activity,
				responseListener);
		request.setParams(
			RequestParams.build(mailText.getText().toString(), userName));
		request.setPath("/rest/sifreHatirlat");
		request.setShowProgress(true);
		request.execute(new Integer[]{0});

	}

}
