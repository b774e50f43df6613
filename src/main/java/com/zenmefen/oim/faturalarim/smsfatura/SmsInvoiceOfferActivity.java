package com.zenmefen.oim.faturalarim.smsfatura;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import unnamed.ActivitySmsInvoiceOfferBinding;
import unnamed.EventObserver;
import unnamed.GetBillingsForCommercialUseCase;
import unnamed.SmsInvoiceOfferViewModel;
import unnamed.SmsInvoiceRepository;

/**
 * Screen that shows an SMS invoice offer and reports back whether it ended canceled; back
 * navigation is swallowed, so it only closes through a dialog button or the view model's finish
 * event.
 */
public class SmsInvoiceOfferActivity extends BaseMobileActivity {

    public static final int REQUEST_CODE = 9988;
    private static final String EXTRA_OFFER_TEXT = "offer-text";

    private SmsInvoiceOfferViewModel viewModel;

    /**
     * Started this way there is no offer text extra, so the view model receives null and no result
     * is awaited.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SmsInvoiceOfferActivity.class));
    }

    /**
     * Callers reading the result must match REQUEST_CODE; the offer text is carried in the intent
     * and read back in onCreate.
     */
    public static void startForResult(Activity context, String offerText) {
        Intent intent = new Intent(context, SmsInvoiceOfferActivity.class);
        intent.putExtra(EXTRA_OFFER_TEXT, offerText);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (actionBar != null)
            actionBar.hide();

        SmsInvoiceRepository smsInvoiceRepository = new SmsInvoiceRepository(this);
        GetBillingsForCommercialUseCase getBillingsForCommercialUseCase = new GetBillingsForCommercialUseCase(this);

        // The view model needs constructor arguments, so the default provider cannot build it; the
        // factory passes them in.
        OfferViewModelFactory factory = new OfferViewModelFactory(smsInvoiceRepository, getBillingsForCommercialUseCase, getIntent().getStringExtra(EXTRA_OFFER_TEXT));
        viewModel = new ViewModelProvider(this, factory).get(SmsInvoiceOfferViewModel.class);

        ActivitySmsInvoiceOfferBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_sms_invoice_offer, null, false);
        binding.setViewModel(viewModel);

        setContentView(binding.getRoot());

        viewModel.getLoading().observe(this, this::showLoading);
        final SmsInvoiceOfferActivity activity = this;
        // Each event is wrapped in EventObserver so a dialog is not shown again for the same event
        // when the observer reattaches.
        viewModel.getErrorMessage().observe(this, new EventObserver<>(s -> activity.showErrorDialog(s)));
        viewModel.getInfoMessage().observe(this, new EventObserver<>(s -> activity.showMessageDialog(s)));
        viewModel.getFinishEvent().observe(this, new EventObserver<>(aBoolean -> activity.finishWithResult(aBoolean)));
    }

    /**
     * Confirm retries through the view model; cancel closes the screen without setting a result.
     */
    private void showErrorDialog(String message) {
        OimAlertDialog.builder()
                .message(message)
                .positiveButton(R.string.onay_title, () -> viewModel.retry())
                .negativeButton(R.string.FUS_btn_cancel, this::finish)
                .cancelable(false)
                .show(this);
    }

    /**
     * Dismissing the info message always finishes with RESULT_OK.
     */
    private void showMessageDialog(String message) {
        OimAlertDialog.builder()
                .message(message)
                .okButton(null, () -> finishWithResult(false))
                .cancelable(false)
                .show(this);
    }

    /**
     * True maps to RESULT_CANCELED, false to RESULT_OK; an empty intent is attached in both cases.
     */
    private void finishWithResult(boolean canceled) {
        if (canceled)
            setResult(Activity.RESULT_CANCELED, new Intent());
        else
            setResult(Activity.RESULT_OK, new Intent());

        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is disabled.
    }

    static class OfferViewModelFactory implements ViewModelProvider.Factory {
        private final SmsInvoiceRepository resolver;
        private final GetBillingsForCommercialUseCase entry;
        private final String offerText;

        OfferViewModelFactory(SmsInvoiceRepository resolver,
                              GetBillingsForCommercialUseCase entry,
                              String offerText) {
            this.resolver = resolver;
            this.entry = entry;
            this.offerText = offerText;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // The unchecked cast assumes the only class ever requested is
            // SmsInvoiceOfferViewModel, as onCreate does.
            return (T) new SmsInvoiceOfferViewModel(resolver, entry, offerText);
        }
    }
}
