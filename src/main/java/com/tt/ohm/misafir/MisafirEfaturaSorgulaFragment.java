package com.tt.ohm.misafir;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;
import com.tt.ohm.models.MisafirEFaturaClass;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.EventBus;
import unnamed.InputValidator;
import unnamed.ProgressEvent;
import unnamed.ProgressMessage;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.ServiceRequest;
import unnamed.Status;
import unnamed.TextChangeListener;

public class MisafirEfaturaSorgulaFragment extends BaseMisafirFragment {

    private String phoneNumber;
    private MisafirEFaturaClass eFaturaResponse;
    private EditTextWithDeleteButton phoneField;
    private EditTextWithDeleteButton approvalCodeField;
    private View submitButton;

    public static MisafirEfaturaSorgulaFragment newInstance() {
        Bundle args = new Bundle();
        args.putString("MenuHeaderName", "Ev Telefonu E-Fatura");
        args.putString("MenuScreenName", "Ev Telefonu E-Fatura");
        MisafirEfaturaSorgulaFragment fragment = new MisafirEfaturaSorgulaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.misafir_efatura_sorgula, container, false);
        // Reset so a loading flag left by the previous screen does not block input here.
        activity.isLoading = false;

        try {
            // Cleared on each view creation so a list from an earlier query is never reused.
            eFaturaResponse = null;
            phoneField = (EditTextWithDeleteButton) view.findViewById(R.id.misafir_efatura_tel_no);
            // Jump to the approval code once a full number is typed; a leading zero is rejected
            phoneField.addTextWatcher(new TextChangeListener(phoneField) {
                @Override
                public void onTextChanged(EditText let, String str) {
                    // Focus moves to the approval code only when exactly ten characters are
                    // present and that field is still empty, so editing an already-filled form
                    // does not steal focus.
                    if (str.length() == 10 && approvalCodeField.getEditText().getText().toString().length() == 0) {
                        if (approvalCodeField.getEditText().requestFocus()) {
                            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                    }

                    String varTmpNbr = str.trim();
                    // Only a lone "0" as the whole input is cleared; a zero typed after other
                    // digits is left for the validator to reject.
                    if (varTmpNbr.length() == 1 && varTmpNbr.equals("0")) {
                        let.setText("");
                        DialogUtils.showDialog(getString(R.string.telefon_no_sifirla_baslamaz), activity, DialogUtils.TYPE_INFO, null);
                    }
                }
            });
            approvalCodeField = (EditTextWithDeleteButton) view.findViewById(R.id.misafir_efatura_mobilonaykodu);
            submitButton = view.findViewById(R.id.btn_simdi_ode);
            submitButton.setOnClickListener(payNowListener);
            // This screen relies on the approval code alone, so the shared captcha block is
            // hidden.
            view.findViewById(R.id.includedCaptchaView).setVisibility(View.GONE);
            view.findViewById(R.id.btn_mobilonaybutonhatirlat).setOnClickListener(v -> {
                if (!InputValidator.isValidPhone(phoneField.getEditText(), true)) {
                    showMessage("Lütfen telefon numarasını başında '0' olmadan 10 haneli olarak giriniz.", DialogUtils.TYPE_INFO);
                } else {
                    sendApprovalCodeReminder();
                }
            });
        } catch (Exception ex) {
            showLoadError();
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Relies on onCreateView having assigned phoneField; if that setup threw before the
        // assignment, this line would fail.
        phoneField.requestFocus();
        showKeyboard(phoneField);
    }

    @Override
    public void updateHeader() {
        // The header comes from the arguments set in newInstance, so the fragment must be created
        // through it.
        menuHeaderName = getArguments().getString("MenuHeaderName");
        if (titleView != null && !TextUtils.isEmpty(menuHeaderName)) {
            titleView.setText(menuHeaderName);
        }
    }

    private final View.OnClickListener payNowListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isSubmittable()) {
                fetchEFaturaList();
            } else {
                // Each failing check adds its own line, so with both invalid the dialog lists two
                // messages.
                StringBuilder errorMessageBuilder = new StringBuilder();
                if (!InputValidator.isValidPhone(phoneField.getEditText(), true)) {
                    errorMessageBuilder.append("Lütfen telefon numarasını başında '0' olmadan 10 haneli olarak giriniz.");
                    errorMessageBuilder.append("\n");
                }
                if (approvalCodeField.getEditText().getText().toString().length() < 4) {
                    errorMessageBuilder.append(context.getString(R.string.onaykodu_eksik));
                    errorMessageBuilder.append("\n");
                }
                showMessage(errorMessageBuilder.toString(), DialogUtils.TYPE_INFO);
            }
        }
    };

    private void sendApprovalCodeReminder() {
        // The number is trimmed before sending; the same trimmed value is stored in phoneNumber
        // for later use.
        phoneNumber = phoneField.getText().trim();

        ServiceRequest req = new ServiceRequest(activity, reminderCallback);
        req.addParam(RequestParams.forPhone(phoneNumber));
        req.setUrl("/rest/misafirMobilOnayKoduHatirlat");
        req.setShowProgress(true);
        req.setProgressMessage(context.getString(R.string.processing));
        req.execute(0);
    }

    /**
     * Rewires the field's text listener to refresh submitButton's enabled state on every change.
     */
    private void bindSubmitState(EditTextWithDeleteButton editText) {
        editText.addTextWatcher(new TextChangeListener(editText) {
            @Override
            public void onTextChanged(EditText let, String str) {
                submitButton.setEnabled(isSubmittable());
            }
        });
    }

    /**
     * Submission needs a valid ten-digit number without the leading zero and an approval code of
     * at least four characters; both checks are repeated in the pay-now listener to build the
     * error text.
     */
    private boolean isSubmittable() {
        boolean isPhoneValid = InputValidator.isValidPhone(phoneField.getEditText(), true);
        if (approvalCodeField.getEditText().getText().toString().length() < 4) {
            return false;
        }
        return isPhoneValid;
    }

    private void fetchEFaturaList() {
        phoneNumber = phoneField.getText().trim();
        String approvalCode = approvalCodeField.getText().trim();

        ServiceRequest req = new ServiceRequest(activity, listCallback);
        req.addParam(RequestParams.forPhoneAndCode(phoneNumber, approvalCode));
        req.setUrl("/rest/misafirEFaturaListele");
        req.setShowProgress(true);
        req.setProgressMessage(context.getString(R.string.processing));
        req.execute(0);
    }

    private void showEFaturaList() {
        Fragment eFaturaListFragment = new MisafirEFaturaListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("MenuHeaderName", context.getString(R.string.efatura));
        // Only called after the list was checked to be non-null and non-empty.
        bundle.putParcelableArrayList("MisafirEFaturaListFragment", eFaturaResponse.eFaturaList);
        eFaturaListFragment.setArguments(bundle);
        // The replacement is added to the back stack, so returning shows this form again.
        activity.replaceFragment(R.id.lyt_e_bill, eFaturaListFragment, true);
        hideKeyboardAndClearFocus();
    }

    private final ResponseCallback listCallback = new ResponseCallback() {
        @Override
        public void onResponse(String response) {
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String description = jsonObject.getString("description");

                    // The JSON "success" flag, not the HTTP result, decides the branch;
                    // "description" is read first so both branches can show the server's text, and
                    // a response without it falls to the catch.
                    if (jsonObject.getBoolean("success")) {
                        eFaturaResponse = gson.fromJson(response, MisafirEFaturaClass.class);
                        EventBus.getDefault().post(new ProgressEvent(Status.SUCCESS));
                        EventBus.getDefault().post(new ProgressMessage(Status.SUCCESS));

                        // A successful reply can still lack a list after Gson mapping; an empty
                        // list means no invoices exist and ends the flow, while a missing list
                        // shows the server description instead.
                        if (eFaturaResponse != null && eFaturaResponse.eFaturaList != null) {
                            if (eFaturaResponse.eFaturaList.size() != 0) {
                                showEFaturaList();
                            } else {
                                showErrorAndFinish(getResourceString(R.string.efaturabulunamadi));
                            }
                        } else {
                            showError(description);
                        }
                    } else {
                        EventBus.getDefault().post(new ProgressEvent(Status.FAIL));
                        EventBus.getDefault().post(new ProgressMessage(Status.FAIL));
                        showErrorAndFinish(description);
                    }
                } catch (Exception ex) {
                    showError(context.getString(R.string.inaktiftelefonno));
                }
            } else {
                showError(context.getString(R.string.inaktiftelefonno));
            }
        }
    };

    private final ResponseCallback reminderCallback = new ResponseCallback() {
        @Override
        public void onResponse(String response) {
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    String description = jsonObject.getString("description");
                    // All three keys are required; if "code" is absent the reply fails into the
                    // catch even when "success" is true.
                    String errorCode = jsonObject.getString("code");

                    if (success) {
                        showMessage(description, DialogUtils.TYPE_INFO);
                    } else if (errorCode.equals("99")) {
                        DialogUtils.showDialog(
                                getString(R.string.misafir_efatura_mobilonaykodu_yoksa),
                                activity,
                                DialogUtils.TYPE_INFO,
                                null
                        );
                    } else {
                        showError(description);
                    }
                } catch (Exception ex) {
                    showError(context.getString(R.string.inaktiftelefonno));
                }
            }
        }
    };

    private void hideKeyboardAndClearFocus() {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus can be null when nothing has focus; the surrounding catch swallows
            // that and the focus clearing below is then skipped.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            if (approvalCodeField.getEditText() != null && phoneField.getEditText() != null) {
                phoneField.getEditText().clearFocus();
                approvalCodeField.getEditText().clearFocus();
            }
        } catch (Exception io) {
        }
    }
}
