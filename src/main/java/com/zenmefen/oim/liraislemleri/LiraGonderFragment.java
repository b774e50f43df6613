package com.zenmefen.oim.liraislemleri;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.contact.ContactActivity;
import com.zenmefen.oim.models.User;
import com.obvevex.AveaOIM.R;

import org.json.JSONObject;

import unnamed.AdjustEventTracker;
import unnamed.AmountParser;
import unnamed.DialogHelper;
import unnamed.HttpRequest;
import unnamed.KeyboardUtils;
import unnamed.LiraListener;
import unnamed.Logger;
import unnamed.PermissionUtils;
import unnamed.RequestParams;
import unnamed.ResourceUtils;
import unnamed.PhoneInputWatcher;

/**
 * Screen for sending lira to another number: it validates, asks for confirmation, then calls the
 * send endpoint.
 */
public class LiraGonderFragment extends BaseFragment {

    public LiraListener resultListener;
    public EditText phoneNumberInput;
    public EditText passwordInput;
    /**
     * Receives the message from the confirmation dialog's approve button and starts the request.
     */
    public Handler sendHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dispatchSend(LiraGonderFragment.this);
        }
    };

    public static void dispatchSend(LiraGonderFragment fragment) {
        fragment.sendRequest();
    }

    /**
     * The contact picker opens directly if permission is already held, otherwise only after the
     * permission result comes back.
     */
    public View.OnClickListener clickListener = view -> {
        int id = view.getId();
        if (id == R.id.imgv_lira_gonder_add_user) {
            if (PermissionUtils.hasPermission(getBaseActivity())) {
                openContactPicker();
            } else {
                PermissionUtils.requestPermission(this, getBaseActivity(), getString(R.string.permission_rationale_contacts));
            }
        } else if (id == R.id.layout_lira_paylas_gonder) {
            validateInput();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches openContactPicker; -1 is Activity.RESULT_OK.
        if (requestCode == 1 && resultCode == -1) {
            try {
                String phoneNo = data.getStringExtra("RESULT_PHONE");
                phoneNumberInput.setText(phoneNo);
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host activity implements LiraListener; otherwise
        // completion is not reported.
        if (context instanceof LiraListener) resultListener = (LiraListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.lirapaylas_aktif_gonder, container, false);
        this.phoneNumberInput = inflate.findViewById(R.id.et_lira_gonder_phone_number);
        // When the watcher reports an invalid number, the field is cleared and an error is shown.
        phoneNumberInput.addTextChangedListener(new PhoneInputWatcher(() -> KeyboardUtils.hide(getActivity()), errorDetail -> {
            phoneNumberInput.getText().clear();
            DialogHelper.showMessage(getActivity(), getString(R.string.phone_number_error_message));
        }));
        this.passwordInput = inflate.findViewById(R.id.et_lira_gonder_password);
        TextView textView = inflate.findViewById(R.id.tv_lira_paylas_gonder_info);
        String info = ResourceUtils.getString(getActivity(), R.string.LiraPaylas_InfoText, "2287");
        String shortInfo = ResourceUtils.getString(getActivity(), R.string.LiraGonder_ShortInfoText, "13288");
        textView.setText(shortInfo);
        inflate.findViewById(R.id.layout_lira_paylas_gonder).setOnClickListener(clickListener);
        inflate.findViewById(R.id.imgv_lira_gonder_add_user).setOnClickListener(clickListener);
        final View infoButton = inflate.findViewById(R.id.ivLiraGonderInfo);
        infoButton.setOnClickListener(v -> {
            DialogHelper
                    .showMessage(getActivity(), info);
        });
        return inflate;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.resultListener = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the contacts permission; a denial is ignored without a message.
        if (requestCode == 1) {
            if (PermissionUtils.isGranted(grantResults)) {
                openContactPicker();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Checks run in order and only the first failure is shown. Both fields empty gives the
     * "nothing" error; any number that is not exactly 10 characters gives the number error; then
     * the amount range is checked.
     */
    public final void validateInput() {
        String msisdn = this.phoneNumberInput.getText().toString();
        String amount = this.passwordInput.getText().toString();
        int tlAmount = (int) AmountParser.parse(amount);
        if (msisdn.length() == 0 && amount.length() == 0) {
            String error_nothing = ResourceUtils.getString(getActivity(), R.string.Error_Lira_Yukleme_Nothing, "2345");
            DialogHelper.showMessage(getActivity(), error_nothing);
        } else if (msisdn.length() != 10) {
            String error_no_number = ResourceUtils.getString(getActivity(), R.string.Error_Lira_Yukleme_No_Number, "2347");
            DialogHelper.showMessage(getActivity(), error_no_number);
        } else if (!isAmountInRange(getActivity(), tlAmount)) {
            String error_lira_Gonder_Tt_Az = ResourceUtils.getString(getActivity(), R.string.Error_Lira_Gonder_Tt_Az, "2371");
            DialogHelper.showMessage(getActivity(), error_lira_Gonder_Tt_Az);
        } else {
            showConfirmation();
        }
    }

    /**
     * Rejects sending to the logged-in user's own number.
     */
    public final boolean isValidRecipient() {
        String currentMsisdn = User.getInstance().getCustomerBean().getMsisdn();
        if (phoneNumberInput.getText().toString().equals(currentMsisdn)) {
            String invalid_payment_msisdn = getString(R.string.Error_Lira_Yukleme_invalid_msisdn);
            DialogHelper.showMessage(getActivity(), invalid_payment_msisdn);
            return false;
        }
        return true;
    }

    /**
     * The own-number check runs here, after confirmation, not in validateInput.
     */
    public final void sendRequest() {
        if (!isValidRecipient()) {
            return;
        }
        String currentMsisdn = User.getInstance().getCustomerBean().getMsisdn();
        HttpRequest request = new HttpRequest(getActivity(), this::handleResponse);
        String url = RequestParams.BASE_URL + RequestParams.SERVICE_PATH + currentMsisdn + RequestParams.GONDER_ENDPOINT;
        request.setUrl(url);
        request.setParams(RequestParams.buildGonderParams(getActivity(), currentMsisdn, phoneNumberInput.getText().toString(), passwordInput.getText().toString()));
        request.setMethod(HttpRequest.Method.GET);
        request.setShowProgress(true);
        request.execute(new Integer[0]);
        AdjustEventTracker.trackEvent("4av98u");
    }

    /**
     * The response is ignored once the fragment is detached. Code 9999 means success, 7777 and
     * 7788 go to the activity's error handler, and any other code shows the server message.
     * Unparsable JSON or missing keys show the default error.
     */
    public final void handleResponse(String result) {
        if (isAdded()) {
            String errorMessage;
            try {
                JSONObject resultObj = new JSONObject(result);
                String errorCode = resultObj.getString("errorCode");
                errorMessage = resultObj.getString("errorMessage");
                // On success the server's message is shown, both fields are cleared and the host
                // is notified.
                if (errorCode.equals("9999")) {
                    DialogHelper.showInfoDialog(getActivity(), null, errorMessage, false, null, null);
                    this.phoneNumberInput.setText("");
                    this.passwordInput.setText("");
                    notifyCompleted();
                } else if (errorCode.equals("7777") || errorCode.equals("7788")) {
                    getBaseActivity().handleErrorMessage(errorMessage);
                } else {
                    DialogHelper.showMessage(getActivity(), errorMessage);
                }
            } catch (Exception ex) {
                getBaseActivity().showDefaultError();
            }
        }
    }

    public final void notifyCompleted() {
        if (resultListener != null) {
            LiraListener liraListener = resultListener;
            liraListener.onCompleted();
        }
    }

    public final void showConfirmation() {
        String errorText = ResourceUtils.getString(getActivity(), R.string.LiraGonder_Popup_Msg, "13290");
        // The template is filled with the number and the amount, in that order.
        String message = String.format(errorText, phoneNumberInput.getText().toString(), passwordInput.getText().toString());
        DialogHelper.showDialog(getActivity(), null, message, true, getString(R.string.Onayla), getString(R.string.vazgec), sendHandler, null);
    }

    public final void openContactPicker() {
        Intent contactPickerIntent = new Intent(getBaseActivity(), ContactActivity.class);
        startActivityForResult(contactPickerIntent, 1);
    }

    /**
     * The bounds are inclusive; the amount is accepted only if min <= tlAmount <= max.
     */
    public static boolean isAmountInRange(Context context, int tlAmount) {
        int min = ResourceUtils.getInteger(context, R.integer.min_tl_transfer, "13292");
        int max = ResourceUtils.getInteger(context, R.integer.max_tl_transfer, "13293");
        return tlAmount >= min && tlAmount <= max;
    }

}
