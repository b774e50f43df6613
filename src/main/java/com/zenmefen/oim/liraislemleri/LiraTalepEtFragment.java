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
 * Screen for requesting lira from another number; it uses the same flow as the send screen but a
 * different endpoint and messages.
 */
public class LiraTalepEtFragment extends BaseFragment {
    public EditText phoneNumberInput;
    public EditText passwordInput;
    public LiraListener resultListener;

    /**
     * Receives the message from the confirmation dialog's approve button and starts the request.
     */
    public Handler sendHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dispatchSend(LiraTalepEtFragment.this);
        }
    };

    public static void dispatchSend(LiraTalepEtFragment fragment) {
        fragment.sendRequest();
    }

    /**
     * The contact picker opens directly if permission is already held, otherwise only after the
     * permission result comes back.
     */
    public View.OnClickListener clickListener = view -> {
        int id = view.getId();
        if (id == R.id.imgv_lira_talepet_add_user) {
            if (PermissionUtils.hasPermission(requireActivity())) {
                openContactPicker();
            } else {
                PermissionUtils.requestPermission(this, requireActivity(), getResources().getString(R.string.permission_rationale_contacts));
            }
        } else if (id == R.id.layout_lira_paylas_talep_et) {
            validateInput();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches openContactPicker; -1 is Activity.RESULT_OK.
        if (requestCode == 1 && resultCode == -1) {
            try {
                String phoneNo = data.getStringExtra("RESULT_PHONE");
                this.phoneNumberInput.setText(phoneNo);
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host activity implements LiraListener.
        if (context instanceof LiraListener) {
            this.resultListener = (LiraListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.lirapaylas_aktif_talep_et, container, false);
        this.phoneNumberInput = (EditText) inflate.findViewById(R.id.et_lira_talepet_phone_number);
        // When the watcher reports an invalid number, the field is cleared and an error is shown.
        phoneNumberInput.addTextChangedListener(new PhoneInputWatcher(() -> KeyboardUtils.hide(getActivity()), errorDetail -> {
            phoneNumberInput.getText().clear();
            DialogHelper.showMessage(getActivity(), getString(R.string.phone_number_error_message));
        }));
        this.passwordInput = (EditText) inflate.findViewById(R.id.et_lira_talepet_password);
        String info = ResourceUtils.getString(getActivity(), R.string.LiraPaylas_InfoText, "2287");
        String shortInfo = ResourceUtils.getString(getActivity(), R.string.LiraTalepEt_ShortInfoText, "13287");
        TextView textView = inflate.findViewById(R.id.tv_lira_paylas_talep_et_info);
        textView.setText(shortInfo);
        inflate.findViewById(R.id.layout_lira_paylas_talep_et).setOnClickListener(clickListener);
        inflate.findViewById(R.id.imgv_lira_talepet_add_user).setOnClickListener(clickListener);
        inflate.findViewById(R.id.ivLiraPaylasInfo).setOnClickListener(v -> {
            DialogHelper.showMessage(getActivity(), info);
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
     * Non-prepaid customers are rejected before any field check. After that, the order matches the
     * send screen: empty fields, then a 10-character number, then the amount range.
     */
    public final void validateInput() {
        String msisdn = this.phoneNumberInput.getText().toString();
        String amount = this.passwordInput.getText().toString();
        int tlAmount = (int) AmountParser.parse(amount);
        if (!User.getInstance().getCustomerBean().isPrepaid()) {
            String error = ResourceUtils.getString(getActivity(), R.string.Error_Lira_Paylas_Pospaid, "3026");
            DialogHelper.showMessage(getActivity(), error);
        } else if (msisdn.length() == 0 && amount.length() == 0) {
            String error2 = ResourceUtils.getString(getActivity(), R.string.Error_Lira_Yukleme_Nothing, "2345");
            DialogHelper.showMessage(getActivity(), error2);
        } else if (msisdn.length() != 10) {
            String error_no_number = ResourceUtils.getString(getActivity(), R.string.Error_Lira_Yukleme_No_Number, "2347");
            DialogHelper.showMessage(getActivity(), error_no_number);
        } else if (!LiraGonderFragment.isAmountInRange(getActivity(), tlAmount)) {
            String error4 = ResourceUtils.getString(getActivity(), R.string.Error_Lira_Yukleme_Tt_Az, "2371");
            DialogHelper.showMessage(getActivity(), error4);
        } else {
            showConfirmation();
        }
    }

    /**
     * Rejects requesting from the logged-in user's own number.
     */
    public final boolean isValidRecipient() {
        String currentMsisdn = User.getInstance().getCustomerBean().getMsisdn();
        if (phoneNumberInput.getText().toString().equals(currentMsisdn)) {
            String invalid_payment_msisdn = getString(R.string.Error_Lira_Talep_invalid_msisdn);
            DialogHelper.showMessage(getActivity(), invalid_payment_msisdn);
            return false;
        }
        return true;
    }

    /**
     * The own-number check runs here, after confirmation.
     */
    public final void sendRequest() {
        if (!isValidRecipient()) {
            return;
        }
        String currentMsisdn = User.getInstance().getCustomerBean().getMsisdn();
        HttpRequest request = new HttpRequest(getActivity(), this::handleResponse);
        String url = RequestParams.BASE_URL + RequestParams.SERVICE_PATH + currentMsisdn + RequestParams.TALEP_ENDPOINT;
        request.setUrl(url);
        request.setParams(RequestParams.buildTalepParams(getActivity(), currentMsisdn, phoneNumberInput.getText().toString(), passwordInput.getText().toString()));
        request.setMethod(HttpRequest.Method.GET);
        request.setShowProgress(true);
        request.execute(new Integer[0]);
        AdjustEventTracker.trackEvent("6h9oz2");
    }

    /**
     * Code 9999 means success, but a local message is shown instead of the server text; 7777 and
     * 7788 go to the activity's error handler. Parse failures show the default error.
     */
    public final void handleResponse(String result) {
        if (isAdded()) {
            String errorMessage;
            try {
                JSONObject resultObj = new JSONObject(result);
                String errorCode = resultObj.getString("errorCode");
                errorMessage = resultObj.getString("errorMessage");
                if (errorCode.equals("9999")) {
                    String message = ResourceUtils.getString(getActivity(), R.string.LIRAYUKLEME_liratalepet_response, "2381");
                    DialogHelper.showInfoDialog(getActivity(), null, message, false, null, null);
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
        String error1 = ResourceUtils.getString(getActivity(), R.string.LiraTalepEt_Popup_Msg, "13291");
        // The template is filled with the number and the amount, in that order.
        String message = String.format(error1, phoneNumberInput.getText().toString(), passwordInput.getText().toString());
        DialogHelper.showDialog(getActivity(), null, message, true, getString(R.string.Onayla), getString(R.string.vazgec), sendHandler, null);
    }

    public final void openContactPicker() {
        Intent contactPickerIntent = new Intent(requireActivity(), ContactActivity.class);
        startActivityForResult(contactPickerIntent, 1);
    }
}
