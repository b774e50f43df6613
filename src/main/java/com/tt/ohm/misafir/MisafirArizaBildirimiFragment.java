package com.tt.ohm.misafir;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import unnamed.DialogUtils;
import unnamed.FontProvider;
import unnamed.InputValidator;
import unnamed.TextChangeListener;

/**
 * Guest fault report: checks the phone number and passes it to the next step as HIZMETNO.
 */
public class MisafirArizaBildirimiFragment extends BaseMisafirFragment {
	public EditTextWithDeleteButton phoneField;
	public View.OnClickListener submitListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (isPhoneNumberValid()) {
				submitPhone();
			} else {
				// Explains why the input was rejected: either the field is empty or the number
				// format is wrong.
				StringBuilder builder = new StringBuilder("");
				if (!InputValidator.isFilled(phoneField.getEditText())) {
					builder.append(context.getString(R.string.misafirarizasorgu_telno))
							.append("\n");
				} else {
					if (!InputValidator.isValidPhone(phoneField.getEditText(), true)) {
						builder.append(
								"L\u00fctfen telefon numaras\u0131n\u0131 ba\u015f\u0131nda '0' olmadan 10 haneli olarak giriniz.")
								.append("\n");
					}
				}
				
				showMessage(builder.toString(), DialogUtils.ERROR_TYPE);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.misafir_ariza_bildir, container, false);
		// Back must pop this fragment rather than close the host activity.
		activity.exitOnBack = false;
		
		try {
			phoneField = (EditTextWithDeleteButton) view.findViewById(R.id.misafir_ariza_durum_telefon_no);
			setupPhoneField(phoneField);
			phoneField.setTypeface(FontProvider.getFont(0));
		} catch (Exception e) {
			showLoadError();
		}
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// onCreateView must have assigned phoneField by now, or this throws.
		phoneField.requestFocus();
		showKeyboard(phoneField);
	}

	@Override
	public void setupHeader() {
		headerName = getArguments().getString("MenuHeaderName");
		headerView.setText(headerName);
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setText(R.string.accept);

		actionButton.setOnClickListener(submitListener);
	}

	public final boolean isPhoneNumberValid() {
		return InputValidator.isValidPhone(phoneField.getEditText(), true);
	}

	public void submitPhone() {
		String hizmetNo = phoneField.getText().toString().trim();

		Fragment fragment = new MisafirArizaBildirimiFragment2();
		Bundle bundle = new Bundle();
		bundle.putString("HIZMETNO", hizmetNo);
		fragment.setArguments(bundle);
		activity.showFragment(BaseActivity.getFragmentContainer(),
				fragment, true);
	}

	public void setupPhoneField(EditTextWithDeleteButton fld) {
		fld.addTextWatcher(new TextChangeListener(fld) {

			@Override
			public void onTextChanged(EditText editText, String value) {
				
				String val = value.trim();
				// A leading 0 is rejected straight away, since numbers are entered as 10 digits
				// without it.
				if(val.length() == 1 && val.equals("0")){
					editText.setText("");
					DialogUtils.showDialog(getString(R.string.telefon_no_sifirla_baslamaz), activity, DialogUtils.ERROR_TYPE, null);
				}
				
				// The accept button follows validity after every keystroke.
				if (isPhoneNumberValid()) {
					actionButton.setEnabled(true);
				} else {
					actionButton.setEnabled(false);
				}  
			}
		});
	}
}
