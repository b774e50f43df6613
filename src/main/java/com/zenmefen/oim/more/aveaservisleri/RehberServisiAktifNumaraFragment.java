package com.zenmefen.oim.more.aveaservisleri;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.R;
import com.zenmefen.oim.models.User;

import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.ErrorMessageResolver;
import unnamed.HttpMethod;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServiceRequest;

public class RehberServisiAktifNumaraFragment extends BaseFragment {

    EditText phoneInput = null;
    private FrameLayout searchButton = null;
    private TextView noticeView = null;
    ResponseListener queryCallback = new ResponseListener() {

        @Override
        public void onResponse(String json) {

            handleResponse(json);

        }
    };
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.aktifNumaraSorguButton:

                    // The number must be exactly 10 characters; shorter or longer input shows only
                    // the warning title.
                    if (phoneInput.getText().toString().length() != 10) {
                        String title = ErrorMessageResolver.getString(getActivity(), R.string.alert_warning_title, "2364");
                        DialogHelper.showAlert(getActivity(), title);
                    } else {
                        submitQuery();
                    }
                    break;

                default:
                    break;
            }
        }
    };
    TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Hides the keyboard once the 10th character is typed, so the search button is
            // visible; the length test matches the check in the click handler.
            if (phoneInput.getText().length() == 10) {
                getBaseActivity().hideKeyboard();
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rehber_aktif_numara, container, false);
        phoneInput = (EditText) view.findViewById(R.id.rehberLayoutEditTextTelephone);
        phoneInput.addTextChangedListener(phoneWatcher);
        searchButton = (FrameLayout) view.findViewById(R.id.aktifNumaraSorguButton);
        searchButton.setOnClickListener(clickListener);
        noticeView = (TextView) view.findViewById(R.id.hiberNoticeTextView);
        noticeView.setText(ErrorMessageResolver.getString(getActivity(), R.string.rehber_info_number, "2285"));
        return view;
    }

    /**
     * Called only after the 10-character check, so the number in the URL always has that length.
     */
    final void submitQuery() {
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String userToken = User.getInstance().getUserToken();
        ServiceRequest ws = new ServiceRequest(getActivity(), queryCallback);
        ws.appendUrl(RequestParams.baseUrl + RequestParams.subscriberPath + msisdn + RequestParams.activeNumberQueryPath);
        ws.appendUrl(RequestParams.activeNumberQueryParams(getActivity(), msisdn,
                phoneInput.getText().toString(), userToken));
        ws.setMethod(HttpMethod.GET);
        ws.setShowProgress(true);
        ws.start(new Integer[0]);
    }

    final void handleResponse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // A missing errorCode, errorMessage, or (on success) result key throws and shows the
            // general error.
            String errorCode = object.getString("errorCode").toString();
            String errorMessage = object.getString("errorMessage").toString();
            // "9999" is success; "7777" and "7788" end the session through the host activity.
            if (errorCode.equals("9999")) {
                String responseStr = object.getString("result").toString();
                DialogHelper.showDialog(getActivity(), null, responseStr,
                        false,
                        null,
                        null);
            } else if (errorCode.equals("7777") || errorCode.equals("7788")) {
                getBaseActivity().handleErrorMessage(errorMessage);
            } else {
                DialogHelper.showAlert(getActivity(), errorMessage);
            }
        } catch (Exception e) {
            getBaseActivity().showGeneralError();
        }

    }
}
