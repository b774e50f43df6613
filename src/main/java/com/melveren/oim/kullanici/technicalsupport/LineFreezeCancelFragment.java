package com.melveren.oim.kullanici.technicalsupport;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.MenuActivity;

import unnamed.EventDispatcher;
import unnamed.IntStatusEvent;
import unnamed.LineFreezeCancelResponse;
import unnamed.LineFreezeResponse;
import unnamed.LineFreezeViewModel;
import unnamed.LoadingDialogHelper;
import unnamed.StatusType;
import unnamed.ViewModelContext;

/**
 * Shows the details of a frozen line and lets the user cancel the freeze after agreeing to the
 * contract.
 */
public class LineFreezeCancelFragment extends BaseFragment {

    private View rootView;
    private ProgressDialog loadingDialog;

    private AppCompatTextView contractText;
    private AppCompatTextView startDateText;
    private AppCompatTextView endDateText;
    private AppCompatTextView productsText;
    private AppCompatCheckBox contractCheckBox;
    private LineFreezeViewModel viewModel;
    private boolean lineFrozen = false;
    private boolean cameFromProblemDetection = false;
    public static String contractKey = "hat_dondurma_sozlesme";
    private String contractId = "";
    private String lineNumber = "";
    public static String cameFromProblemDetectionKey = "came_from_problem_detection_page";
    /** Argument keys of this screen: the line's freeze state, where it was opened from, the contract's address. */
    public static final String ARG_LINE_FREEZE_OPTION = "hat_dondurma_status";
    public static final String ARG_FROM_PROBLEM_DETECTION = "came_from_problem_detection_page";
    public static final String ARG_URL = "hat_dondurma_sozlesme";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The checkbox starts checked when the caller reports that the line is already frozen.
            lineFrozen = getArguments().getBoolean("hat_dondurma_status", false);
            cameFromProblemDetection = getArguments().getBoolean(cameFromProblemDetectionKey, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        navigator.setCurrentPage(78);
        rootView = inflater.inflate(R.layout.fragment_line_freeze_cancel, container, false);
        bindViews();
        viewModel = new ViewModelProvider(this).get(LineFreezeViewModel.class);
        viewModel.init(new ViewModelContext(requireContext()));
        setupContractLink();
        return rootView;
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    private void showResultDialog(String message) {
        showMessageDialog(message, (dialog, which) -> {
            if (cameFromProblemDetection) {
                // The fragment returns to the problem detection page only when it is hosted by
                // MenuActivity; otherwise tapping the dialog does nothing.
                if (getActivity() instanceof MenuActivity)
                    ((MenuActivity) getActivity()).returnToFragment(ProblemDetectionDetailFragment.class.getSimpleName());

            } else {
                navigator.navigate(13, null);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewModel.getContractLiveData().observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case LOADING:
                    loadingDialog.show();
                    break;
                case SUCCESS:
                    dismissLoading();
                    if (resource.data != null) {
                        // lineNumber remains "" when the data is null, and a later freeze request
                        // would then be sent with an empty number.
                        lineNumber = resource.data.getLineNumber();
                    }
                    fillFields(resource.data);
                    break;
                case ERROR:
                    dismissLoading();
                    showMessageDialog(resource.message, (dialog, which) -> requireActivity().onBackPressed());
                    break;
            }
        });
    }

    private void freezeLine() {
        // Each confirmation registers a new observer on the LiveData that freezeLine returns.
        viewModel.freezeLine(lineNumber).observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case LOADING:
                    loadingDialog.show();
                    break;
                case ERROR:
                    showMessage(resource.message);
                    dismissLoading();
                    break;

                case SUCCESS:
                    dismissLoading();
                    // Null data is reported the same way as a rejected request: a FAIL event and
                    // the error dialog.
                    if (resource.data != null && resource.data.isAccepted()) {
                        EventDispatcher.getDefault().post(new IntStatusEvent(StatusType.SUCCESS.getValue()));
                        showResultDialog(getString(R.string.hat_dondurma_iptal));
                    } else {
                        EventDispatcher.getDefault().post(new IntStatusEvent(StatusType.FAIL.getValue()));
                        showResultDialog(getString(R.string.hat_dondurma_iptal_error));
                    }
                    break;
            }
        });
    }

    private void fillFields(LineFreezeResponse model) {
        if (model != null) {
            startDateText.setText(model.getStartDate());
            endDateText.setText(model.getEndDate());
            productsText.setText(model.getProducts());
            // contractId is passed to the contract page when the link is tapped; until the details
            // load it stays "".
            contractId = model.getId();
        }
    }

    private void bindViews() {
        contractText = rootView.findViewById(R.id.txtHatDondurmaSozlesmeText);
        startDateText = rootView.findViewById(R.id.txtStartDate);
        endDateText = rootView.findViewById(R.id.txtEndDate);
        productsText = rootView.findViewById(R.id.txtUrunler);
        AppCompatButton button = rootView.findViewById(R.id.btnHatDondurmaIptal);
        contractCheckBox = rootView.findViewById(R.id.checkBoxSozlesmeOnay);
        AppCompatImageView infoImage = rootView.findViewById(R.id.imgHatDondurmaInfo);
        contractCheckBox.setChecked(lineFrozen);
        infoImage.setOnClickListener(v -> showMessage(getString(R.string.hat_dondurma_onay_info)));
        button.setOnClickListener(v -> {
            if (!contractCheckBox.isChecked()) showMessage(getString(R.string.hat_dondurma_form_onay));
            else showConfirmDialog();
        });
        // The loading dialog must exist before onViewCreated starts observing, because the LOADING
        // case calls show on it directly.
        loadingDialog = LoadingDialogHelper.create(requireContext(), getString(R.string.GENEL_islemyapiliyor), true);
    }

    private void setupContractLink() {
        SpannableString spannableString = new SpannableString(getString(R.string.hat_dondurma_onay_formu_text));
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString(contractKey, contractId);
                navigator.navigate(79, bundle);
            }
        };
        // The link covers characters 0 to 41 of the localized text; a shorter string makes setSpan
        // throw, and a longer one leaves the rest unlinked.
        spannableString.setSpan(span, 0, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contractText.setText(spannableString);
        // LinkMovementMethod is required for the ClickableSpan to get taps.
        contractText.setMovementMethod(LinkMovementMethod.getInstance());
    }


    private void showConfirmDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).create();
        View view = getLayoutInflater().inflate(R.layout.alert_dialog_two_button_info, null, false);
        // The dialog cannot be dismissed by tapping outside it or pressing back, so the user has
        // to choose one of its two buttons.
        alertDialog.setCancelable(false);
        alertDialog.setView(view);
        AppCompatButton confirmButton = view.findViewById(R.id.btnDialogOnay);
        AppCompatButton cancelButton = view.findViewById(R.id.btnDialogIptal);
        confirmButton.setOnClickListener((b) -> {
            alertDialog.dismiss();
            freezeLine();
        });
        cancelButton.setOnClickListener((b) -> alertDialog.dismiss());
        alertDialog.show();
    }
}
