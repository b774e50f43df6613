package com.melveren.oim.endtoend.appointment.page.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.endtoend.base.EteBaseFragment;

import unnamed.AppointmentStep;
import unnamed.Event;
import unnamed.EventObserver;
import unnamed.FragmentEndToEndAppointmentUserQueryBinding;
import unnamed.AppointmentUserQueryViewModel;
import unnamed.ResponseCode;
import unnamed.AppointmentUserQueryListener;
import unnamed.AppointmentUserQueryViewModelFactory;
import unnamed.AppointmentUserQueryEvent;
import unnamed.OperationStatus;
import unnamed.EventRecorder;
import unnamed.CustomerQueryResponse;
import unnamed.ValidationUtils;

/**
 * First step of the appointment flow. It validates the ID number and GSM number and shows a
 * captcha after repeated errors.
 */
public class UserQueryFragment extends EteBaseFragment implements AppointmentUserQueryListener {

    private FragmentEndToEndAppointmentUserQueryBinding binding;
    private AppointmentUserQueryViewModel viewModel;
    private static final String TCKN_KEY = "tckn";
    private static final String GSM_KEY = "gsm";
    private static final String SESSION_ID_KEY = "session-id";
    private static final String IS_GUEST_KEY = "isGuest";
    private String tckn, gsm, sessionId;
    private Boolean isGuest;

    /**
     * Counts failed validations and failed queries. At 3 or more, the captcha panel is shown and
     * becomes required before any query is sent.
     */
    private int errorCount;

    public String getTckn() {
        return tckn;
    }

    public String getGsm() {
        return gsm;
    }

    public String getSessionId() {
        return sessionId;
    }

    public static UserQueryFragment newInstance(String tckn, String gsm, String referenceId, boolean isGuestUser) {
        UserQueryFragment fragment = new UserQueryFragment();
        Bundle args = new Bundle();
        args.putString(TCKN_KEY, tckn);
        args.putString(GSM_KEY, gsm);
        args.putString(SESSION_ID_KEY, referenceId);
        args.putBoolean(IS_GUEST_KEY, isGuestUser);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Arguments are read only when present. Without them, isGuest stays null, and the unboxing in
     * the submit and status calls would throw. The error count starts at zero each time the
     * fragment is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tckn = getArguments().getString(TCKN_KEY);
            gsm = getArguments().getString(GSM_KEY);
            sessionId = getArguments().getString(SESSION_ID_KEY);
            isGuest = getArguments().getBoolean(IS_GUEST_KEY);
        }
        errorCount = 0;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_end_to_end_appointment_user_query, container, false);
        AppointmentUserQueryViewModelFactory factory = new AppointmentUserQueryViewModelFactory(this);
        viewModel = new ViewModelProvider(requireActivity(), factory).get(AppointmentUserQueryViewModel.class);
        // A model kept over a new view answers this page's button, not the page it was made for.
        viewModel.listener = this;
        binding.setViewModel(viewModel);
        viewModel.getError().observe(getViewLifecycleOwner(), new EventObserver<>(this::showQueryError));
        viewModel.getAnswer().observe(getViewLifecycleOwner(),
                new EventObserver<>(this::handleResponse));
        viewModel.getLoading().observe(getViewLifecycleOwner(),
                getOrderActivity()::onLoadingChanged);
        viewModel.getCaptchaImage().observe(getViewLifecycleOwner(), this::showCaptcha);
        viewModel.getCaptchaChecked().observe(getViewLifecycleOwner(), new EventObserver<>(this::handleCaptcha));
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        restoreInputs();
    }

    /**
     * Saved values are written back before the watchers are attached, so restoring them does not
     * trigger focus jumps or the starts-with-5 dialog.
     */
    public void restoreInputs() {
        if (tckn != null) {
            binding.etTckn.setText(tckn);
        }
        if (gsm != null) {
            binding.etGsm.setText(gsm);
        }
        updateButtonState();
        viewModel.loadCaptcha();
        binding.etTckn.addTextChangedListener(tcknWatcher);
        binding.etGsm.addTextChangedListener(gsmWatcher);
    }

    public void resetForm() {
        clearFields();
        errorCount = 0;
        updateCaptchaVisibility();
    }


    /**
     * Checks run in this order: network, ID number, GSM number, then captcha. Each failed field
     * check raises errorCount and can reveal the captcha. Once the captcha is visible, the query
     * goes through captcha verification. In that case the answer arrives in handleCaptcha rather
     * than through submitRequest directly.
     */
    @Override
    public void onQueryClicked() {
        if (!isNetworkAvailable()) {
            showErrorDialog(getString(R.string.common_network_connection_error));
            return;
        }

        if (!ValidationUtils.isTcKimlikNo(binding.etTckn.getText().toString())) {
            errorCount++;
            updateCaptchaVisibility();
            showErrorDialog(getString(R.string.ete_order_appointment_user_query_page_validation_tckn_message));
            return;
        }

        if (!ValidationUtils.isPhoneNumber(binding.etGsm.getText().toString())) {
            errorCount++;
            updateCaptchaVisibility();
            showErrorDialog(getString(R.string.ete_order_appointment_user_query_page_validation_gsm_message));
            return;
        }

        if (updateCaptchaVisibility()) {
            if (viewModel.getCaptchaText().getValue() != null) {
                viewModel.validateCaptcha(viewModel.getCaptchaToken(), viewModel.getCaptchaText().getValue());
            } else {
                showErrorDialog(getString(R.string.ete_order_appointment_user_query_page_validation_captcha_message));
            }
            return;
        }

        submitRequest();
    }


    /**
     * The stored tckn and gsm are replaced with the current field text, so getTckn and getGsm
     * return what was actually submitted.
     */
    private void submitRequest() {
        tckn = binding.etTckn.getText().toString();
        gsm = binding.etGsm.getText().toString();
        viewModel.queryCustomer(tckn, gsm, isGuest);
    }

    private void clearFields() {
        binding.etTckn.setText("");
        binding.etGsm.setText("");
        binding.captchaLayout.etCaptcha.setText("");
    }

    /**
     * Outcomes: a success code with data moves to the USER step. A success code without data shows
     * the customer-empty message. Any other code, or a null response, counts as an error. A
     * success code with no data does not raise errorCount.
     */
    private void handleResponse(CustomerQueryResponse response) {
        if (response != null) {
            if (response.getCode() == ResponseCode.SUCCESS.getCode()) {
                if (response.getCustomerId() != null) {
                    showSuccessMessage();
                    // Read from the field before navigation. It matches the submitted value unless
                    // the field changed meanwhile.
                    gsm = binding.etGsm.getText().toString();
                    getOrderActivity().onStepChanged(AppointmentStep.USER, null);
                } else {
                    showFailMessage();
                    showErrorDialog(getString(ResponseCode.CUSTOMER_EMPTY.getMessage()));
                    clearFields();
                }
            } else {
                errorCount++;
                showErrorDialog(getString(ResponseCode.EMPTY.getMessage()));
                clearFields();
                showFailMessage();
            }
        } else {
            errorCount++;
            showErrorDialog(null);
            updateCaptchaVisibility();
            clearFields();
            showFailMessage();
        }
    }

    private void showQueryError(String errorMessage) {
        errorCount++;
        updateCaptchaVisibility();
        clearFields();
        showFailMessage();
        OimAlertDialog.builder().message(TextUtils.isEmpty(errorMessage) ? getString(R.string.ete_tt_error_message) : errorMessage)
                .cancelable(false)
                .positiveButton(getString(R.string.tamam), () -> {
                })
                .show(requireActivity());
    }

    /**
     * A failed captcha triggers the loadCaptcha call again, the same call restoreInputs makes,
     * before the error is shown.
     */
    private void handleCaptcha(boolean isSuccess) {
        if (isSuccess) {
            submitRequest();
        } else {
            viewModel.loadCaptcha();
            showErrorDialog(getString(R.string.ete_order_appointment_user_query_page_validation_captcha_message));
        }
    }

    private void showCaptcha(Bitmap bitmap) {
        binding.captchaLayout.ivCaptcha.setImageBitmap(bitmap);
    }

    /**
     * Returns whether the captcha is required, and also updates its visibility. Callers rely on
     * both effects.
     */
    private boolean updateCaptchaVisibility() {
        if (errorCount >= 3) {
            binding.captchaLayout.getRoot().setVisibility(View.VISIBLE);
            return true;
        } else {
            binding.captchaLayout.getRoot().setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Every error dialog also clears both fields and the captcha answer, so the user must re-enter
     * everything after any error.
     */
    private void showErrorDialog(String errorMessage) {
        updateCaptchaVisibility();
        clearFields();
        OimAlertDialog.builder().message(TextUtils.isEmpty(errorMessage) ? getString(R.string.ete_tt_error_message) : errorMessage)
                .cancelable(false)
                .positiveButton(getString(R.string.tamam), () -> {
                })
                .show(requireActivity());
    }

    public CustomerQueryResponse getCurrentResponse() {
        Event<CustomerQueryResponse> result = viewModel.getAnswer().getValue();
        return result != null ? result.peekContent() : null;
    }

    TextWatcher gsmWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // A first digit other than 5 shows a dialog and empties the field. A complete 10-digit
        // number then either finishes input, when an 11-digit ID is present, or moves focus to the
        // ID field.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                char leftChar = s.charAt(0);
                if ('5' != leftChar) {
                    OimAlertDialog.builder().messageRes(R.string.LOGIN_PAGE_phone_number_begins_with_five).show(requireActivity());
                    binding.etGsm.getText().clear();
                }
            }
            if (binding.etGsm.getText().length() == 10) {
                if (!TextUtils.isEmpty(binding.etTckn.getText()) && binding.etTckn.length() == 11) {
                    closeKeyboard(binding.etGsm);
                } else {
                    binding.etTckn.setFocusableInTouchMode(true);
                    binding.etTckn.requestFocus();
                }
            }
            updateButtonState();
        }

        public void afterTextChanged(Editable s) {
        }
    };

    TextWatcher tcknWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Mirrors the GSM watcher: 11 digits plus a valid 10-digit GSM finishes input, otherwise
        // focus moves to the GSM field.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (binding.etTckn.getText().length() == 11) {
                if (!TextUtils.isEmpty(binding.etGsm.getText()) && binding.etGsm.length() == 10) {
                    closeKeyboard(binding.etTckn);
                } else {
                    binding.etGsm.setFocusableInTouchMode(true);
                    binding.etGsm.requestFocus();
                }
            }
            updateButtonState();
        }

        public void afterTextChanged(Editable s) {
        }
    };

    private void showSuccessMessage() {
        EventRecorder.getInstance().track(new AppointmentUserQueryEvent(OperationStatus.SUCCESS,"", isGuest));
    }

    private void showFailMessage() {
        EventRecorder.getInstance().track(new AppointmentUserQueryEvent(OperationStatus.FAIL,"", isGuest));
    }

    /**
     * The button is enabled when either field has a complete value. For example, an 11-digit ID
     * with an empty GSM still enables it, and the full field checks run on submit.
     */
    private void updateButtonState() {
        boolean isTcknValid = !TextUtils.isEmpty(binding.etTckn.getText()) && binding.etTckn.getText().length() == 11;
        boolean isGsmValid = !TextUtils.isEmpty(binding.etGsm.getText()) && binding.etGsm.getText().length() == 10 &&
                binding.etGsm.getText().toString().startsWith("5");

        if (isTcknValid) {
            binding.btnQuery.setEnabled(true);
        } else if (isGsmValid) {
            binding.btnQuery.setEnabled(true);
        } else {
            binding.btnQuery.setEnabled(false);
        }
    }
}
