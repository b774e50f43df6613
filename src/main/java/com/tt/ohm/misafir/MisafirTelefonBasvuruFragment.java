/*
 * Runs a guest form that files a new product request from a name, surname, mobile number, a
 * request type picked from a list, and a captcha answer. On view creation the fragment binds its
 * widgets and fetches the request types; each resume clears the form and fetches a fresh captcha.
 * Submitting goes through local validation, then a confirmation dialog, then a network request,
 * and its callback records a success or failure event. The request-type list, the chosen type and
 * the leadSelected flag are shared state that the dialog, the validation and the callbacks all
 * read.
 */
package com.tt.ohm.misafir;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.dialog.list.SimpleListFragmentDialog;
import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LeadApplicationEvent;
import unnamed.GuestFormSource;
import unnamed.CaughtExceptionLogger;
import unnamed.GuestRequestTypesResponse;
import unnamed.KeyboardHider;
import unnamed.FormRequest;
import unnamed.LandLineRequestParams;
import unnamed.AttributionEventSender;
import unnamed.OperationStatus;
import unnamed.EventRecorder;
import unnamed.FormRequestCallback;
import unnamed.GuestFileNames;
import unnamed.GuestFieldValidator;

public class MisafirTelefonBasvuruFragment extends BaseMisafirFragment {

    private EditText etName;
    private EditText etSurname;
    private EditText etPhone;
    private TextView tvSelectedLead;
    /**
     * Filled only by leadsCallback after a successful response; it stays null until then, which
     * keeps the picker dialog from opening.
     */
    private List<GuestRequestTypesResponse.RequestType> leadList;
    private ImageView ivCaptcha;
    private EditText etCaptchaInput;
    private GuestRequestTypesResponse.RequestType selectedLead;
    /**
     * Validation uses this flag rather than selectedLead; it is set by a pick in the dialog and
     * cleared by resetForm.
     */
    private boolean leadSelected = false;
    private boolean comingFromFab;

    /**
     * The arguments carry no "MenuHeaderName", so a fragment built here has a null headerText and
     * showHeaderTitle leaves the title unchanged.
     */
    public static MisafirTelefonBasvuruFragment newInstance(boolean isFab) {
        Bundle args = new Bundle();
        args.putString("MenuScreenName", "Yeni Ürün Başvurusu");
        args.putBoolean("IS_COMING_FROM_FAB", isFab);
        MisafirTelefonBasvuruFragment fragment = new MisafirTelefonBasvuruFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Arguments are read before super.onCreate; a missing "m_basvuru" means back does not exit,
     * and a missing FAB flag reads as false.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            this.headerText = getArguments().getString("MenuHeaderName");
            this.guestActivity.exitOnBack = getArguments().getBoolean("m_basvuru", false);
            this.comingFromFab = getArguments().getBoolean("IS_COMING_FROM_FAB");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.misafir_telefon_basvuru, container, false);
        bindViews(root);
        showHeaderTitle();
        loadLeads();
        return root;
    }

    /**
     * Every resume, including the first, clears all inputs and requests a new captcha, so text
     * entered before leaving the screen is not kept.
     */
    public void onResume() {
        super.onResume();
        resetForm();
    }

    private void bindViews(View root) {
        this.etName = (EditText) root.findViewById(R.id.etName);
        this.etSurname = (EditText) root.findViewById(R.id.etSurname);
        this.etPhone = (EditText) root.findViewById(R.id.etPhone);
        this.tvSelectedLead = (TextView) root.findViewById(R.id.tvSelectedLead);
        this.ivCaptcha = (ImageView) root.findViewById(R.id.ivCaptcha);
        this.etCaptchaInput = (EditText) root.findViewById(R.id.etCaptchaInput);
        View selectedLeadLabel = root.findViewById(R.id.selectedLeadLabel);
        root.findViewById(R.id.ivCaptchaRefresh).setOnClickListener(v -> requestCaptcha());
        root.findViewById(R.id.btnSubmit).setOnClickListener(this.submitClickListener);
        // A focus gain is turned into a click, so reaching the label by keyboard or focus
        // navigation opens the picker just as a tap does.
        selectedLeadLabel.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                v.performClick();
            }
        });
        selectedLeadLabel.setOnClickListener(v -> showLeadDialog());
        this.etPhone.addTextChangedListener(phoneTextWatcher());
    }

    private TextWatcher phoneTextWatcher() {
        return new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Trimmed text is checked here, but validateForm counts the untrimmed length; for
                // example "5" is kept, while "4" is cleared at once and an error is shown.
                String phone = s.toString().trim();
                // Mobile numbers have to start with 5; a full number is 10 digits
                if (phone.length() == 1 && !phone.equals("5")) {
                    s.clear();
                    OimAlertDialog.builder().messageRes(R.string.phone_number_error_message).show(MisafirTelefonBasvuruFragment.this.guestActivity);
                } else if (phone.length() == 10) {
                    KeyboardHider.hideKeyboard((Activity) MisafirTelefonBasvuruFragment.this.requireContext());
                }
            }
        };
    }

    /**
     * Does nothing while leadList is null or empty, so before the request types arrive, or after
     * that request fails, tapping the label has no effect.
     */
    private void showLeadDialog() {
        List<GuestRequestTypesResponse.RequestType> list = this.leadList;
        if (list != null && list.size() > 0) {
            // Names are copied in list order, so the index the dialog reports maps straight back
            // into leadList.
            String[] leadArray = new String[this.leadList.size()];
            for (int i = 0; i < this.leadList.size(); i++) {
                leadArray[i] = this.leadList.get(i).name;
            }
            SimpleListFragmentDialog dialog = SimpleListFragmentDialog.newInstance(leadArray);
            dialog.setListItemClickListener(selectedPosition -> {
                MisafirTelefonBasvuruFragment.this.leadSelected = true;
                MisafirTelefonBasvuruFragment.this.selectedLead = MisafirTelefonBasvuruFragment.this.leadList.get(selectedPosition);
                MisafirTelefonBasvuruFragment.this.tvSelectedLead.setText(MisafirTelefonBasvuruFragment.this.selectedLead.name);
                MisafirTelefonBasvuruFragment.this.tvSelectedLead.setTextColor(MisafirTelefonBasvuruFragment.this.getResources().getColor(R.color.navbar_title));
            });
            // An exception from show is logged and swallowed, so the tap simply produces no
            // dialog.
            try {
                dialog.show(getChildFragmentManager(), "SimpleListFragmentDialog");
            } catch (Exception e) {
                CaughtExceptionLogger.log(e);
            }
        }
    }

    @Override
    public void showHeaderTitle() {
        if (!TextUtils.isEmpty(this.headerText) && this.titleLabel != null) {
            this.titleLabel.setText(this.headerText);
        }
    }

    /**
     * Validation runs before the confirmation dialog, and the request is sent only if the user
     * confirms; cancelling sends nothing.
     */
    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (MisafirTelefonBasvuruFragment.this.validateForm()) {
                OimAlertDialog.builder().messageRes(R.string.common_lead_confirmation_message).negativeRes(R.string.common_cancel, null).positiveRes(R.string.onay_short, () -> {
                    MisafirTelefonBasvuruFragment.this.submitForm();
                    AttributionEventSender.trackEvent("gbjl2g");
                }).show(MisafirTelefonBasvuruFragment.this.guestActivity);
            }
        }
    };

    /**
     * The checks run in a fixed order, and only the first failing field is reported. For example,
     * an empty surname is reported even when the phone is also short. The phone must be exactly 10
     * characters, such as "5321234567", and the captcha only needs to be non-empty.
     */
    private boolean validateForm() {
        if (!GuestFieldValidator.validate(this.etName, true)) {
            showErrorAlert(getString(R.string.ad_eksik));
            return false;
        } else if (!GuestFieldValidator.validate(this.etSurname, true)) {
            showErrorAlert(getString(R.string.soyad_eksik));
            return false;
        } else if (this.etPhone.getText().toString().length() != 10) {
            showErrorAlert(getString(R.string.ERRMSG_TELEFON_NO));
            return false;
        } else if (!this.leadSelected) {
            showErrorAlert(getString(R.string.basvuru_seciniz));
            return false;
        } else if (this.etCaptchaInput.getText().toString().length() == 0) {
            showErrorAlert(getString(R.string.captchaeksik));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void showErrorAlert(String msg) {
        OimAlertDialog.builder().message(msg).show(this.guestActivity);
    }

    /**
     * The field values are read when the request is built, after confirmation. The response is
     * handled in submitCallback, and send(0) is called with a progress indicator shown.
     */
    private void submitForm() {
        FormRequest request = new FormRequest(this.guestActivity, this.submitCallback);
        request.setParams(LandLineRequestParams.forGuestOrder(this.etName.getText().toString(), this.etSurname.getText().toString(), this.etPhone.getText().toString(), this.etCaptchaInput.getText().toString(), this.selectedLead + ""));
        request.setPath("/rest/misafirOnSiparisOlustur");
        request.setShowProgress(true);
        request.send(0);
    }

    /**
     * A null or empty response is ignored with no message. Both "success" and "description" must
     * be present, because a missing key throws a JSONException and lands in the catch even when
     * the operation succeeded. Every branch reads selectedLead.name for the event, relying on
     * validation having required a pick.
     */
    private FormRequestCallback submitCallback = response -> {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject object = new JSONObject(response);
                boolean success = object.getBoolean("success");
                String description = object.getString("description");
                if (success) {
                    EventRecorder.getInstance().track(new LeadApplicationEvent(OperationStatus.SUCCESS, GuestFormSource.getSource(MisafirTelefonBasvuruFragment.this.comingFromFab), MisafirTelefonBasvuruFragment.this.selectedLead.name));
                    // The dialog cannot be dismissed without pressing the button, and pressing it
                    // resets the form, which also fetches a new captcha.
                    OimAlertDialog.builder().message(description).positiveRes(R.string.tamam, () -> MisafirTelefonBasvuruFragment.this.resetForm()).cancelable(false).show(MisafirTelefonBasvuruFragment.this.guestActivity);
                } else {
                    MisafirTelefonBasvuruFragment.this.showErrorAlert(description);
                    // A failed submission makes the entered captcha unusable for a retry, so a new
                    // image is requested while the rest of the form is kept.
                    MisafirTelefonBasvuruFragment.this.requestCaptcha();
                    EventRecorder.getInstance().track(new LeadApplicationEvent(OperationStatus.FAIL, GuestFormSource.getSource(MisafirTelefonBasvuruFragment.this.comingFromFab), MisafirTelefonBasvuruFragment.this.selectedLead.name));
                }
            } catch (JSONException e) {
                CaughtExceptionLogger.log(e);
                EventRecorder.getInstance().track(new LeadApplicationEvent(OperationStatus.FAIL, GuestFormSource.getSource(MisafirTelefonBasvuruFragment.this.comingFromFab), MisafirTelefonBasvuruFragment.this.selectedLead.name));
                OimAlertDialog.builder().messageRes(R.string.GENERIC_ERROR_MESSAGE).show(MisafirTelefonBasvuruFragment.this.guestActivity);
            }
        }
    };

    /**
     * Sent once per view creation, not on resume, so the list survives resume resets; its result
     * is handled in leadsCallback.
     */
    private void loadLeads() {
        FormRequest request = new FormRequest(this.guestActivity, this.leadsCallback);
        request.setParams(LandLineRequestParams.forGuestLeads());
        request.setPath("/rest/misafirOnTalepFirmaQuery");
        request.setShowProgress(true);
        request.send(0);
    }

    private FormRequestCallback leadsCallback = response -> {
        if (!TextUtils.isEmpty(response)) {
            try {
                // The body is parsed twice: once as a JSONObject to read the success flag, and
                // again by Gson into the typed response that holds the request types.
                JSONObject object = new JSONObject(response);
                if (object.getBoolean("success")) {
                    leadList = new Gson().fromJson(response, GuestRequestTypesResponse.class).requestTypes;
                } else {
                    // On a reported failure leadList is left unchanged, so the picker stays
                    // disabled if it was never filled.
                    MisafirTelefonBasvuruFragment.this.showErrorAlert(object.getString("description"));
                }
            } catch (JSONException e) {
                CaughtExceptionLogger.log(e);
                MisafirTelefonBasvuruFragment.this.showErrorAlert(MisafirTelefonBasvuruFragment.this.getString(R.string.GENERIC_ERROR_MESSAGE));
            }
        }
    };

    /**
     * Unlike the other requests this one shows no progress indicator and is sent with mode 3; the
     * image is read back in captchaCallback.
     */
    private void requestCaptcha() {
        FormRequest request = new FormRequest(this.guestActivity, this.captchaCallback);
        request.setParams(LandLineRequestParams.forCaptcha());
        request.setPath("/rest/generateNativeCaptcha");
        request.setShowProgress(false);
        request.send(3);
    }

    private FormRequestCallback captchaCallback = new FormRequestCallback() {
        // The response text itself is never used; a non-null response only signals that the image
        // should be reloaded from the app's files directory under
        // GuestFileNames.CAPTCHA_FILE_NAME. A null response leaves the previous image in place.
        public void onResponse(String response) {
            if (response != null) {
                MisafirTelefonBasvuruFragment.this.ivCaptcha.setImageBitmap(BitmapFactory.decodeFile(MisafirTelefonBasvuruFragment.this.guestActivity.getFilesDir() + "/" + GuestFileNames.CAPTCHA_FILE_NAME));
            }
        }
    };

    /**
     * Called from onResume and from the success dialog. It restores the placeholder colour of the
     * request-type label and clears leadSelected, though selectedLead keeps its old value, which
     * validation never reads. It ends by requesting a new captcha.
     */
    private void resetForm() {
        this.etName.getText().clear();
        this.etSurname.getText().clear();
        this.etPhone.getText().clear();
        this.etCaptchaInput.getText().clear();
        this.tvSelectedLead.setText("");
        this.tvSelectedLead.setTextColor(getResources().getColor(R.color.login_text));
        this.leadSelected = false;
        requestCaptcha();
    }
}
