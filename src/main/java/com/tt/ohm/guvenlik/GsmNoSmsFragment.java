package com.tt.ohm.guvenlik;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmefen.oim.AveaOIMApplication;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MenuPageActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.MessageDialog;
import unnamed.FontProvider;
import unnamed.HttpRequest;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.TextChangeListener;

/**
 * Second step of changing the GSM number: the user enters the SMS code within a three-minute
 * window and may ask for it again once it runs out.
 */
public class GsmNoSmsFragment extends BaseFragment
{
	public MenuPageActivity menuActivity;

	/**
	 * Static, so the field outlives this fragment instance and is replaced each time setupViews
	 * runs.
	 */
	public static EditText smsCodeEdit;

	public TextView timerText, gsmNoText;

	public LinearLayout resendLayout, timerLayout;

	public SmsCountdownTimer countDownTimer;

	public View rootView;

	public String newGsmNo;

	public ResponseCallback sendCodeCallback = new ResponseCallback()
	{
		@Override
		public void onResponse(String pResponse)
		{
			if (pResponse != null)
			{
				try
				{
					JSONObject json = new JSONObject(pResponse);
					boolean isSuccess = json.getBoolean("success");
					String description = json.getString("description");

					if (isSuccess)
					{
						// Every code sent again restarts the three-minute countdown and hides the
						// resend link.
						startCountdown();
					}
					else
					{
						showMessage(description, MessageDialog.TYPE_INFO);
					}
				}
				catch (JSONException e)
				{

				}
			}
		}
	};

	public View.OnClickListener submitClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View pView)
		{
			if (isCodeValid(getSmsCode()))
			{
				checkSmsCode();
			}
			else
			{
				showMessage(getString(R.string.eksik_veya_hatali), MessageDialog.TYPE_INFO);
			}
		}
	};

	public ResponseCallback checkCodeCallback = new ResponseCallback()
	{
		@Override
		public void onResponse(String pResponse)
		{
			if (pResponse != null)
			{
				try
				{
					JSONObject json = new JSONObject(pResponse);
					boolean isSuccess = json.getBoolean("success");
					String code = json.getString("code");
					String description = json.getString("description");

					if (isSuccess)
					{
						updateGsmNo();
					}
					else
					{
						// Code "102" closes the screen after the dialog; other failures leave the
						// user here to try again.
						if (code.matches("102"))
						{
							showMessage(description, MessageDialog.TYPE_INFO, finishHandler);
						}
						else
						{
							showMessage(description, MessageDialog.TYPE_INFO);
						}
					}
				}
				catch (JSONException e)
				{

				}
			}
		}
	};

	public ResponseCallback updateGsmCallback = new ResponseCallback()
	{
		@Override
		public void onResponse(String pResponse)
		{
			if (pResponse != null)
			{
				// Any reply holding the text "true" counts as success; only then is the new number
				// saved to the user.
				if (pResponse.contains("true"))
				{
					AveaOIMApplication.getSession().setGsmNo(newGsmNo);
					showMessage(activity.getString(R.string.MSG_BASARILI), MessageDialog.TYPE_INFO, finishHandler);
				}
				else
				{
					showMessage(activity.getString(R.string.ISLEM_GERCEKLESTIRILEMEDI), MessageDialog.TYPE_INFO);
				}
			}
		}
	};

	public Handler finishHandler = new Handler()
	{
		@Override
		public void handleMessage(Message pMessage)
		{
			menuActivity.onBackPressed();
		}
	};

	public final void updateGsmNo()
	{
		HttpRequest jsonRequest = new HttpRequest(menuActivity, updateGsmCallback);
		jsonRequest.setParams(RequestParams.updateGsmNo(newGsmNo));
		jsonRequest.setPath("/rest/gsmNoGuncelle");
		jsonRequest.setCacheEnabled(false);
		jsonRequest.send(new Integer[] {0});
	}

	public final void resendSmsCode()
	{
		int userId = AveaOIMApplication.getSession().getUserId();
		HttpRequest jsonRequest = new HttpRequest(menuActivity, sendCodeCallback);
		jsonRequest.setParams(RequestParams.sendConfirmationCode(newGsmNo, userId));
		jsonRequest.setPath("/rest/gsmTeyitOnayKoduGonder");
		jsonRequest.setCacheEnabled(false);
		jsonRequest.send(new Integer[] {0});
	}

	public void setupViews()
	{
		resendLayout = (LinearLayout)rootView.findViewById(R.id.send_gsm_again_ll);
		timerLayout = (LinearLayout)rootView.findViewById(R.id.send_sms_time_ll);
		gsmNoText = (TextView)rootView.findViewById(R.id.gsm_no_text);
		smsCodeEdit = (EditText)rootView.findViewById(R.id.sms_giris);
		// Together with the forced soft keyboard in onCreateView, the user can type the code
		// straight away.
		smsCodeEdit.requestFocus();
		timerText = (TextView)rootView.findViewById(R.id.send_gsm_sms_time);
		gsmNoText.setTypeface(FontProvider.getTypeface(1));
		smsCodeEdit.setTypeface(FontProvider.getTypeface(1));
		timerText.setTypeface(FontProvider.getTypeface(1));
		gsmNoText.setText(newGsmNo);
		// The first countdown starts when the view is built, because the code was already sent by
		// the screen before.
		startCountdown();
	}

	public final void startCountdown()
	{
		resendLayout.setVisibility(View.GONE);
		timerLayout.setVisibility(View.VISIBLE);
		// 3 * 60 * 1000 = 180000 ms, ticking once a second.
		countDownTimer = new SmsCountdownTimer(3 * 60 * 1000, 1000);
		countDownTimer.start();
	}

	@Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState)
	{
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

		menuActivity = (MenuPageActivity)getActivity();
		// Must run before setupViews, which shows this number and is used by both resend and
		// update.
		newGsmNo = getArguments().getString("gsmNoYeni");
		rootView = pInflater.inflate(R.layout.gsm_no_sms, pContainer, false);

		setupViews();

		smsCodeEdit.addTextChangedListener(new TextChangeListener(smsCodeEdit)
		{
			@Override
			public void onTextChanged(EditText pView, String pText)
			{
				if (isCodeValid(pText))
				{
					headerButton.setEnabled(true);
				}
				else
				{
					headerButton.setEnabled(false);
				}
			}
		});

		resendLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View pView)
			{
				resendSmsCode();
			}
		});

		return rootView;
	}

	@Override
	public void initHeader()
	{
		MenuName = getArguments().getString("MenuHeaderName");
		titleView.setText(MenuName);
		headerButton.setVisibility(View.VISIBLE);
		headerButton.setText(R.string.accept);
		headerButton.setOnClickListener(submitClickListener);
	}

	public final void checkSmsCode()
	{
		// Checks whether the confirmation code is accurate or not
		int userId = AveaOIMApplication.getSession().getUserId();
		HttpRequest jsonRequest = new HttpRequest(menuActivity, checkCodeCallback);
		jsonRequest.setParams(RequestParams.checkVerificationCode(getSmsCode(), userId));
		jsonRequest.setPath("/rest/dogrulamaKoduCheck");
		jsonRequest.setCacheEnabled(false);
		jsonRequest.send(new Integer[] {0});
	}

	public final String getSmsCode()
	{
		return smsCodeEdit.getText().toString();
	}

	public final boolean isCodeValid(String pCode)
	{
		// Only the length is checked, at least 5 characters; the server decides whether the code
		// is right.
		return pCode.length() >= 5;
	}

	public class SmsCountdownTimer extends CountDownTimer
	{
		public SmsCountdownTimer(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			long secondsUntilFinished = millisUntilFinished / 1000;
			// This text is overwritten at once by the minute:second form on the next line.
			timerText.setText("" + secondsUntilFinished);
			// 125 seconds left shows as "02:05".
			timerText.setText(String.format("%02d", secondsUntilFinished / 60) + ":" + String.format("%02d", secondsUntilFinished % 60));
		}

		@Override
		public void onFinish()
		{
			// When time runs out the timer is hidden and the resend link shown in its place.
			resendLayout.setVisibility(View.VISIBLE);
			timerLayout.setVisibility(View.GONE);
		}
	}
}
