package com.melveren.oim.faturalar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import unnamed.BackPressHandler;
import unnamed.ErrorMessageResolver;

/**
 * Screen for creating or updating an auto-payment instruction. Both modes use the same button
 * text. Only the info text, its code and the screen name differ.
 */
public class GiveInstructionsFragment extends BaseFragment implements View.OnClickListener, BackPressHandler {

    private static final String TITLE_CREATE = "Talimat Ver";
    private static final String TITLE_UPDATE = "Talimat Güncelle";

    private Button instructionButton;
    private TextView userIdText;
    private TextView instructionInfoText;

    private boolean isNewInstruction;
    private String accountNo;
    private Bundle args;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        args = getArguments();

        if (args != null) {

            accountNo = args.getString("ac_no", "");
            // With no "talimat_type" argument, the screen defaults to creating a new instruction.
            isNewInstruction = args.getBoolean("talimat_type", true);

            boolean isFromAutoPayment = args.getBoolean("give_instruction_click", false);

            // Logs event 77 on creation only when the screen was reached through the auto-payment
            // click and the feature is enabled. The button logs the same event again.
            if (appConfig.isFeatureEnabled() && isFromAutoPayment) {
                eventLogger.logEvent(77, args);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_give_instructions, container, false);

        bindViews(rootView);
        // bindViews must run first, because updateContent writes to the views it assigns.
        updateContent();

        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == instructionButton.getId()) {
            eventLogger.logEvent(77, args);
        }
    }

    private void bindViews(View rootView) {
        instructionButton = rootView.findViewById(R.id.btnTalimatVer);
        userIdText = rootView.findViewById(R.id.txtUserId);
        instructionInfoText = rootView.findViewById(R.id.txtTalimatBilgi);

        instructionButton.setOnClickListener(this);
    }

    private void updateContent() {
        userIdText.setText(accountNo);

        if (isNewInstruction) {
            instructionButton.setText(getString(R.string.talimat_devam));
            instructionInfoText.setText(ErrorMessageResolver.resolve(requireContext(), R.string.talimat_ver_bilgi, "133206"));

            eventLogger.setScreenName(TITLE_CREATE);
        } else {
            instructionButton.setText(getString(R.string.talimat_devam));
            instructionInfoText.setText(ErrorMessageResolver.resolve(requireContext(), R.string.talimat_guncelle_bilgi, "133218"));

            eventLogger.setScreenName(TITLE_UPDATE);
        }
    }

    @Override
    public boolean onBackPressed() {
        appConfig.setInstructionFlowActive(false);
        return false;
    }
}
