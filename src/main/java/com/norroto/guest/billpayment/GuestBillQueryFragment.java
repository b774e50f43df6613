package com.norroto.guest.billpayment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.contact.ContactActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.BillInfoResponseModel;
import com.zenmefen.oim.models.Captcha;
import com.obvevex.AveaOIM.R;

import unnamed.BillPaymentNavigator;
import unnamed.BillSession;
import unnamed.CaptchaLoader;
import unnamed.BillQueryService;
import unnamed.CallbackTextWatcher;
import unnamed.CrashReporter;
import unnamed.ErrorMessageResolver;
import unnamed.FragmentGuestBillQueryBinding;
import unnamed.GuestBillViewModel;
import unnamed.KeyboardUtils;
import unnamed.PermissionHelper;
import unnamed.PhoneInputWatcher;
import unnamed.NumberValidator;

/**
 * Guest bill query screen. It validates a phone number, an 11-character id and a captcha code. On
 * success it stores the bill in BillSession and opens payment only when unpaid bills exist.
 */
public class GuestBillQueryFragment extends BaseFragment {

    /**
     * One request code serves both the READ_CONTACTS permission request and the ContactActivity
     * result.
     */
    private static final int REQUEST_PHONE_PERMISSIONS = 1;

    private ImageView captchaImageView;
    private EditText captchaEditText;
    private Captcha captcha;
    private FragmentGuestBillQueryBinding binding;
    private BillPaymentNavigator navigator;
    private GuestBillViewModel viewModel;

    public static GuestBillQueryFragment newInstance() {
        Bundle args = new Bundle();
        GuestBillQueryFragment fragment = new GuestBillQueryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_guest_bill_query, container, false);
        // Scoped to the activity, so the layout-bound submit and contact-pick events come from the
        // activity-wide ViewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(GuestBillViewModel.class);
        binding.setViewModel(viewModel);
        // The first callback moves focus to the id field. The second clears the phone field and
        // shows the must-begin-with-five alert.
        binding.phoneEditText.addTextChangedListener(new PhoneInputWatcher(() -> {
            binding.idEditText.setFocusableInTouchMode(true);
            binding.idEditText.requestFocus();
        }, value -> {
            binding.phoneEditText.getText().clear();
            OimAlertDialog.builder().setMessageRes(R.string.LOGIN_PAGE_phone_number_begins_with_five).show(getActivity());
        }));
        binding.idEditText.addTextChangedListener(new CallbackTextWatcher(this::hideKeyboard));
        // The captcha views are looked up by id inside binding.content rather than through binding
        // fields.
        captchaImageView = binding.content.findViewById(R.id.imageViewCaptcha);
        captchaEditText = binding.content.findViewById(R.id.text_view_uye_captcha_giris);
        binding.content.findViewById(R.id.captchaRefreshButton).setOnClickListener(v -> reloadCaptcha(true));
        return binding.getRoot();
    }

    public void hideKeyboard() {
        KeyboardUtils.hide(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        navigator = new BillPaymentNavigator(this);
        loadCaptcha(true);
        // Observers use the view lifecycle, so they detach with the view. Null event values are
        // ignored.
        viewModel.submitEvent().observe(getViewLifecycleOwner(), unused -> {
            if (unused != null) {
                submit();
            }
        });
        viewModel.contactPickEvent().observe(getViewLifecycleOwner(), unused -> {
            if (unused != null) {
                pickContact();
            }
        });
    }

    /**
     * Opens the contact picker if READ_CONTACTS is granted. Otherwise it requests the permission,
     * and onRequestPermissionsResult opens the picker after a grant.
     */
    private void pickContact() {
        if (PermissionHelper.hasPermission(requireContext(), Manifest.permission.READ_CONTACTS)) {
            Intent intent = new Intent(getActivity(), ContactActivity.class);
            startActivityForResult(intent, REQUEST_PHONE_PERMISSIONS);
        } else {
            // You can directly ask for the permission.
            PermissionHelper.requestPermission(this, REQUEST_PHONE_PERMISSIONS, Manifest.permission.READ_CONTACTS,
                    getResources().getString(R.string.permission_rationale_contacts));
        }
    }

    /**
     * Checks run in this order and the first failure shows one coded alert and stops. An invalid
     * id clears the id field. Operator failures clear the phone field.
     */
    private void submit() {
        String phone = binding.phoneEditText.getText().toString().trim();
        String id = binding.idEditText.getText().toString().trim();

        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(id)) {
            String message = ErrorMessageResolver.getMessage(getContext(), R.string.warning_empty_phone_and_id_area, "5212");
            OimAlertDialog.builder().setMessage(message).show(getActivity());
        } else if (TextUtils.isEmpty(id)) {
            String message = ErrorMessageResolver.getMessage(getContext(), R.string.warning_empty_id_area, "5213");
            OimAlertDialog.builder().setMessage(message).show(getActivity());
        } else if (!NumberValidator.isGsm(phone)) {
            String message = ErrorMessageResolver.getMessage(getContext(), R.string.warning_invalid_gsm, "5214");
            OimAlertDialog.builder().setMessage(message).show(getActivity());
        } else if (id.length() != 11 || !ErrorMessageResolver.isValidId(id)) {
            String message = ErrorMessageResolver.getMessage(getContext(), R.string.warning_invalid_id, "5215");
            OimAlertDialog.builder().setMessage(message).show(getActivity());
            binding.idEditText.setText("");
        } else if (TextUtils.isEmpty(phone)) {
            String message = ErrorMessageResolver.getMessage(getContext(), R.string.warning_empty_phone_number, "5216");
            OimAlertDialog.builder().setMessage(message).show(getActivity());
            binding.phoneEditText.setText("");
        } else if (!NumberValidator.isGsm(phone)) {
            String message = ErrorMessageResolver.getMessage(getContext(), R.string.Error_Fatura_Ode_Farkli_Operator, "2343");
            OimAlertDialog.builder().setMessage(message).show(getActivity());
            binding.phoneEditText.setText("");
        } else if (!NumberValidator.isSameOperator(phone)) {
            String message = ErrorMessageResolver.getMessage(getContext(), R.string.Error_Fatura_Ode_Farkli_Operator, "2343");
            OimAlertDialog.builder().setMessage(message).show(getActivity());
            binding.phoneEditText.setText("");
        } else if (TextUtils.isEmpty(captchaEditText.getText().toString())) {
            String message = ErrorMessageResolver.getMessage(getContext(), R.string.warning_empty_security_code, "5217");
            OimAlertDialog.builder().setMessage(message).show(getActivity());
        } else if (captcha != null) {
            // Loading stays visible until a query callback hides it.
            setLoading(true);
            queryBill(phone, id, captchaEditText.getText().toString(), captcha.getToken());
        }
    }

    private void loadCaptcha(boolean shouldReloadUserCapacity) {
        CaptchaLoader.load(shouldReloadUserCapacity, false, captchaCallback);
    }

    private void queryBill(String phone, String id, String captcha, String token) {
        BillQueryService.queryBill(requireActivity(), phone, id, captcha, token, queryModelCallback);
    }

    /**
     * Keeps the latest captcha so submit can send its token alongside the typed code.
     */
    private final CaptchaLoader.CaptchaCallback captchaCallback = new CaptchaLoader.CaptchaCallback() {
        @Override
        public void onLoaded(Captcha loadedCaptcha) {
            GuestBillQueryFragment.this.captcha = loadedCaptcha;
            captchaImageView.setImageBitmap(CaptchaLoader.decodeImage(GuestBillQueryFragment.this.captcha.getImage()));
        }

        @Override
        public void onError(String message) {
            OimAlertDialog.builder().setMessage(message).show(getActivity());
        }

        @Override
        public void onRedirect() {
            // Assumes the host is GuestBillPaymentActivity; any other host fails the cast.
            if (getActivity() != null)
                ((GuestBillPaymentActivity)getActivity()).handleServiceFailure();
        }
    };

    private final BillQueryService.BillQueryCallback<BillInfoResponseModel> queryModelCallback =
            new BillQueryService.BillQueryCallback<BillInfoResponseModel>() {
        @Override
        public void onSuccess(BillInfoResponseModel value) {
            setLoading(false);
            reloadCaptcha(true);
            BillSession.getInstance().saveBill(value);
            handleBillResult(value);
        }

        @Override
        public void onFailure(String displayMessage) {
            setLoading(false);
            // Failure reloads the captcha with false, unlike success, which passes true.
            reloadCaptcha(false);
            // An empty server message falls back to the generic error text.
            String errorMessage = TextUtils.isEmpty(displayMessage) ? getString(R.string.errormessage) : displayMessage;
            OimAlertDialog.builder().setMessage(errorMessage).show(getActivity());
        }

        @Override
        public void onError(Exception exception) {
            setLoading(false);
            if (getActivity() != null)
                ((GuestBillPaymentActivity)getActivity()).handleServiceFailure();
        }

        @Override
        public void onMessage(String errorMessage) {

        }
    };

    /**
     * Expects getUnpaidBill() to be non-null. An empty bill list shows a non-cancelable alert
     * instead of navigating.
     */
    private void handleBillResult(BillInfoResponseModel result) {
        if (!result.getUnpaidBill().getBillList().isEmpty()) {
            navigator.openBillPayment();
        } else {
            String message = ErrorMessageResolver.getMessage(getContext(), R.string.Error_NoFatura, "2258");
            OimAlertDialog.builder().setMessage(message).setCancelable(false).show(getActivity());
        }
    }

    /**
     * Clears the typed code first, so a code for the old image is never sent with the new token.
     */
    private void reloadCaptcha(boolean shouldReloadUserCapacity) {
        captchaEditText.getText().clear();
        loadCaptcha(shouldReloadUserCapacity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Only OK results with this request code are used. Any exception, such as a null intent,
        // is logged instead of crashing. Setting the text also runs the phone field's watcher.
        if (requestCode == REQUEST_PHONE_PERMISSIONS && resultCode == Activity.RESULT_OK) {
            try {
                String phone = intent.getStringExtra("RESULT_PHONE");
                binding.phoneEditText.setText(phone);
            } catch (Exception e) {
                CrashReporter.log(e);
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reuses the request code shared with the picker; unrelated results go to the superclass.
        if (PermissionHelper.onResult(requireActivity(), REQUEST_PHONE_PERMISSIONS, requestCode, permissions, grantResults)) {
            Intent intent = new Intent(getActivity(), ContactActivity.class);
            startActivityForResult(intent, REQUEST_PHONE_PERMISSIONS);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
