package com.zenmefen.oim.more.aveaservisleri;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.models.User;
import com.obvevex.AveaOIM.R;

import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.DialogHelper;
import unnamed.ErrorMessageResolver;
import unnamed.HttpRequest;
import unnamed.RequestParams;

/**
 * Checks whether a 10-digit number entered by the user belongs to the same network.
 */
public class AveaIciActivity extends BaseMobileActivity {

	public EditText numberEditText = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setToolbarTitle(getString(R.string.avea_servisleri_avea_ici));
		setContentView(R.layout.more_avea_ici);

		FrameLayout queryLayout = (FrameLayout) findViewById(R.id.layout_more_avea_ici_sorgula);
		queryLayout.setOnClickListener(clickListener);
		
		numberEditText = (EditText) findViewById(R.id.et_more_avea_ici_tel_no);
		numberEditText.addTextChangedListener(textWatcher);
		String infoText = ErrorMessageResolver.getString(this, R.string.Aveaicimi_Info, "2289");
		TextView tvInfo = (TextView)findViewById(R.id.tv_more_avea_ici_info);
		tvInfo.setText(infoText);
	}

	@Override
	public void onResume() {
		super.onResume();
		super.trackScreen("MobilSebekeIciMi");
	}
	
	/**
	 * Click listener.
	 */
	public View.OnClickListener clickListener = v -> {
		int viewId = v.getId();
		if (viewId == R.id.layout_more_avea_ici_sorgula) { // Action Button
			// Click
			if (numberEditText.getText().toString().length() != 10) {
				DialogHelper.showError(this, ErrorMessageResolver.getString(this, R.string.Error_Avea_Ici_No_Numara, "2376"));
				return;
			}
			queryNumber();
		}
	};

	public TextWatcher textWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Hides the keyboard as soon as the tenth character is typed, the same length the
			// query requires.
			if(numberEditText.getText().length() == 10){
				hideKeyboard();
			}
		}
	};

	public final void queryNumber() {
		String msisdn = User.getInstance().getCustomerBean().getMsisdn();
		final String secretKey = User.getInstance().getUserToken();
		HttpRequest ht = new HttpRequest(this, this::handleQueryResponse);
		//@formatter:off
		ht.setUrl(RequestParams.baseUrl + RequestParams.subscriberPath + msisdn + RequestParams.inNetworkPath);
		ht.setParams(RequestParams.inNetworkQueryParams(this, msisdn, numberEditText.getText().toString(), secretKey));
		ht.setMethod(HttpRequest.Method.GET);
		ht.setShowLoading(true);
		ht.send(new Integer[0]);
		//@formatter:on
		Analytics.getInstance().track("aqrjfp");
	}

	public final void handleQueryResponse(final String response) {
		try {
			final JSONObject jsonObject = new JSONObject(response);

			final String errorCode = jsonObject.getString("errorCode");
			String infoText = jsonObject.getString("errorMessage");
			// Result "1", "-1" and "2" each map to a local message. Any other result keeps the
			// server's errorMessage as the dialog text.
			if (errorCode.equals("9999")) {

				if(jsonObject.getString("result").equals("1")){
					infoText = ErrorMessageResolver.getString(this, R.string.AlertDialog_NumberInAvea,  "2219");
				}else if(jsonObject.getString("result").equals("-1")){
					infoText = ErrorMessageResolver.getString(this, R.string.AlertDialog_NotNumberInAvea,  "2220");
				}else if(jsonObject.getString("result").equals("2")){
					// Passes null where the other calls pass a code, unlike the two branches
					// above.
					infoText = ErrorMessageResolver.getString(this, R.string.AlertDialog_NotOtherNumberInAvea,  null);
				}
				DialogHelper.showDialog(this, null, infoText, false, null, null);
			} else if (errorCode.equals("7777") || errorCode.equals("7788")) {
				handleSessionExpired(infoText);
			} else {
				DialogHelper.showError(this, infoText);
			}
		} catch (final Exception e) {
			showGenericError();
		}
	}
}
