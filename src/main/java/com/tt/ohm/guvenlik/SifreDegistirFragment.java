package com.tt.ohm.guvenlik;

import android.content.Intent;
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
import com.tt.ohm.menu.MenuTabFragmentActivity;
import com.tt.ohm.kampanya.KampanyaActivity;
import com.tt.ohm.login.SelectNumberPageActivity;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import unnamed.FontProvider;
import unnamed.HttpRequest;
import unnamed.InputValidator;
import unnamed.DialogUtils;
import unnamed.MessageDialog;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.TextChangeListener;

/**
 * Screen for changing the login password: three fields (old, new, new repeated) and a header
 * accept button that submits when all checks pass.
 */
public class SifreDegistirFragment extends BaseFragment
{
	public EditTextWithDeleteButton eski_sifre_et;
	public EditTextWithDeleteButton yeni_sifre_et;
	public EditTextWithDeleteButton yeni_sifre_et_tekrar;
	public MenuPageActivity mActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Cast assumes the host is always a MenuPageActivity; any other host throws
		// ClassCastException here.
		mActivity = (MenuPageActivity)getActivity();

		View rootV = inflater.inflate(R.layout.guvenlik_sifredegistirme, container, false);

		// A missing view in the layout surfaces as a NullPointerException on the chained calls
		// below and is routed to handleViewError, leaving the remaining fields unset.
		try
		{
			eski_sifre_et = (EditTextWithDeleteButton)rootV.findViewById(R.id.et_eskiSifre);
			eski_sifre_et.getEditText().setTypeface(FontProvider.getTypeface(0));
			eski_sifre_et.addTextChangedListener(new TextChangeListener(eski_sifre_et)
			{

				@Override
				public void onTextChanged(EditText editText, String text)
				{
					// Every keystroke re-runs the whole form check, so the button tracks all three
					// fields, not just the one edited.
					if (isFormValid())
					{
						actionView.setEnabled(true);
					}
					else
					{
						actionView.setEnabled(false);
					}
				}
			});

			yeni_sifre_et = (EditTextWithDeleteButton)rootV.findViewById(R.id.et_yeniSifre);
			yeni_sifre_et.getEditText().setTypeface(FontProvider.getTypeface(0));
			yeni_sifre_et.addTextChangedListener(new TextChangeListener(yeni_sifre_et)
			{

				@Override
				public void onTextChanged(EditText editText, String text)
				{
					if (isFormValid())
					{
						actionView.setEnabled(true);
					}
					else
					{
						actionView.setEnabled(false);
					}
				}
			});

			yeni_sifre_et_tekrar = (EditTextWithDeleteButton)rootV.findViewById(R.id.et_yeniSifreTekrar);
			yeni_sifre_et_tekrar.getEditText().setTypeface(FontProvider.getTypeface(0));
			yeni_sifre_et_tekrar.addTextChangedListener(new TextChangeListener(yeni_sifre_et_tekrar)
			{

				@Override
				public void onTextChanged(EditText editText, String text)
				{
					if (isFormValid())
					{
						actionView.setEnabled(true);
					}
					else
					{
						actionView.setEnabled(false);
					}
				}
			});

		}
		catch(NullPointerException e)
		{
			handleViewError();
		}

		return rootV;
	}

	@Override
	public void setupHeader()
	{
		// Requires arguments carrying "MenuHeaderName"; without arguments getArguments() is null
		// and this throws.
		MenuName = getArguments().getString("MenuHeaderName");
		titleView.setText(MenuName);
		actionView.setVisibility(View.VISIBLE);
		actionView.setText(R.string.accept);
		actionView.setOnClickListener(saveClickListener);
	}

	/**
	 * Runs every rule without short-circuiting. The new password must differ from the old one and
	 * match its repeat, e.g. old "123456", new "654321", repeat "654321" passes; new "123456"
	 * fails.
	 */
	private boolean isFormValid()
	{
		boolean isFormValid = true;
		if (!InputValidator.isValidPassword(eski_sifre_et.getEditText(), true))
		{
			isFormValid = false;
		}
		if (!InputValidator.isValidPassword(yeni_sifre_et.getEditText(), true))
		{
			isFormValid = false;
		}
		if (!InputValidator.isValidPassword(yeni_sifre_et_tekrar.getEditText(), true))
		{
			isFormValid = false;
		}

		if (getOldPassword().equals(getNewPassword()))
		{
			isFormValid = false;
		}

		if (!getNewPassword().equals(getNewPasswordRepeat()))
		{
			isFormValid = false;
		}

		return isFormValid;
	}

	public View.OnClickListener saveClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Re-checks on click rather than trusting the enabled state, then reports only the
			// first failing rule in the same order isFormValid checks them.
			if (isFormValid())
			{
				sendPasswordChangeRequest();
			}
			else
			{
				if (!InputValidator.isValidPassword(eski_sifre_et.getEditText(), true))
				{
					showMessage("Şifre alanı 6-20 karakter uzunluğunda ve rakam olmalıdır.",
							DialogUtils.DEFAULT_TITLE);
				}
				else if (!InputValidator.isValidPassword(yeni_sifre_et.getEditText(), true))
				{
					showMessage("Yeni Şifre 6-20 karakter uzunluğunda ve rakam olmalıdır.", MessageDialog.TYPE_INFO);
				}
				else if (!InputValidator.isValidPassword(yeni_sifre_et_tekrar.getEditText(),
						true))
				{
					showMessage("Yeni Şifre (Tekrar) 6-20 karakter uzunluğunda ve rakam olmalıdır.",
							DialogUtils.DEFAULT_TITLE);
				}
				else if (getOldPassword().equals(getNewPassword()))
				{
					showMessage(activity.getString(R.string.ERRMSG_COMPARE_ESKIYENI_PASSWORD),
							DialogUtils.DEFAULT_TITLE);
				}
				else if (!getNewPassword().equals(getNewPasswordRepeat()))
				{
					showMessage(activity.getString(R.string.ERRMSG_COMPARE_YENIYENITEKRAR_PASSWORD),
							DialogUtils.DEFAULT_TITLE);
				}
				else
				{
					// Reached only if isFormValid failed yet every individual check below passed,
					// so this is a generic fallback.
					showMessage("Şifre 6-20 karakter uzunluğunda ve rakam olmalıdır.",
							DialogUtils.DEFAULT_TITLE);
				}
			}
		}
	};

	public String getOldPassword()
	{
		return eski_sifre_et.getText().toString();
	}

	public String getNewPassword()
	{
		return yeni_sifre_et.getText().toString();
	}

	public String getNewPasswordRepeat()
	{
		return yeni_sifre_et_tekrar.getText().toString();
	}

	private void sendPasswordChangeRequest()
	{
		HttpRequest request = new HttpRequest(mActivity, responseListener);
		// The repeat is sent alongside the new password, so the server receives all three values.
		request.setParams(RequestParams.changePassword(getOldPassword(), getNewPassword(), getNewPasswordRepeat()));
		request.setPath("/rest/sifreDegistir");
		request.setShowProgress(false);
		request.send(new Integer[]{0});
	}

	public ResponseCallback responseListener = new ResponseCallback()
	{

		@Override
		public void onResponse(String request)
		{
			// A null response is ignored without any dialog.
			if (request != null)
			{
				// Success is detected by substring, so any response containing "true" anywhere
				// counts as success.
				if (request.contains("true"))
				{
					// Cleared before showing the dialog so the login flow no longer forces a
					// password change once the dialog's handler navigates on.
					AveaOIMApplication.getSettings().setPasswordChangeRequired(false);

					showMessage(activity.getString(R.string.MSG_BASARILI),
							DialogUtils.DEFAULT_TITLE, navigationHandler);
				}
				else
				{
					// Every non-success response shows the same fixed error string, whatever the
					// server said.
					showMessage(activity.getString(R.string.ERRMSG_TC_NO),
							DialogUtils.DEFAULT_TITLE);
				}
			}
		}
	};

	// Picks the next screen once the success dialog is closed
	public Handler navigationHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Order matters: menu-opened sessions always return to the menu; otherwise an active
			// campaign takes precedence over number selection.
			if ((mActivity instanceof MenuTabFragmentActivity))
			{
				mActivity.finish();
			}
			else
			{
				if (AveaOIMApplication.getCampaignState().hasActiveCampaign())
				{
					Intent intent = new Intent(mActivity, KampanyaActivity.class);
					// Clears the stack above the target and finishes this activity so back does
					// not return to the password screen.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addCategory(Intent.CATEGORY_HOME);
					startActivity(intent);
					mActivity.overridePendingTransition(0, 0);
					mActivity.finish();
				}
				else
				{
					if (!AveaOIMApplication.hasSingleNumber())
					{
						Intent intent = new Intent(mActivity, SelectNumberPageActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addCategory(Intent.CATEGORY_HOME);
						startActivity(intent);
						mActivity.overridePendingTransition(0, 0);
						mActivity.finish();
					}
					else
					{
						mActivity.finish();
					}
				}
			}
		}
	};
}
