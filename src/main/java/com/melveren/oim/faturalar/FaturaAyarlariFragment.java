package com.melveren.oim.faturalar;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.FormParameter;
import unnamed.BillSettingAction;
import unnamed.BillDetailQuery;
import unnamed.BillDetailResponse;
import unnamed.Destinations;
import unnamed.ServiceClient;
import unnamed.ResultStatus;
import unnamed.EventDispatcher;
import unnamed.UpdateClickEvent;
import unnamed.BillSettingsQuery;
import unnamed.BillSettingsResponse;
import unnamed.UpdateResultEvent;

/**
 * Screen for a customer's bill delivery settings: e-bill, SMS bill, printed bill and detailed
 * bill. Printed delivery and the e-bill/SMS options are kept mutually exclusive, and the tapped
 * box's on-screen state is only flipped after the server accepts the change.
 */
public class FaturaAyarlariFragment extends BaseFragment {

    /**
     * "0" and "1" are the server's off/on values for each delivery flag.
     */
    private static final String VALUE_OFF = "0";
    protected static final String VALUE_ON = "1";
    private LinearLayout progressLayout;
    private ProgressDialog progressDialog;
    private LinearLayout billSettingsLayout;
    private ImageView smsBillCheckBox;
    private EditText phoneNumberEditText;
    private ImageView eBillCheckBox;
    private AlertDialog dialog;
    private ImageView printedBillCheckBox;
    private View rootView;
    private ImageView detailBillCheckBox;
    private EditText emailEditText;
    /**
     * Id of the box the user last tapped, or 0 for the update button. The save and reset logic
     * reads it to decide which flag to flip.
     */
    private int selectedViewId;
    /**
     * The three flags below are cleared when each save starts. They record how the save ended:
     * connected means it succeeded with no detail-bill change, reloadPending means a detail-bill
     * update is in flight, and disconnected means that update succeeded.
     */
    private boolean connected = false;
    private boolean reloadPending = false;
    private boolean disconnected = false;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // 9 is passed as given to the section tracker.
        sectionTracker.setSection(9);
        rootView = inflater.inflate(R.layout.fragment_bill_settings, container, false);

        billSettingsLayout = rootView.findViewById(R.id.layout_bill_settings);
        progressLayout = rootView.findViewById(R.id.layout_progress);

        eBillCheckBox = rootView.findViewById(R.id.cb_e_bill);
        printedBillCheckBox = rootView.findViewById(R.id.cb_printed_bill);
        smsBillCheckBox = rootView.findViewById(R.id.cb_sms_bill);
        detailBillCheckBox = rootView.findViewById(R.id.cb_detail_bill);

        emailEditText = rootView.findViewById(R.id.et_email);
        phoneNumberEditText = rootView.findViewById(R.id.et_phone_number);

        Button updateSettingsButton = rootView.findViewById(R.id.btn_update_settings);
        updateSettingsButton.setOnClickListener(v -> {
            EventDispatcher.getInstance().dispatch(new UpdateClickEvent(ResultStatus.SUCCESS));

            // Zero matches no box, so the save sends the current box states unchanged and only the
            // email and phone text can differ.
            selectedViewId = 0;
            handleSelection(BillSettingAction.UPDATE, null);
        });

        // phone numbers must start with 5
        phoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // for override, not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // for override, not used
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneNumber = s.toString();

                // A first digit other than 5 clears the field. The clear fires this watcher again
                // with an empty string, and the length check makes that second call a no-op.
                if (phoneNumber.length() > 0) {
                    if (phoneNumber.charAt(0) != '5') {
                        showWarning(getString(R.string.warning_phone_number_must_start_with));
                        phoneNumberEditText.getText().clear();
                    }
                }

                // Ten digits is taken as a complete number, so the keyboard is hidden without
                // waiting for the user.
                if (phoneNumber.length() == 10) {
                    hideKeyboard(phoneNumberEditText);
                }
            }
        });

        // The fetch order is settings first, then bill detail. Each cached response is reused only
        // if it was stored for the current account key, and the form is filled only once both are
        // present.
        hostActivity.setLoading(true);
        BillSettingsResponse settingsResponse = BillSettingsResponse.forAccount(hostActivity.getAccountKey());
        if (settingsResponse == null) {
            BillSettingsQuery fetchSettingsParam = new BillSettingsQuery(hostActivity);
            new FetchSettingsTask().execute(fetchSettingsParam.toJson());
        } else {
            BillDetailResponse detailResponse = BillDetailResponse.forAccount(hostActivity.getAccountKey());
            if (detailResponse == null) {
                final BillDetailQuery fetchBillQuery = new BillDetailQuery(hostActivity);
                new FetchBillTask().execute(fetchBillQuery.getParameters());
            } else {
                populateSettings();
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("InternetFaturaAyarlari");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (dialog != null)
            dialog.dismiss();
        // Clears the shared cache, so the next time this screen opens it fetches fresh data.
        BillSettingsResponse.current = null;
        BillDetailResponse.current = null;
    }

    /**
     * The boxes are ImageViews, so a tap does not change their selected state. isSelected() here
     * is the state before the tap, and true means the tap is turning that option off.
     */
    View.OnClickListener checkBoxListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BillSettingAction action = BillSettingAction.UPDATE;

            selectedViewId = v.getId();
            boolean selected = v.isSelected();
            final int id = v.getId();
            final int id3 = v.getId();
            // For e-bill/SMS: turning one on while printed is on becomes a printed-to-others
            // switch. Turning one off when it is the only electronic option and printed is off
            // becomes an others-to-printed switch, so at least one delivery stays on.
            if (id3 == R.id.cb_e_bill || id3 == R.id.cb_sms_bill) {
                if (!selected) {
                    hideKeyboard(emailEditText);
                    hideKeyboard(phoneNumberEditText);
                    action = printedBillCheckBox.isSelected() ? BillSettingAction.PRINTED_TO_OTHERS : BillSettingAction.UPDATE;
                } else
                    action = !printedBillCheckBox.isSelected() && eBillCheckBox.isSelected() ^ smsBillCheckBox.isSelected() ? BillSettingAction.OTHERS_TO_PRINTED : BillSettingAction.UPDATE;
            } else if (id3 == R.id.cb_printed_bill) {
                if (!selected) {
                    hideKeyboard(emailEditText);
                    hideKeyboard(phoneNumberEditText);
                    action = !eBillCheckBox.isSelected() && !smsBillCheckBox.isSelected() ? BillSettingAction.UPDATE : BillSettingAction.OTHERS_TO_PRINTED;
                } else
                    action = eBillCheckBox.isSelected() && smsBillCheckBox.isSelected() ? BillSettingAction.UPDATE : BillSettingAction.PRINTED_TO_OTHERS;
            }

            handleSelection(action, id);
        }
    };

    /**
     * A null email or phone means validation failed and a warning is already showing, so nothing
     * is saved. A tap on printed skips this check because that save always sends the stored
     * contact values.
     */
    public void handleSelection(BillSettingAction action, Integer viewId) {
        BillSettingsResponse.Settings data = BillSettingsResponse.current.result.settings;
        String email = resolveEmail(data, action, viewId);
        String phone = resolvePhone(data, action);

        if (selectedViewId == printedBillCheckBox.getId() || !(email == null || phone == null)) {
            switch (action) {
                case OTHERS_TO_PRINTED:
                    // Puts the stored contact values back into the fields before asking, since
                    // switching to printed discards any edits.
                    emailEditText.setText(data.email);
                    phoneNumberEditText.setText(data.phoneNumber);
                    showEBillConfirmDialog(email, phone, data);
                    break;

                case PRINTED_TO_OTHERS:
                    // Turning on e-bill goes ahead only if a valid email was resolved. Turning on
                    // SMS goes ahead regardless, because the phone was already checked above.
                    if (viewId == smsBillCheckBox.getId() || email != null)
                        showPhoneConfirmDialog(email, phone, data, viewId);
                    break;

                default:
                    saveSettings(email, phone, data);
                    hideKeyboard(emailEditText);
                    hideKeyboard(phoneNumberEditText);
                    break;
            }
        }
    }

    /**
     * Fills the form from the cached responses and attaches the box listeners. It assumes the bill
     * detail cache is filled whenever the settings cache is.
     */
    public void populateSettings() {
        billSettingsLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);

        BillSettingsResponse model = BillSettingsResponse.forAccount(hostActivity.getAccountKey());

        if (model != null) {
            BillSettingsResponse.Settings data = model.result.settings;

            eBillCheckBox.setSelected(data.eBill.equals(VALUE_ON));
            smsBillCheckBox.setSelected(data.smsBill.equals(VALUE_ON));
            printedBillCheckBox.setSelected(data.printedBill.equals(VALUE_ON));

            BillDetailResponse detailResponse = BillDetailResponse.current;
            // Bill detail is numeric, so it is compared with 1 rather than with "1".
            detailBillCheckBox.setSelected(detailResponse.result.detailBill == Integer.valueOf(VALUE_ON).intValue());

            emailEditText.setText(data.email);
            phoneNumberEditText.setText(data.phoneNumber);
            hideKeyboard(emailEditText);
            hideKeyboard(phoneNumberEditText);

            eBillCheckBox.setOnClickListener(checkBoxListener);
            smsBillCheckBox.setOnClickListener(checkBoxListener);
            printedBillCheckBox.setOnClickListener(checkBoxListener);
            detailBillCheckBox.setOnClickListener(checkBoxListener);
        }

        updateTextColors();
    }

    /**
     * Each flag is sent as its pre-tap state with the tapped box flipped. Example: e-bill is on
     * and the user taps it, so true ^ true = false, and the negation makes e-bill "0". A tap on
     * printed forces e-bill and SMS off, and a tap on either of those forces printed off.
     */
    private void saveSettings(String email, String phone, BillSettingsResponse.Settings originalData) {
        final BillSettingsQuery updateSettingsQuery = new BillSettingsQuery(hostActivity);
        updateSettingsQuery.setEmail(email);
        updateSettingsQuery.setPhoneNumber(phone);
        updateSettingsQuery.setEBill(selectedViewId == printedBillCheckBox.getId() || !(selectedViewId == eBillCheckBox.getId() ^ eBillCheckBox.isSelected()) ? VALUE_OFF : VALUE_ON);
        updateSettingsQuery.setSmsBill(selectedViewId == printedBillCheckBox.getId() || !(selectedViewId == smsBillCheckBox.getId() ^ smsBillCheckBox.isSelected()) ? VALUE_OFF : VALUE_ON);
        updateSettingsQuery.setPrintedBill(selectedViewId == eBillCheckBox.getId() || selectedViewId == smsBillCheckBox.getId() || !(selectedViewId == printedBillCheckBox.getId() ^ printedBillCheckBox.isSelected()) ? VALUE_OFF : VALUE_ON);
        updateSettingsQuery.setCustomerKey(originalData.customerKey);
        updateSettingsQuery.setServiceKey(originalData.serviceKey);
        updateSettingsQuery.setAccountKey(originalData.accountKey);
        updateSettingsQuery.setContractKey(originalData.contractKey);

        new SaveSettingsTask().execute(updateSettingsQuery.toJson());
    }

    /**
     * The typed email is used, and validated, only when e-bill is being turned on, when a plain
     * update keeps e-bill on, or when switching from printed to e-bill. In every other case the
     * stored email is restored into the field and sent.
     */
    private String resolveEmail(BillSettingsResponse.Settings data, BillSettingAction action, Integer viewId) {
        if (selectedViewId == eBillCheckBox.getId() && !eBillCheckBox.isSelected())
            return validateEmail(emailEditText.getEditableText().toString());

        if (action == BillSettingAction.UPDATE && eBillCheckBox.isSelected() && selectedViewId != eBillCheckBox.getId())
            return validateEmail(emailEditText.getEditableText().toString());

        if (action == BillSettingAction.PRINTED_TO_OTHERS && viewId != smsBillCheckBox.getId())
            return validateEmail(emailEditText.getEditableText().toString());

        emailEditText.setText(data.email);
        return data.email;
    }

    /**
     * The typed phone is used only when SMS is being turned on or a plain update keeps SMS on.
     * Otherwise the stored number is restored and sent.
     */
    private String resolvePhone(BillSettingsResponse.Settings data, BillSettingAction action) {
        if (selectedViewId == smsBillCheckBox.getId() && !smsBillCheckBox.isSelected())
            return validatePhone(phoneNumberEditText.getEditableText().toString());

        if (smsBillCheckBox.isSelected() && action == BillSettingAction.UPDATE)
            return validatePhone(phoneNumberEditText.getEditableText().toString());

        phoneNumberEditText.setText(data.phoneNumber);
        return data.phoneNumber;
    }

    private void showPhoneConfirmDialog(String email, String phone, BillSettingsResponse.Settings data, int viewId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.uyari))
                .setMessage(getPrintedToPrompt(viewId))
                .setPositiveButton(R.string.onayla, (dialog, which) -> {
                    // Records which option was turned on, so that saveSettings flips that box and
                    // forces printed off.
                    if (viewId == R.id.cb_sms_bill)
                        selectedViewId = smsBillCheckBox.getId();
                    else selectedViewId = eBillCheckBox.getId();

                    saveSettings(email, phone, data);
                    hideKeyboard(emailEditText);
                    hideKeyboard(phoneNumberEditText);
                })
                .setNegativeButton(R.string.vazgec, (dialog, which) -> {
                })
                .create()
                .setCanceledOnTouchOutside(false);

        // The dialog is kept in a field so it can be dismissed in onDestroyView. Every dialog
        // builder here overwrites this field.
        dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void showEBillConfirmDialog(String email, String phone, BillSettingsResponse.Settings data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.uyari))
                .setMessage(getBillPrompt())
                .setPositiveButton(R.string.onayla, (dialog, which) -> {
                    // Treated as a tap on printed, so saveSettings turns printed on and both
                    // electronic options off.
                    selectedViewId = printedBillCheckBox.getId();
                    saveSettings(email, phone, data);
                    hideKeyboard(emailEditText);
                    hideKeyboard(phoneNumberEditText);
                })
                .setNegativeButton(R.string.vazgec, (dialog, which) -> {
                })
                .create();

        dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private String validateEmail(String email) {
        // Returns null after showing a warning. Callers treat null as "do not save".
        if (email.length() == 0 || !isEmailValid(email)) {
            showWarning(getString(R.string.warning_valid_email_required));
            email = null;
        }

        return email;
    }

    private String validatePhone(String phone) {
        if (phone.length() == 0 || !isValidPhoneNumber(phone) || phone.charAt(0) != '5') {
            showWarning(getString(R.string.warning_valid_phone_number_required));
            phone = null;
        }
        return phone;
    }

    public void showWarning(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.uyari))
                .setMessage(message)
                .setPositiveButton(R.string.AlertDialog_OKButton_melveren, (dialog, which) -> {
                }).create();

        dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * After a successful save, the tapped box is flipped to match the server, the mutual-exclusion
     * rule is applied, and the cached responses are rewritten from the screen. After a failure,
     * the listeners are removed and the form is rebuilt from the untouched cache.
     */
    private void resetSelection() {
        if (connected || disconnected) {
            // With selectedViewId 0 (the update button) no view is found, so no box flips and only
            // the cache is refreshed.
            ImageView checkBox = rootView.findViewById(selectedViewId);
            if (checkBox != null) {
                checkBox.setSelected(!checkBox.isSelected());

                if (selectedViewId == eBillCheckBox.getId() && checkBox.isSelected())
                    printedBillCheckBox.setSelected(false);

                if (selectedViewId == smsBillCheckBox.getId() && checkBox.isSelected())
                    printedBillCheckBox.setSelected(false);

                if (selectedViewId == printedBillCheckBox.getId() && checkBox.isSelected()) {
                    eBillCheckBox.setSelected(false);
                    smsBillCheckBox.setSelected(false);
                }
            }

            updateTextColors();

            BillSettingsResponse settingsResponse = BillSettingsResponse.forAccount(hostActivity.getAccountKey());
            BillDetailResponse detailResponse = BillDetailResponse.forAccount(hostActivity.getAccountKey());
            if (settingsResponse != null && detailResponse != null) {
                BillSettingsResponse.Settings data = settingsResponse.result.settings;
                data.email = emailEditText.getEditableText().toString();
                data.phoneNumber = phoneNumberEditText.getEditableText().toString();
                data.eBill = eBillCheckBox.isSelected() ? VALUE_ON : VALUE_OFF;
                data.smsBill = smsBillCheckBox.isSelected() ? VALUE_ON : VALUE_OFF;
                data.printedBill = printedBillCheckBox.isSelected() ? VALUE_ON : VALUE_OFF;
                detailResponse.result.detailBill = detailBillCheckBox.isSelected() ? Integer.valueOf(VALUE_ON) : Integer.valueOf(VALUE_OFF);
            }
        } else {
            // populateSettings attaches the listeners again, so removing them first leaves a
            // single listener on each box.
            eBillCheckBox.setOnClickListener(null);
            smsBillCheckBox.setOnClickListener(null);
            printedBillCheckBox.setOnClickListener(null);
            detailBillCheckBox.setOnClickListener(null);

            populateSettings();
        }
    }

    private String getBillPrompt() {
        if (smsBillCheckBox.isSelected() && eBillCheckBox.isSelected()) {
            return getString(R.string.prompt_both_to_printed);
        } else if (smsBillCheckBox.isSelected()) {
            return getString(R.string.prompt_sms_to_printed);
        } else if (eBillCheckBox.isSelected())
            return getString(R.string.prompt_ebill_to_printed);

        // Neither electronic option is on, so the dialog shows an empty message.
        return "";
    }

    private String getPrintedToPrompt(int id) {
        if (id == R.id.cb_sms_bill)
            return getString(R.string.prompt_printed_to_sms);
        else return getString(R.string.prompt_printed_to_ebill);
    }

    /**
     * A contact field is drawn black only while its delivery option is on, and grey otherwise.
     */
    private void updateTextColors() {
        // The getContext() check skips the colour update when the fragment is no longer attached.
        if (getContext() != null) {
            int emailTextColorId = eBillCheckBox.isSelected() ? R.color.black : R.color.grey_new;
            int smsTextColorId = smsBillCheckBox.isSelected() ? R.color.black : R.color.grey_new;

            emailEditText.setTextColor(ContextCompat.getColor(getContext(), emailTextColorId));
            phoneNumberEditText.setTextColor(ContextCompat.getColor(getContext(), smsTextColorId));
        }
    }

    class FetchSettingsTask extends AsyncTask<JSONObject, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(JSONObject... params) {
            return request(params);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            handleSettingsResult(jsonObject);
        }

        protected JSONObject request(JSONObject... params) {
            return ServiceClient.query(ServiceClient.BILL_SETTINGS, params[0]);
        }

        protected void handleSettingsResult(JSONObject result) {
            // The isAdded() check ignores results that arrive after the fragment has been
            // detached.
            if (isAdded()) {
                if (result == null) {
                    showConnectionError(connectionErrorMessage);
                    progressLayout.setVisibility(View.GONE);
                } else {
                    final Gson gson = new Gson();
                    BillSettingsResponse model = null;

                    try {
                        // A parse failure is treated the same as no response.
                        model = gson.fromJson(result.toString(), BillSettingsResponse.class);
                    } catch (Exception ignored) {
                    }

                    if (model == null) {
                        showConnectionError(connectionErrorMessage);
                        progressLayout.setVisibility(View.GONE);
                    } else {
                        if (model.statusCode == 200) {
                            // Both 100 and 701 are accepted result codes for loading settings.
                            if (model.result.resultCode == 100 || model.result.resultCode == 701) {
                                BillSettingsResponse.current = model;
                                BillSettingsResponse.cachedFor = hostActivity.getAccountKey();

                                final BillDetailQuery fetchBillQuery = new BillDetailQuery(hostActivity);
                                new FetchBillTask().execute(fetchBillQuery.getParameters());
                            } else {
                                String errorMessage = model.result.resultMessage;
                                showError(errorMessage);
                                progressLayout.setVisibility(View.GONE);
                            }
                        } else {
                            String errorMessage = model.errorMessage;
                            showError(errorMessage);
                            progressLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    class FetchBillTask extends AsyncTask<ArrayList<FormParameter>, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(ArrayList<FormParameter>... params) {
            return request(params);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            handleBillResult(jsonObject);
        }

        protected JSONObject request(ArrayList<FormParameter>... params) {
            return ServiceClient.queryWithParameters(ServiceClient.BILL_DETAIL, params[0]);
        }

        protected void handleBillResult(JSONObject result) {
            if (isAdded()) {
                if (result == null) {
                    showConnectionError(connectionErrorMessage);
                    progressLayout.setVisibility(View.GONE);
                } else {
                    final Gson gson = new Gson();
                    BillDetailResponse detailResponse = gson.fromJson(result.toString(), BillDetailResponse.class);

                    if (detailResponse.statusCode == 200) {
                        if (detailResponse.result.resultCode == 100) {
                            BillDetailResponse.current = detailResponse;
                            BillDetailResponse.cachedFor = hostActivity.getAccountKey();

                            populateSettings();
                        } else {
                            String errorMessage = detailResponse.result.resultMessage;
                            showError(errorMessage);
                            progressLayout.setVisibility(View.GONE);
                        }
                    } else {
                        String errorMessage = detailResponse.errorMessage;
                        showError(errorMessage);
                        progressLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    class SaveSettingsTask extends AsyncTask<JSONObject, Void, JSONObject> {

        @Override
        protected void onPreExecute() {
            // The dialog stays up until the save, and any detail-bill update that follows it, has
            // finished.
            progressDialog = new ProgressDialog(activityContext);
            progressDialog.setMessage(getString(R.string.GENEL_islemyapiliyor));
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Reset so that the outcome of an earlier save cannot change how resetSelection
            // handles this one.
            connected = false;
            reloadPending = false;
            disconnected = false;
        }

        protected JSONObject doInBackground(JSONObject... params) {
            return request(params);
        }

        protected void onPostExecute(JSONObject jsonObject) {
            handleResult(jsonObject);
        }

        protected JSONObject request(JSONObject... params) {
            return ServiceClient.update(ServiceClient.BILL_SETTINGS, params[0]);
        }

        protected void handleResult(JSONObject jsonObject) {
            if (jsonObject == null) {
                EventDispatcher.getInstance().dispatch(new UpdateResultEvent(ResultStatus.FAIL));

                showConnectionError(connectionErrorMessage);
                resetSelection();
                progressDialog.dismiss();
                return;
            } else {
                final Gson gson = new Gson();
                BillSettingsResponse model = gson.fromJson(jsonObject.toString(), BillSettingsResponse.class);

                if (model.statusCode == 200) {
                    if (model.result.resultCode == 100) {
                        EventDispatcher.getInstance().dispatch(new UpdateResultEvent(ResultStatus.SUCCESS));

                        final BillDetailQuery fetchBillQuery = new BillDetailQuery(hostActivity);

                        // The detail flag with the tapped box flipped: 1 if detail was tapped
                        // while off, or left on while it was on. Only a change from the cached
                        // value triggers a second request.
                        int updatedValues = (selectedViewId == detailBillCheckBox.getId() ? 1 : 0) ^ (detailBillCheckBox.isSelected() ? 1 : 0);
                        fetchBillQuery.setDetailBill(updatedValues);
                        int originalValue = BillDetailResponse.current.result.detailBill;
                        int newValue = fetchBillQuery.detailBill;

                        if (newValue == originalValue) {
                            connected = true;
                            progressDialog.dismiss();
                        } else {
                            reloadPending = true;
                            // The progress dialog stays open, and resetSelection is deferred to
                            // DisconnectTask.
                            new DisconnectTask().execute(fetchBillQuery.toJson());
                        }

                        // True when e-bill was just turned on (tapped while off), or when it stays
                        // on after a tap on another box.
                        if (selectedViewId == eBillCheckBox.getId() ^ !eBillCheckBox.isSelected()) {
                            hostActivity.openPage(Destinations.EBILL_FOLLOW_UP, 0);

                            hostActivity.selectTab(0);
                        }
                    } else {
                        EventDispatcher.getInstance().dispatch(new UpdateResultEvent(ResultStatus.FAIL));

                        String errorMessage = model.result.resultMessage;
                        showError(errorMessage);
                        progressDialog.dismiss();
                    }
                } else {
                    EventDispatcher.getInstance().dispatch(new UpdateResultEvent(ResultStatus.FAIL));

                    String errorMessage = model.errorMessage;
                    showError(errorMessage);
                    progressDialog.dismiss();
                }
            }

            // With a detail update in flight, DisconnectTask calls resetSelection once it
            // completes. On a failed save, resetSelection finds all flags false and rebuilds the
            // form from the cache.
            if (!reloadPending)
                resetSelection();
        }
    }

    class DisconnectTask extends AsyncTask<JSONObject, Void, JSONObject> {

        @Override
        protected void onPreExecute() {
            disconnected = false;
        }

        @Override
        protected JSONObject doInBackground(JSONObject... params) {
            return request(params);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            handleResult(jsonObject);
        }

        protected JSONObject request(JSONObject... params) {
            return ServiceClient.update(ServiceClient.BILL_DETAIL, params[0]);
        }

        protected void handleResult(JSONObject jsonObject) {
            // The dialog was left open by SaveSettingsTask while this request ran.
            progressDialog.dismiss();
            if (jsonObject == null) {
                showConnectionError(connectionErrorMessage);
                resetSelection();
            } else {
                final Gson gson = new Gson();
                BillDetailResponse detailResponse = gson.fromJson(jsonObject.toString(), BillDetailResponse.class);

                if (detailResponse.statusCode == 200) {
                    if (detailResponse.result.resultCode == 100) {
                        // Lets resetSelection flip the tapped box and update the cache. On a
                        // server error this flag stays false and the form is restored from the
                        // cache instead.
                        disconnected = true;
                    } else {
                        String errorMessage = detailResponse.result.resultMessage;
                        showError(errorMessage);
                    }
                } else {
                    String errorMessage = detailResponse.errorMessage;
                    showError(errorMessage);
                }

                resetSelection();
            }
        }
    }
}
