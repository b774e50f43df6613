package com.tt.ohm.guvenlik;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenmefen.oim.AveaOIMApplication;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MenuPageActivity;

import java.util.Locale;

import unnamed.DialogUtils;
import unnamed.MessageDialog;
import unnamed.FontProvider;
import unnamed.HttpRequest;
import unnamed.InputValidator;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.TextChangeListener;

/**
 * Form for changing the e-mail address; the old address is filled in from the user profile.
 */
public class EPostaDegistirFragment extends BaseFragment
{
	public EditText oldEmailEdit, newEmailEdit, newEmailRepeatEdit;

	public MenuPageActivity menuActivity;

	public View.OnClickListener submitClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View pView)
		{
			if (isFormValid())
			{
				requestChangeEmail();
			}
			else
			{
				// After a failed check this picks one message, in order: an empty field, old equal
				// to new, new differing from the repeat, else a bad format.
				if (!InputValidator.isFilled(oldEmailEdit) || !InputValidator.isFilled(newEmailEdit) || !InputValidator.isFilled(newEmailRepeatEdit))
				{
					// An empty field gets the same format message as a badly formed address.
					showMessage("Lütfen e-posta adresinizi uygun formatta giriniz. (ornek@ornek.com)", MessageDialog.TYPE_INFO);
				}
				else if (getOldEmail().equals(getNewEmail()))
				{
					showMessage(activity.getString(R.string.ERRMSG_COMPARE_ESKIYENI_MAIL), MessageDialog.TYPE_INFO);
				}
				else if (!getNewEmail().equals(getNewEmailRepeat()))
				{
					showMessage(activity.getString(R.string.ERRMSG_COMPARE_YENIYENITEKRAR_MAIL), MessageDialog.TYPE_INFO);
				}
				else
				{
					showMessage("Lütfen e-posta adresinizi uygun formatta giriniz. (ornek@ornek.com)", MessageDialog.TYPE_INFO);
				}
			}

		}
	};

	public ResponseCallback emailChangeCallback = new ResponseCallback()
	{
		@Override
		public void onResponse(String pResponse)
		{
			if (pResponse != null)
			{
				// Any reply holding the text "true" counts as success; only then is the stored
				// e-mail updated.
				if (pResponse.contains("true"))
				{
					AveaOIMApplication.getSession().setEmail(getNewEmail());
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

	public String getOldEmail()
	{
		return oldEmailEdit.getText().toString();
	}

	public String getNewEmail()
	{
		return newEmailEdit.getText().toString();
	}

	public String getNewEmailRepeat()
	{
		return newEmailRepeatEdit.getText().toString();
	}

	@Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState)
	{
		menuActivity = (MenuPageActivity)getActivity();

		View rootView = pInflater.inflate(R.layout.guvenlik_epostadegistirme, pContainer, false);

		try
		{
			oldEmailEdit = (EditText)rootView.findViewById(R.id.et_eskiEmail);
			oldEmailEdit.setTypeface(FontProvider.getTypeface(0));
			// The stored address is shown in lower case with the English locale so the result does
			// not depend on the device language.
			oldEmailEdit.setText(AveaOIMApplication.getSession().getEmail().toLowerCase(Locale.ENGLISH));
			oldEmailEdit.addTextChangedListener(new TextChangeListener(oldEmailEdit)
			{
				@Override
				public void onTextChanged(EditText pView, String pText)
				{
					// All three fields re-check the whole form, so the button follows the latest
					// state of every field.
					if (EPostaDegistirFragment.this.isFormValid())
					{
						headerButton.setEnabled(true);
					}
					else
					{
						headerButton.setEnabled(false);
					}
				}
			});

			newEmailEdit = (EditText)rootView.findViewById(R.id.et_yeniEmail);
			newEmailEdit.setTypeface(FontProvider.getTypeface(0));
			newEmailEdit.addTextChangedListener(new TextChangeListener(newEmailEdit)
			{
				@Override
				public void onTextChanged(EditText pView, String pText)
				{
					if (EPostaDegistirFragment.this.isFormValid())
					{
						headerButton.setEnabled(true);
					}
					else
					{
						headerButton.setEnabled(false);
					}
				}
			});

			newEmailRepeatEdit = (EditText)rootView.findViewById(R.id.et_yeniEmailTekrar);
			newEmailRepeatEdit.setTypeface(FontProvider.getTypeface(0));
			newEmailRepeatEdit.addTextChangedListener(new TextChangeListener(newEmailRepeatEdit)
			{
				@Override
				public void onTextChanged(EditText pView, String pText)
				{
					if (EPostaDegistirFragment.this.isFormValid())
					{
						headerButton.setEnabled(true);
					}
					else
					{
						headerButton.setEnabled(false);
					}
				}
			});
		}
		catch (Exception e)
		{
			handleError();
		}

		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		trackScreen("EvTelefonuEPostaDegistir");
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

	public final void requestChangeEmail()
	{
		HttpRequest jsonRequest = new HttpRequest(menuActivity, emailChangeCallback);
		jsonRequest.setParams(RequestParams.changeEmail(getOldEmail(), getNewEmail(), getNewEmailRepeat()));
		jsonRequest.setPath("/rest/ePostaDegistir");
		jsonRequest.setCacheEnabled(false);
		jsonRequest.send(new Integer[] {0});
	}

	public final boolean isFormValid()
	{
		// Every validator runs, even after an earlier check has failed
		boolean isFormValid = InputValidator.isValidEmail(oldEmailEdit, true, false);
		isFormValid = InputValidator.isValidEmail(newEmailEdit, true, true) ? isFormValid : false;
		isFormValid = InputValidator.isValidEmail(newEmailRepeatEdit, true, true) ? isFormValid : false;
		// Equality is exact, so addresses differing only in case count as different.
		isFormValid = !getOldEmail().equals(getNewEmail()) ? isFormValid : false;
		isFormValid = getNewEmail().equals(getNewEmailRepeat()) ? isFormValid : false;

		return isFormValid;
	}
}
