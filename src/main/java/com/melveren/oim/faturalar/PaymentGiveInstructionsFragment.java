package com.melveren.oim.faturalar;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.norroto.common.monthyearpicker.MonthYearTextView;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.NfcActivity;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.HashMap;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import unnamed.CardInputUtils;
import unnamed.CardReadDialog;
import unnamed.SessionStore;
import unnamed.UnpaidBillsRepository;
import unnamed.AutoPaymentInstructionEvent;
import unnamed.AutoPaymentInstructionUpdateRequestEvent;
import unnamed.AutoPaymentInstructionUpdateEvent;
import unnamed.PaymentGiveInstructionsViewModel;
import unnamed.OperationStatus;
import unnamed.EventRecorder;

/**
 * Screen for giving or updating an automatic bill payment instruction from a card. The card
 * details can be typed, read over NFC or scanned with the camera.
 */
public class PaymentGiveInstructionsFragment extends BaseFragment implements View.OnClickListener {
    private EditText cardNumberInput, cvvInput;
    private MonthYearTextView expirationDateView;
    private TextView orderText;
    private Button nfcButton;
    private LinearLayout progressLayout;
    private PaymentGiveInstructionsViewModel viewModel;
    private static final int REQUEST_CODE_SCAN_CARD = 100;
    private static final int REQUEST_CODE_NFC = 200;
    /**
     * This starts as true and is cleared only in onViewCreated, when the device has no NFC
     * adapter.
     */
    private boolean nfcAvailable = true;
    private boolean isVerInstruction;
    boolean verLabelSelected;
    private String accountId;
    private SessionStore instructionsConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing "talimat_type" argument defaults to the give flow, not the update flow.
            isVerInstruction = getArguments().getBoolean("talimat_type", true);
            // A missing account id becomes an empty string, not null, so it can be passed on
            // unchanged when the order is sent.
            accountId = getArguments().getString("ac_id", "");
            instructionsConfig = SessionStore.get(parentActivity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screenNavigator.showTitle(getString(isVerInstruction ? R.string.talimat_ver : R.string.talimat_guncelle));
        View view = inflater.inflate(R.layout.fragment_payment_give_instructions, container, false);
        bindViews(view);
        viewModel = new ViewModelProvider(this).get(PaymentGiveInstructionsViewModel.class);
        viewModel.setRepository(new UnpaidBillsRepository(getContext()));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The observer is bound to the view lifecycle, so a recreated view registers again and
        // does not deliver to a destroyed view.
        viewModel.getDeviceAddress(new UnpaidBillsRepository(requireContext()), instructionsConfig.getLoginUsername())
                 .observe(getViewLifecycleOwner(), result -> {
                     switch (result.state) {
                         case SUCCESS:
                             // A SUCCESS result without a payload is shown as a server error
                             // rather than being ignored.
                             if (result.data != null) {
                                 viewModel.setPort(result.data.getEndpoint().getPort());
                                 viewModel.setIpAddress(result.data.getEndpoint().getIpAddress());
                             } else
                                 informUser(getString(R.string.sunucu_hatasi));
                             break;
                         case ERROR:
                             informUser(result.errorMessage);
                             break;
                     }
                 });

        viewModel.getMessages().observe(getViewLifecycleOwner(), result -> {
            informUser(result.getMessage());
        });

        // This check runs after the observers are set up. Until it runs, a tap on the NFC button
        // still takes the NFC path.
        if (NfcAdapter.getDefaultAdapter(parentActivity) == null) {
            nfcAvailable = false;
        }
    }

    /**
     * The result follows the label set in bindViews, so it is true only when that label is the
     * give text.
     */
    private boolean isVerSelected() {
        return orderText.getText().toString().equals(getString(R.string.talimat_ver));
    }

    private void sendOrderEvent() {
        // An order event is sent only in the update flow. The give flow reports only its result
        // through sendResultEvent.
        if (!verLabelSelected) EventRecorder.getInstance().track(new AutoPaymentInstructionUpdateRequestEvent());
    }

    /**
     * The event type depends on the flow (give or update) and the outcome depends on isSuccess,
     * which gives four possible events.
     */
    private void sendResultEvent(boolean isSuccess) {
        if (verLabelSelected) {
            if (isSuccess) {
                EventRecorder.getInstance().track(new AutoPaymentInstructionEvent(OperationStatus.SUCCESS));
            } else {
                EventRecorder.getInstance().track(new AutoPaymentInstructionEvent(OperationStatus.FAIL));
            }
        } else {
            if (isSuccess) {
                EventRecorder.getInstance().track(new AutoPaymentInstructionUpdateEvent(OperationStatus.SUCCESS));
            } else {
                EventRecorder.getInstance().track(new AutoPaymentInstructionUpdateEvent(OperationStatus.FAIL));
            }
        }
    }

    private void bindViews(View v) {
        cardNumberInput = v.findViewById(R.id.et_card_number);
        expirationDateView = v.findViewById(R.id.tv_expiration_date);
        cvvInput = v.findViewById(R.id.et_cvv);
        orderText = v.findViewById(R.id.tv_order);
        nfcButton = v.findViewById(R.id.btn_nfc);
        progressLayout = v.findViewById(R.id.layout_progress_talimat_ver);
        cardNumberInput.addTextChangedListener(CardInputUtils.cardNumberWatcher());
        orderText.setOnClickListener(this);
        nfcButton.setOnClickListener(this);
        if (isVerInstruction) {
            orderText.setText(getString(R.string.talimat_ver));
        } else {
            orderText.setText(getString(R.string.talimat_guncelle));
        }
        // This must run after the label is set above. Otherwise the flag would read whatever text
        // the layout started with.
        verLabelSelected = isVerSelected();
    }

    private void enableFields() {
        nfcButton.setEnabled(true);
        cardNumberInput.setEnabled(true);
        // Both focusable and enabled are restored because disableFields clears both. Restoring
        // only one would leave the view unusable.
        orderText.setFocusable(true);
        orderText.setEnabled(true);
        expirationDateView.setEnabled(true);
        expirationDateView.setFocusable(true);
        cvvInput.setEnabled(true);
        // INVISIBLE keeps the progress layout's space, so the form does not shift when loading
        // ends.
        progressLayout.setVisibility(View.INVISIBLE);
    }

    private void disableFields() {
        nfcButton.setEnabled(false);
        cardNumberInput.setEnabled(false);
        orderText.setFocusable(false);
        orderText.setEnabled(false);
        expirationDateView.setEnabled(false);
        expirationDateView.setFocusable(false);
        cvvInput.setEnabled(false);
        progressLayout.setVisibility(View.VISIBLE);
    }

    private void showSuccessDialog() {
        showNoticeDialog(isVerInstruction ? getString(R.string.auto_payment_instruction_success_message) : getString(R.string.auto_payment_instruction_update_message)
                   , (dialogInterface, i) -> screenNavigator.showPage(2, null));
    }

    private void requestPayment() {
        // Nothing is observed or sent when the view model's own check fails.
        if (viewModel.isCardValid()) {
            // This observer uses the fragment, not the view lifecycle, as its owner. Each order
            // tap adds another observer while the fragment lives.
            viewModel.giveInstruction().observe(this, result -> {
                switch (result.state) {
                    case SUCCESS:
                        // A SUCCESS result with no payload re-enables the fields and is shown
                        // as a server error.
                        if (result.data != null) {
                            sendResultEvent(result.data.isOk());
                            enableFields();
                            if (result.data.isOk()) {
                                showSuccessDialog();
                            } else informUser(result.data.getMessage());
                        } else {
                            enableFields();
                            informUser(getString(R.string.sunucu_hatasi));
                        }
                        break;
                    case ERROR:
                        sendResultEvent(false);
                        enableFields();
                        // An empty error message falls back to the invalid card number text.
                        // Dismissing the dialog wipes the entered card data.
                        showNoticeDialog(StringUtils.isEmpty(result.errorMessage) ? getString(R.string.warning_invalid_credit_card_number) : result.errorMessage
                                   , (dialogInterface, i) -> clearFields());
                        break;
                    case LOADING:
                        disableFields();
                        break;
                }
            });
        }
    }

    private void clearFields() {
        cardNumberInput.setText("");
        expirationDateView.setText("");
        cvvInput.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_nfc:
                // Without NFC support the camera card scanner is used directly
                if (nfcAvailable) {
                    CardReadDialog.show(requireActivity(), cardIoHandler, nfcHandler);
                } else {
                    startCardScanner();
                }
                break;
            case R.id.tv_order:
                sendOrderEvent();
                // All card fields and the account id must be handed to the view model before
                // requestPayment reads its state.
                viewModel.setCardNumber(cardNumberInput.getText());
                viewModel.setExpiry(expirationDateView.getText());
                viewModel.setCvv(cvvInput.getText());
                viewModel.setAccountId(accountId);
                requestPayment();
                break;
        }
    }

    /**
     * These handlers are passed to the NFC helper call. One falls back to the camera scanner and
     * the other opens the NFC reader screen.
     */
    private final Handler cardIoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startCardScanner();
        }
    };

    private final Handler nfcHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent = new Intent(parentActivity, NfcActivity.class);
            startActivityForResult(intent, REQUEST_CODE_NFC);
        }
    };

    public void startCardScanner() {
        Intent scanIntent = new Intent(requireActivity(), CardIOActivity.class);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, getResources().getColor(R.color.tt_blue));
        scanIntent.putExtra(CardIOActivity.EXTRA_SCAN_INSTRUCTIONS, getString(R.string.cardio_warning_melveren));
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
        // Manual entry is suppressed, and the expiry is required but the CVV is not. A scan result
        // therefore may lack a CVV, which is checked on return.
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, false);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
        startActivityForResult(scanIntent, REQUEST_CODE_SCAN_CARD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_NFC) {
            if (data != null) {
                // The NFC screen returns a string map under "map". A missing extra would make this
                // null and the get below would throw.
                HashMap<String, String> bundle = (HashMap<String, String>) data.getSerializableExtra("map");
                String detectedCardNumber = bundle.get("cardNumber");
                if (detectedCardNumber != null) {
                    cardNumberInput.setText(detectedCardNumber);
                }
                String detectedDate = bundle.get("expireDate");
                if (detectedDate != null) {
                    String[] dateArr = detectedDate.split("/");
                    // At least two parts are needed, so a date without "/" is ignored. For
                    // "08/27", the month is "08" and the year is "27".
                    if (ArrayUtils.getLength(dateArr) > 1) {
                        expirationDateView.setExpirationDate(dateArr[0], dateArr[1]);
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_SCAN_CARD) {
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                cardNumberInput.setText(scanResult.getFormattedCardNumber());
                if (scanResult.isExpiryValid()) {
                    String detectedMonth = CardInputUtils.formatMonth(scanResult.expiryMonth);
                    // The displayed expiry is written as year-month, for example "2027-08", using
                    // the month string produced by the helper.
                    expirationDateView.setText(scanResult.expiryYear + "-" + detectedMonth);
                }
                if (scanResult.cvv != null) {
                    cvvInput.setText(scanResult.cvv);
                }
            }
        }
    }
}
