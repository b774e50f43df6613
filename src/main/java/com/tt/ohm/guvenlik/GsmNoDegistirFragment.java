package com.tt.ohm.guvenlik;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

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
import unnamed.InputValidator;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.TextChangeListener;

/**
 * First step of changing the GSM number: sends a confirmation code, then opens GsmNoSmsFragment
 * with the number.
 */
public class GsmNoDegistirFragment extends BaseFragment
{
	public MenuPageActivity menuActivity;

	public EditText gsmNoEdit;

	public View.OnClickListener submitClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View pView)
		{
			if (isFormValid())
			{
				requestSmsCode();
			}
			else if (!InputValidator.isFilled(gsmNoEdit) || gsmNoEdit.getText().length() < 10)
			{
				showMessage("Lütfen GSM numarasını başında '0' olmadan 10 haneli olarak giriniz.", MessageDialog.TYPE_INFO);
			}

		}
	};

	public ResponseCallback sendCodeCallback = new ResponseCallback()
	{
		@Override
		public void onResponse(String pResponse)
		{
			if (pResponse != null)
			{
				try
				{
					// A reply that is not JSON or lacks "success" or "description" is dropped
					// without a message.
					JSONObject json = new JSONObject(pResponse);
					boolean isSuccess = json.getBoolean("success");
					String description = json.getString("description");

					if (isSuccess)
					{
						Bundle bundle = new Bundle();
						bundle.putString("MenuHeaderName", activity.getString(R.string.gsm_sms_header));
						// The next screen reads the new number under the key "gsmNoYeni".
						bundle.putString("gsmNoYeni", getGsmNo());
						Fragment nextFragment = new GsmNoSmsFragment();
						nextFragment.setArguments(bundle);
						menuActivity.replaceFragment(R.id.contentlayout, nextFragment, true);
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

	public String getGsmNo()
	{
		return gsmNoEdit.getText().toString();
	}

	@Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState)
	{
		menuActivity = (MenuPageActivity)getActivity();

		View rootView = pInflater.inflate(R.layout.guvenlik_gsmnodegistirme, pContainer, false);

		gsmNoEdit = (EditText)rootView.findViewById(R.id.et_yeniGsm);
		gsmNoEdit.setTypeface(FontProvider.getTypeface(0));
		gsmNoEdit.addTextChangedListener(new TextChangeListener(gsmNoEdit)
		{
			@Override
			public void onTextChanged(EditText pView, String pText)
			{
				// The number must be entered without the leading '0' and start with '5'
				if (!TextUtils.isEmpty(pText))
				{
					// Only the first character is checked; setText("") runs this listener again
					// with empty text.
					String firstLetter = "" + pText.charAt(0);

					// The field is cleared at once, so a number starting with '0' can never be
					// typed.
					if (firstLetter.equals("0"))
					{
						showMessage("Lütfen GSM numarasını başında '0' olmadan 10 haneli olarak giriniz.", MessageDialog.TYPE_WARNING);
						gsmNoEdit.setText("");
					}
					else if (!"5".equals(firstLetter))
					{
						showMessage("Lütfen GSM numarısını doğru giriniz.", MessageDialog.TYPE_WARNING);
						gsmNoEdit.setText("");
					}
				}

				if (GsmNoDegistirFragment.this.isFormValid())
				{
					headerButton.setEnabled(true);
				}
				else
				{
					headerButton.setEnabled(false);
				}
			}
		});

		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		trackScreen("EvTelefonuGsmNoDegistir");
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

	public final void requestSmsCode()
	{
		int userId = AveaOIMApplication.getSession().getUserId();
		HttpRequest jsonRequest = new HttpRequest(menuActivity, sendCodeCallback);
		jsonRequest.setParams(RequestParams.sendConfirmationCode(getGsmNo(), userId));
		jsonRequest.setPath("/rest/gsmTeyitOnayKoduGonder");
		jsonRequest.setCacheEnabled(false);
		jsonRequest.send(new Integer[] {0});
	}

	public final boolean isFormValid()
	{
		boolean isFormValid = InputValidator.isValidGsmNo(gsmNoEdit, true);

		return isFormValid;
	}
}
