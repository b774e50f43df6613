package com.zenmefen.oim.tarifevepaket.digital_packages.products.tivibu;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.analytics.events.DigitalPackagesTivibuPurchaseClickedEvent;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.ProductPurchaseRequestModel;
import com.zenmefen.oim.models.ProductsResponseModel;
import com.zenmefen.oim.odemeler.credit.BuyCreditActivity;
import com.zenmefen.oim.tarifevepaket.digital_packages.products.adsl.SingleSelectionDialog;
import com.zenmefen.oim.tarifevepaket.digital_packages.products.otp.PurchaseOtpActivity;
import com.norroto.common.view.AgreementFormFragment;
import com.zenmefen.oim.tarifevepaket.digital_packages.model.DigitalPackage;
import com.obvevex.AveaOIM.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AgreementLinkBuilder;
import unnamed.AppLogger;
import unnamed.AppResources;
import unnamed.ErrorMessageResolver;
import unnamed.FragmentProductPurchaseBinding;
import unnamed.KeyboardUtils;
import unnamed.PurchaseComponent;
import unnamed.ThemeProvider;
import unnamed.TivibuPurchaseViewModel;
import unnamed.TivibuPurchaseClick;
import unnamed.EventObserver;

/**
 * Tivibu package purchase screen: confirms the purchase, may ask for an account, runs the OTP step
 * and handles agreement links.
 */
public class ProductPurchaseFragment extends BaseFragment implements AgreementLinkBuilder.Listener,
                                                                    SingleSelectionDialog.SelectionListener {

    /**
     * Fixed code inserted into the purchase prompt text.
     */
    private static final String PRODUCT_CODE = "8101";
    private static final String ARG_PACKAGE_TYPE = "package-type";
    private static final String ARG_PRODUCT = "arg-product";
    private static final String ARG_TOKEN = "tivibu-go-token";
    /**
     * Request code matched in onActivityResult for the OTP activity result.
     */
    private static final int REQUEST_OTP = 12;

    private String token;
    private FragmentProductPurchaseBinding binding;
    private TivibuPurchaseViewModel viewModel;
    private DigitalPackage.Type packageType;
    private ProductsResponseModel.Product product;

    public static ProductPurchaseFragment newInstance(DigitalPackage.Type packageType, ProductsResponseModel.Product product, String token) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_PRODUCT, product);
        args.putSerializable(ARG_PACKAGE_TYPE, packageType);
        args.putString(ARG_TOKEN, token);

        ProductPurchaseFragment fragment = new ProductPurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come only from newInstance; without them, packageType and product stay null
        // and later use of either fails.
        if (getArguments() != null) {
            packageType = (DigitalPackage.Type) getArguments().getSerializable(ARG_PACKAGE_TYPE);
            product = getArguments().getParcelable(ARG_PRODUCT);
            token = getArguments().getString(ARG_TOKEN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = FragmentProductPurchaseBinding.inflate(layoutInflater, viewGroup, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PurchaseComponent component = PurchaseComponent.getInstance();
        component.init(requireContext());
        // The token must reach the shared component before its factory builds the view model.
        component.setToken(token);

        viewModel = new ViewModelProvider(this, component.factory()).get(TivibuPurchaseViewModel.class);
        viewModel.errorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showErrorMessage));
        viewModel.errorDialog().observe(getViewLifecycleOwner(), new EventObserver<>(this::showPurchaseErrorDialog));
        viewModel.agreementLinks().observe(getViewLifecycleOwner(), new EventObserver<>(this::showInfoMessage));
        viewModel.pickDate().observe(getViewLifecycleOwner(), new EventObserver<>(this::showDatePicker));
        // agreementChecked drives the loading indicator here.
        viewModel.agreementChecked().observe(getViewLifecycleOwner(), this::showLoading);

        viewModel.purchaseRequest().observe(getViewLifecycleOwner(), new EventObserver<>(this::confirmPurchase));
        viewModel.accounts().observe(getViewLifecycleOwner(), new EventObserver<>(this::showAccountPicker));
        viewModel.startOtp().observe(getViewLifecycleOwner(), new EventObserver<>(impl -> startOtpActivity()));

        // The date field opens a picker on focus instead of the keyboard; the picker starts from
        // today.
        binding.datePickerTrigger.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                KeyboardUtils.hideKeyboard(binding.datePickerTrigger);
                showDatePicker(new Date());
            }
        });

        binding.setProduct(product);
        binding.setViewModel(viewModel);

        setToolbarTitle();
        bindAgreementText();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MobilTivibuSatinAlSayfa");
    }

    private void setToolbarTitle() {
        requireBaseActivity().setTitle(packageType.getTitle());
    }

    private void confirmPurchase(ProductPurchaseRequestModel request) {
        trackEvent(new DigitalPackagesTivibuPurchaseClickedEvent(TivibuPurchaseClick.PURCHASE));

        // The prompt is filled in two passes: first the product code, then String.format with the
        // product name and the request's price.
        String message = String.format(ErrorMessageResolver.formatString(requireContext(), R.string.products_purchase_prompt, PRODUCT_CODE), product.getProductName(), request.getProduct().getProductPrice());
        OimAlertDialog.builder()
                      .message(message)
                      .positiveButton(R.string.onay_title, () -> {
                          trackEvent(new DigitalPackagesTivibuPurchaseClickedEvent(TivibuPurchaseClick.APPROVE));
                          viewModel.submitPurchase(request);
                      })
                      .negativeButton(R.string.FUS_btn_cancel, this::onPurchaseCancelled)
                      .cancelable(false)
                      .show(getActivity());
    }

    public void onPurchaseCancelled() {
        trackEvent(new DigitalPackagesTivibuPurchaseClickedEvent(TivibuPurchaseClick.CANCEL));
        // Cancelling backs out of the screen, not just the dialog.
        requireActivity().onBackPressed();
    }

    private void startOtpActivity() {
        Intent intent = new Intent(requireContext(), PurchaseOtpActivity.class);
        intent.putExtra(PurchaseOtpActivity.EXTRA_CHANNEL, packageType);
        startActivityForResult(intent, REQUEST_OTP);
    }

    private void showPurchaseErrorDialog(String s) {
        OimAlertDialog.builder()
                      .message(s)
                      .positiveButton(R.string.tamam, () -> requireActivity().finish())
                      .negativeButton(R.string.products_purchase_balance, () -> {
                          BuyCreditActivity.start(requireContext());
                      })
                      .cancelable(false)
                      .show(getActivity());
    }

    private void showAccountPicker(List<String> accounts) {
        SingleSelectionDialog dialog = SingleSelectionDialog.newInstance(getString(R.string.products_purchase_select_adsl_account_data), accounts);
        // Target fragment with request 34 lets the dialog report back through onItemSelected and
        // onDismissed.
        dialog.setTargetFragment(this, 34);
        dialog.show(getParentFragmentManager(), SingleSelectionDialog.TAG);
    }

    private void bindAgreementText() {
        AppResources resources = new AppResources(requireContext());
        SpannableString agreements = new AgreementLinkBuilder(resources, this)
                .build(product.getObfMssUrl(), product.getSklsUrl());

        binding.agreementText.setText(agreements);
        binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.agreementText.setHighlightColor(0);
    }

    @Override
    public void openAgreement(String title, String url, String tag) {
        AgreementFormFragment dialog = AgreementFormFragment.newInstance(url, title);
        // The dialog's result is written straight into the view model's agreementAccepted field.
        dialog.setResultListener(accepted -> viewModel.agreementAccepted.set(accepted));
        dialog.show(getChildFragmentManager(), tag);
    }

    @Override
    public void openUrl(String url) {
        try {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().setShowTitle(true).enableUrlBarHiding().build();
            customTabsIntent.launchUrl(requireContext(), Uri.parse(url));
        } catch (Exception e) {
            AppLogger.logException(new Exception("Unable to load url with custom tab, url:" + url, e));
        }
    }

    private void showDatePicker(Date date) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener onDateSetListener = (view, i, i2, i3) -> {
            // Month from the picker is zero-based, matching Calendar; time of day stays at the
            // current time.
            calendar.set(i, i2, i3);
            viewModel.setDate(calendar.getTime());
        };
        int theme = ThemeProvider.getInstance().getPickerDialogTheme();
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, so the picker opens on
        // today whatever date was passed in.
        DatePickerDialog dialog = new DatePickerDialog(requireActivity(), theme, onDateSetListener, calendar.get(1), calendar.get(2), calendar.get(5));
        // No date after the present moment can be chosen.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        // Bring the keyboard back to the date field if no date was chosen
        dialog.setOnDismissListener(dialogInterface -> {
            String value = binding.dateInput.getText().toString();
            if (TextUtils.isEmpty(value)) {
                binding.dateInput.requestFocus();
                KeyboardUtils.showKeyboard(binding.dateInput);
            }
        });
        dialog.show();
    }

    @Override
    public void onOptionSelected(int selection) {
        viewModel.selectAccount(selection);
        // Picking an account moves straight on to the OTP step.
        startOtpActivity();
    }

    @Override
    public void onCancelled() {
        AppLogger.logMessage("ADSL Dialog dismissed");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_OTP) {
            if (resultCode == Activity.RESULT_OK) {
                // Success is reported only if the OTP screen returned OK with a true result flag;
                // OK with false does nothing.
                if (data != null && data.getBooleanExtra(PurchaseOtpActivity.EXTRA_RESULT_OTP, false)) {
                    viewModel.onPurchaseSuccess(product.getProductName());
                }
            } else {
                // Any result other than OK, including backing out of the OTP screen, closes the
                // whole purchase activity.
                requireActivity().finish();
            }
        }
    }
}
