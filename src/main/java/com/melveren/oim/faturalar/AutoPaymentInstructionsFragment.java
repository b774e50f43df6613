package com.melveren.oim.faturalar;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import unnamed.AutoPaymentDataSource;
import unnamed.AutoPaymentModel;
import unnamed.BackPressHandler;
import unnamed.ConnectionInfo;
import unnamed.DialogUtils;
import unnamed.EventDispatcher;
import unnamed.ResultEvent;
import unnamed.ResultStatus;
import unnamed.AutoPaymentInstructionsViewModel;

public class AutoPaymentInstructionsFragment extends BaseFragment implements View.OnClickListener, BackPressHandler {
    public static final String KEY_INSTRUCTION_TYPE = "talimat_type";
    public static final String KEY_AC_NO = "ac_no";
    public static final String KEY_AC_ID = "ac_id";

    private LinearLayout layoutGiveInstruction, layoutUpdate, layoutCancel;
    private AutoPaymentInstructionsViewModel viewModel;
    private AutoPaymentModel autoPaymentModel;
    private ProgressDialog progressDialog;
    private boolean instructionGiven = false;
    private boolean giveInstructionClick = false;
    private Bundle resultBundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without arguments autoPaymentModel stays null; the cancel flow dereferences it, so
        // callers should always pass AUTO_PAYMENT_MODEL.
        if (getArguments() != null) {
            // The click flag is honoured only while the session allows giving an instruction;
            // otherwise it stays false.
            if (session.isGiveInstructionEnabled()) {
                giveInstructionClick = getArguments().getBoolean("give_instruction_click", false);
            }

            autoPaymentModel = (AutoPaymentModel) getArguments().getSerializable("AUTO_PAYMENT_MODEL");
            // Throws NullPointerException if the arguments lack AUTO_PAYMENT_MODEL.
            if (autoPaymentModel.isInstructionGiven()) {
                instructionGiven = autoPaymentModel.isInstructionGiven();
            }
        }

        resultBundle = new Bundle();
        // An explicit give-instruction click skips this page and opens the instruction form
        // straight away, but only when no instruction exists yet.
        if (giveInstructionClick && !instructionGiven) {
            resultBundle.putBoolean("give_instruction_click", giveInstructionClick);
            sendInstruction(true);
        }

        // Both branches can fire in one call, opening page 90 twice with the same bundle.
        if (session.isAutoPaymentRedirect() && !instructionGiven) {
            resultBundle.putBoolean("give_instruction_click", giveInstructionClick);
            sendInstruction(true);
        }

        // The redirect flag is one-shot: cleared here so returning to this page does not redirect
        // again.
        session.setAutoPaymentRedirect(false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        pageManager.setCurrentPage(89);
        View view = inflater.inflate(R.layout.fragment_auto_payment_instructions, container, false);
        initViews(view);

        // initViews must run before updateButtonVisibility, which touches the layouts it binds.
        viewModel = new ViewModelProvider(this).get(AutoPaymentInstructionsViewModel.class);
        viewModel.setSource(new AutoPaymentDataSource(requireContext()));

        // With an existing instruction only update and cancel stay visible; otherwise only the
        // give-instruction option remains.
        updateButtonVisibility(instructionGiven);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel.getConnectionInfo(session.getSessionToken())
                .observe(getViewLifecycleOwner(), getAutoPaymentInstructionModelCPlusPlus -> {
                    switch (getAutoPaymentInstructionModelCPlusPlus.status) {
                        case SUCCESS:
                            // A successful result with no data leaves the view model's port and
                            // address unset.
                            if (getAutoPaymentInstructionModelCPlusPlus.data != null) {
                                viewModel.setPort(getAutoPaymentInstructionModelCPlusPlus.data.getEndpoint().getPort());
                                viewModel.setIpAddress(getAutoPaymentInstructionModelCPlusPlus.data.getEndpoint().getIpAddress());
                            }
                            break;
                        case ERROR:
                            showError(getString(R.string.errormessage));
                            break;
                        default:
                            break;

                    }
                });
    }

    private void initViews(View view) {

        layoutGiveInstruction = view.findViewById(R.id.layoutTalimatVer);
        layoutUpdate = view.findViewById(R.id.layoutTalimatGuncelle);
        layoutCancel = view.findViewById(R.id.layoutTalimatIptal);

        layoutGiveInstruction.setOnClickListener(this);
        layoutUpdate.setOnClickListener(this);
        layoutCancel.setOnClickListener(this);

        // Created then dismissed at once so later LOADING states only need show().
        progressDialog = DialogUtils.createProgressDialog(requireContext(), getString(R.string.GENEL_islemyapiliyor), true);
        progressDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutTalimatGuncelle:
                sendInstruction(false);
                break;
            case R.id.layoutTalimatIptal:
                onCancelInstructionClick();
                break;
            case R.id.layoutTalimatVer:
                sendInstruction(true);
                break;
            default:
                break;
        }
    }

    private void sendInstruction(boolean isNewInstruction) {
        // True opens the form as a new instruction, false as an update; the same bundle object is
        // reused and overwritten on each call.
        resultBundle.putBoolean(KEY_INSTRUCTION_TYPE, isNewInstruction);
        // Account keys are omitted when no model was passed, so page 90 receives only the type and
        // user id.
        if (autoPaymentModel != null) {
            resultBundle.putString(KEY_AC_NO, autoPaymentModel.getAccountNumber());
            resultBundle.putString(KEY_AC_ID, autoPaymentModel.getAccountId());
        }
        resultBundle.putString("u_id", session.getUserId());
        pageManager.openPage(90, resultBundle);
    }

    private void updateButtonVisibility(Boolean isNewInstruction) {
        if (isNewInstruction) {
            layoutGiveInstruction.setVisibility(View.GONE);
        } else {
            layoutUpdate.setVisibility(View.GONE);
            layoutCancel.setVisibility(View.GONE);
        }
    }

    private void onCancelInstructionClick() {
        showConfirmDialog(getString(R.string.warning_auto_payment_cancel),
                getString(R.string.onay_short),
                (dialog, which) -> viewModel.cancelInstruction(session.getSessionToken(),
                        session.getUserId(),
                        session.getCustomerId(),
                        autoPaymentModel.getAccountId())
                        .observe(getViewLifecycleOwner(), cancelAutoPaymentRequestModelCPlusPlus -> {
                            switch (cancelAutoPaymentRequestModelCPlusPlus.status) {
                                case LOADING:
                                    // hideProgress nulls progressDialog, so a second cancel
                                    // attempt in the same view would hit a null dialog here.
                                    progressDialog.show();
                                    break;
                                case SUCCESS:
                                    hideProgress();
                                    // Listeners are told the outcome before the dialog appears,
                                    // independent of whether the user dismisses it.
                                    EventDispatcher.getInstance().dispatch(new ResultEvent(ResultStatus.SUCCESS));
                                    showInfoDialog(getString(R.string.auto_payment_instruction_cancel_message),
                                            (dialog1, which1) -> pageManager.openPage(2, null));
                                    break;
                                case ERROR:
                                    hideProgress();
                                    EventDispatcher.getInstance().dispatch(new ResultEvent(ResultStatus.FAIL));
                                    showInfoDialog(getString(R.string.errormessage),
                                            (dialog12, which12) -> onErrorDialogDismissed(dialog12, which12));
                                    break;
                                default:
                                    break;

                            }
                        }), getString(R.string.vazgec),
                (dialog, which) -> {

                });
    }

    public void onErrorDialogDismissed(DialogInterface dialog, int which) {
        pageManager.openPage(2, null);
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Nulled even if never shown, so the dialog cannot be reused after one request.
        progressDialog = null;
    }

    @Override
    public boolean handleBackPress() {
        // Leaving the page disables the give-instruction shortcut; returning false lets normal
        // back handling continue.
        session.setGiveInstructionEnabled(false);
        return false;
    }
}
