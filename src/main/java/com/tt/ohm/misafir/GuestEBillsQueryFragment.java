package com.tt.ohm.misafir;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.Captcha;
import com.norroto.guest.GuestOperationActivity;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;
import com.tt.ohm.utils.EditTextWithDeleteButton;
import com.melveren.oim.models.BillPdfResponseModel;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

import unnamed.CaptchaHelper;
import unnamed.CommonStrings;
import unnamed.EBillDataSource;
import unnamed.EBillTracker;
import unnamed.EBillViewModel;
import unnamed.ErrorMessageResolver;
import unnamed.ErrorReporter;
import unnamed.EventObserver;
import unnamed.FileOpener;
import unnamed.FileUtils;

/**
 * Guest e-bill query: takes a TC identity number and a captcha, checks the captcha, then fetches
 * the bill PDF, saves it to the cache and opens it.
 */
public class GuestEBillsQueryFragment extends BaseMisafirFragment {

    private ImageView captchaImage;
    private EditTextWithDeleteButton captchaInput;
    private ImageView refreshButton;
    private EBillViewModel viewModel;
    private EBillTracker tracker;
    private EditTextWithDeleteButton tcknInput;

    private String notifyKey;
    private String tckn;
    private String captchaText;

    private Captcha captcha;
    private boolean skipLoading;
    private boolean skipResult;

    /**
     * Runs when the result dialog is closed, so every dialog is followed by a new captcha.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadCaptcha();
        }
    };

    private final View.OnClickListener queryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            notifyKey = GuestOperationActivity.deeplinkFtoken;
            tckn = tcknInput.getText().trim();
            captchaText = captchaInput.getText().trim();

            if (!validateInputs(tckn, captchaText)) {
                return;
            }

            // Input is checked locally before the captcha goes to the server; validateInputs shows
            // its own error.
            if (captcha == null) {
                loadCaptcha();
                return;
            }
            validateCaptcha(captcha.getToken(), captchaText);
        }
    };

    public static GuestEBillsQueryFragment newInstance() {
        Bundle bundle = new Bundle();
        GuestEBillsQueryFragment fragment = new GuestEBillsQueryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = EBillTracker.create(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ebill_query, container, false);

        // View model
        viewModel = new ViewModelProvider(this).get(EBillViewModel.class);
        viewModel.init(new EBillDataSource(getContext()));
        GuestState.active = false;

        view.findViewById(R.id.btn_query).setOnClickListener(queryClickListener);

        tcknInput = view.findViewById(R.id.et_tckn);
        if (!TextUtils.isEmpty(this.tckn)) {
            tcknInput.setText(tckn);
        }

        // Captcha
        View captchaView = view.findViewById(R.id.layout_captcha);
        captchaView.setVisibility(View.VISIBLE);
        captchaImage = captchaView.findViewById(R.id.imageViewCaptcha);
        captchaInput = captchaView.findViewById(R.id.text_view_uye_captcha_giris);
        refreshButton = captchaView.findViewById(R.id.btn_refresh_captcha);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Observers
        viewModel.loadingLiveData().observe(getViewLifecycleOwner(), isLoading -> setLoadingState(isLoading, true));

        refreshButton.setOnClickListener(v -> loadCaptcha());
        viewModel.captchaResult().observe(getViewLifecycleOwner(), new EventObserver<>(result -> {
            // When either skip flag is set the result is dropped for a new captcha and both flags
            // are reset, so only one result is skipped.
            if (skipResult || skipLoading) {
                skipLoading = false;
                skipResult = false;
                loadCaptcha();
            } else {
                hideLoading();
                showMessageDialog(result, CommonStrings.DEFAULT_TITLE, handler);
            }
        }));

        viewModel.billResult().observe(getViewLifecycleOwner(), result -> {
            switch (result.status) {
                case LOADING:
                    setLoadingState(true, false);
                    break;
                case SUCCESS:
                    hideLoading();
                    // The file opens only after saveBill has written it; saveBill reports its own
                    // errors.
                    if (result.data != null && saveBill(result.data.first, result.data.second)) {
                        openBill(result.data.second);
                    }
                    break;
                case ERROR:
                    hideLoading();
                    break;
            }
        });
        tracker.start();
    }

    @Override
    public void onResume() {
        // A new captcha loads on every resume, since a captcha can be answered only once and the
        // old one cannot be reused.
        loadCaptcha();
        super.onResume();
    }

    private void hideLoading() {
        setLoadingState(false, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && tcknInput != null) {
            tcknInput.requestFocus();
            showKeyboard(tcknInput);
        }
    }

    @Override
    public void updateHeader() {
        headerTitle = getResources().getString(R.string.EFaturaGoruntule);

        if (headerView != null) {
            headerView.setText(headerTitle);
        }
    }

    private boolean validateInputs(String tckn, String captcha) {
        if (StringUtils.isAnyBlank(tckn, captcha)) {
            showError(getString(R.string.warning_all_fields_required));
            return false;
        }
        return validateTckn(tckn);
    }

    private void loadCaptcha() {
        // Clearing before the request stops an old answer from being sent with the new token.
        captchaInput.setText("");
        CaptchaHelper.requestCaptcha(true, false, new CaptchaHelper.LoadCallback() {

            @Override
            public void onCaptchaLoaded(Captcha captcha) {
                GuestEBillsQueryFragment.this.captcha = captcha;
                captchaInput.setText("");
                captchaImage.setImageBitmap(CaptchaHelper.decodeImage(captcha.getImage()));
            }

            @Override
            public void onCaptchaError(String msg) {
                OimAlertDialog.builder().message(msg).show(requireActivity());
            }

            @Override
            public void onCaptchaFailure() {
                showError(getString(R.string.GENERIC_ERROR_MESSAGE));
            }
        });
    }

    private void validateCaptcha(String captchaTicket, String captchaInputText) {
        CaptchaHelper.validate(captchaTicket, captchaInputText, new CaptchaHelper.ValidateCallback() {

            @Override
            public void onValidated() {
                viewModel.fetchBill(
                        tckn,
                        captchaText,
                        notifyKey,
                        getContext()
                );
            }

            @Override
            public void onValidationFailed() {
                // A wrong answer gets a new captcha with no message.
                loadCaptcha();
            }

            @Override
            public void onValidationError(String msg) {
                OimAlertDialog.builder().message(msg).show(requireActivity());
            }

            @Override
            public void onValidationFailure() {
                showError(getString(R.string.GENERIC_ERROR_MESSAGE));
            }
        });
    }

    private boolean validateTckn(String tckn) {
        // Blank and invalid numbers show different messages; only a number that passes
        // ErrorMessageResolver.isValidId returns true.
        if (StringUtils.isBlank(tckn)) {
            showError(getString(R.string.ERRMSG_TC_NO_MISAFIR));
        } else if (ErrorMessageResolver.isValidId(tckn)) {
            return true;
        } else {
            showError(getString(R.string.invalid_identitiy_number));
        }
        return false;
    }


    private boolean saveBill(BillPdfResponseModel bill, String name) {
        try {
            // An empty PDF means the server sent an error, and its errorMessage is shown.
            if (bill.pdfContent == null || bill.pdfContent.isEmpty()) {
                hideLoading();
                showError(bill.errorMessage);
                return false;
            }

            // The PDF is written under cache/bills with the name from the response, and openBill
            // reads the same relative path.
            FileUtils.writeBytes(new File(requireActivity().getCacheDir(), "bills/" + name),
                    Base64.decode(bill.pdfContent, Base64.DEFAULT));
            return true;
        } catch (Exception e) {
            hideLoading();
            showError(getString(R.string.GENERIC_ERROR_MESSAGE));
            ErrorReporter.report(e);
        }

        return false;
    }

    private void openBill(String name) {
        try {
            FileOpener.open(requireContext(), "bills/" + name);
        } catch (Exception e) {
            ErrorReporter.report(e);
            hideLoading();
            showError(getString(R.string.GENERIC_ERROR_MESSAGE));
        }
    }
}
