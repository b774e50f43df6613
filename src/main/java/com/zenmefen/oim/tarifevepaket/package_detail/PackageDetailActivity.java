package com.zenmefen.oim.tarifevepaket.package_detail;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.analytics.events.PackageBuyEvent;
import com.zenmefen.oim.analytics.events.PackagesDetailEvent;
import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.campaign.banaozel.main.CampaignsActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.KullanimlarimPrepaid;
import com.zenmefen.oim.models.LiraIslemleriInformations;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.models.packages.BasePackage;
import com.zenmefen.oim.models.packages.CatalogAttributes;
import com.zenmefen.oim.models.packages.PackageCatalog;
import com.zenmefen.oim.models.packages.PackageType;
import com.zenmefen.oim.odemeler.credit.BuyCreditActivity;
import com.zenmefen.oim.odemeler.package_credit_card.BuyPackageWithCreditCardActivity;
import com.zenmefen.oim.payment.view.PayWithCreditCardActivity;
import com.zenmefen.oim.payment.view.PaymentInfo;
import com.zenmefen.oim.tarifevepaket.RoamingPackagesCountries;
import com.norroto.common.view.AgreementFormFragment;
import com.norroto.guest.vehicle.VehicleOperationsActivity;
import com.obvevex.AveaOIM.R;

import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

import unnamed.AdjustEventTracker;
import unnamed.ErrorLogger;
import unnamed.DashboardPurchaseEvent;
import unnamed.DeepLinkRouter;
import unnamed.ErrorMessageResolver;
import unnamed.HttpRequest;
import unnamed.EventObserver;
import unnamed.ProcessResult;
import unnamed.JourneyTracker;
import unnamed.MsisdnFormatter;
import unnamed.ActivityPackageDetailBinding;
import unnamed.PackageDetailRepository;
import unnamed.PackageDetailViewModel;
import unnamed.PackageDetailViewModelFactory;
import unnamed.PackagePurchaser;
import unnamed.PaymentOrigin;
import unnamed.PackageWarningHelper;
import unnamed.ResponseListener;
import unnamed.ServiceUrls;
import unnamed.TermsLink;
import unnamed.ThemeManager;
import unnamed.TopUpClickEvent;
import unnamed.TopUpResultEvent;
import unnamed.UsageCache;

public class PackageDetailActivity extends BaseMobileActivity {

    private static final String EXTRA_PACKAGE = "package";
    private static final String EXTRA_PACKAGE_SOURCE = "package-source";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_CATEGORY_TITLE = "category-title";
    private static final String EXTRA_ORIGIN = "origin";
    private static final String EXTRA_PACKAGE_CATALOGS = "package-catalogs";
    public static final String EXTRA_PREVIOUS_SCREEN = "extra-previous-screen";
    private static final String EXTRA_MSISDN = "msisdn";
    private static final String EXTRA_ATTRIBUTES = "attributes";
    public static final String PREVIOUS_SCREEN_DASHBOARD = "dashboard";

    private ActivityPackageDetailBinding binding;
    private PackageDetailViewModel viewModel;
    private BasePackage basePackage;
    private String categoryTitle;
    private CatalogAttributes catalogAttributes;
    private PaymentOrigin packageSource;
    private PackageType packageType;
    private String msisdn;
    private PackageCatalog packageCatalog;
    private int sourceId;
    private String previousScreen;
    private Double creditBalance;
    private Double packagePrice;
    private boolean isPrepaid = false;
    private boolean insufficientCredit = false;
    private boolean isTracked = false;


    private ResponseListener creditCallback = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                LiraIslemleriInformations informations = gson.fromJson(response, LiraIslemleriInformations.class);
                if (informations.isSuccessFull()) {
                    creditBalance = Double.valueOf(informations.getMoneyCredit());
                    isPrepaid = true;
                }
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
            // The flag is cleared before the retry so that proceedPurchase goes straight to
            // buyPackage instead of fetching the balance again. This runs even when the response
            // fails to parse or reports no success, so the purchase still goes ahead.
            insufficientCredit = false;
            // This is the second pass through proceedPurchase. Because insufficientCredit is now
            // false, it always ends in buyPackage(null).
            proceedPurchase();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.TARIFEPAKET_paketsatinal));
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_package_detail, null, false);
        setContentView(binding.getRoot());

        basePackage = getIntent().getParcelableExtra(EXTRA_PACKAGE);
        sourceId = getIntent().getIntExtra(EXTRA_PACKAGE_SOURCE, 0);
        packageType = (PackageType) getIntent().getSerializableExtra(EXTRA_TYPE);
        categoryTitle = getIntent().getStringExtra(EXTRA_CATEGORY_TITLE);
        catalogAttributes = (CatalogAttributes) getIntent().getParcelableExtra(EXTRA_ATTRIBUTES);
        packageSource = (PaymentOrigin) getIntent().getSerializableExtra(EXTRA_ORIGIN);
        msisdn = getIntent().getStringExtra(EXTRA_MSISDN);
        packageCatalog = getIntent().getParcelableExtra(EXTRA_PACKAGE_CATALOGS);
        previousScreen = getIntent().getStringExtra(EXTRA_PREVIOUS_SCREEN);

        // A package from the intent is required. When the package carries its own attributes, they
        // replace the attributes passed as an extra.
        if (basePackage != null) {
            if (basePackage.getAttributes() != null) {
                catalogAttributes = basePackage.getAttributes();
            }
        } else {
            throw new IllegalStateException("Paket bulunamadı!!!");
        }

        viewModel = new ViewModelProvider(this, new PackageDetailViewModelFactory(new PackageDetailRepository(this),
                basePackage, packageSource, categoryTitle)).get(PackageDetailViewModel.class);
        binding.setViewModel(viewModel);

        binding.buyButton.setOnClickListener(v -> showDatePicker());
        viewModel.getPickDate().observe(this, new EventObserver<>(avoid -> {
            RoamingPackagesCountries.newInstance(basePackage.getCountries()).show(getSupportFragmentManager(), "countries");
        }));
        viewModel.getTermsLink().observe(this, this::setupTermsLink);
        viewModel.getPurchaseClick().observe(this, new EventObserver<>(this::showMessage));
        viewModel.getCancelClick().observe(this, new EventObserver<>(avoid -> startPurchase()));

        // The balance is checked up front only for the tariff-and-packages source, and only when
        // the package has a price. For other sources insufficientCredit stays false.
        if (packageSource == PaymentOrigin.FROM_TARIFF_AND_PACKAGES) {
            if (!TextUtils.isEmpty(basePackage.getPrice())) {
                checkCredit(basePackage.getPrice());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A view event is sent on every resume, not just once per screen.
        trackPackageView();
    }

    /**
     * decide which activity to start according to package source
     */
    private void startPurchase() {
        final String packageTitle = getString(R.string.buy_package_with_credit_card_title);
        final String packageDescription = getString(R.string.buy_package_with_credit_card_description, msisdn, basePackage.getTitle());
        final String packageConfirmation = String.format(ErrorMessageResolver.resolve(this,
                R.string.buy_package_with_credit_card_confirmation, "5307"), msisdn, basePackage.getTitle(), basePackage.getPrice());

        // Not-buyable text takes priority over every source. The message is shown and no purchase
        // flow starts.
        if (basePackage.getCreditCardInfo() != null) {
            if (StringUtils.isNotBlank(basePackage.getCreditCardInfo().getNotBuyableInfoText())) {
                showMessage(basePackage.getCreditCardInfo().getNotBuyableInfoText());
                return;
            }
        }

        // Operator sources go through the warning and confirmation dialogs. Card sources open the
        // card payment screen directly, and an unlisted source does nothing.
        switch (packageSource) {
            case FROM_ADVANTAGEOUS_PACKAGES:
            case FROM_TARIFF_AND_PACKAGES:
                showPackageWarning();
                break;
            case FROM_TARIFF_AND_PACKAGES_CREDIT_CARD_PACKAGES:
            case FROM_CREDIT_CARD_PACKAGES: {
                PaymentInfo.PackageInfo packageInfo = new PaymentInfo.PackageInfo(packageTitle, packageDescription, msisdn,
                        MsisdnFormatter.format(User.getInstance().getCustomerBean().getMsisdn()), getPriceValue(), basePackage.getPrice(),
                        String.valueOf(basePackage.getId()), basePackage.getCreditCardInfo(), packageConfirmation);

                trackAdjustToken();
                PayWithCreditCardActivity.startPackagePaymentWithCategory(this, packageInfo, packageSource, basePackage, categoryTitle);
            }
            break;
            case FROM_GUEST_CREDIT_CARD_PACKAGES:
            case FROM_GUEST_CREDIT_CARD_PACKAGES_FOR_VEHICLE: {
                // Guest purchases pass no formatted subscriber number, because the logged-in
                // user's number is not used here.
                PaymentInfo.PackageInfo packageInfo = new PaymentInfo.PackageInfo(packageTitle, packageDescription, msisdn,
                        null, getPriceValue(), basePackage.getPrice(),
                        String.valueOf(basePackage.getId()), basePackage.getCreditCardInfo(), packageConfirmation);

                trackAdjustToken();
                PayWithCreditCardActivity.startPackagePaymentWithOrigin(this, packageInfo, packageSource);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 1012 is handled. The next screen depends on
        // where the package list was opened from.
        if (requestCode == 1012 && resultCode == RESULT_OK) {
            switch (packageSource) {
                case FROM_CREDIT_CARD_PACKAGES: {
                    DeepLinkRouter.open(this, DeepLinkRouter.fromPath("/kullanimlarim"),
                            Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
                break;
                case FROM_TARIFF_AND_PACKAGES_CREDIT_CARD_PACKAGES: {
                    // The journey's active state is remembered here and completed in onDestroy
                    // once this screen is torn down.
                    isTracked = JourneyTracker.getInstance().isActive("10081");
                    DeepLinkRouter.open(this, DeepLinkRouter.fromPath("/tarife_ve_paket"),
                            Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
                break;
                case FROM_GUEST_CREDIT_CARD_PACKAGES: {
                    BuyPackageWithCreditCardActivity.start(this);
                }
                break;
                case FROM_GUEST_CREDIT_CARD_PACKAGES_FOR_VEHICLE: {
                    VehicleOperationsActivity.start(this);
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The journey is completed only if it was active when the credit-card flow returned.
        if (isTracked) {
            JourneyTracker.getInstance().complete();
        }
    }

    /**
     * This variant puts no category title in the bundle, so categoryTitle is read back as null.
     */
    public static Bundle createBundle(BasePackage basePackage, PackageType type,
                                      CatalogAttributes attributes,
                                      int packageListId,
                                      PaymentOrigin source,
                                      String msisdn, PackageCatalog catalog, String previousScreen) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_PACKAGE, basePackage);
        // The list id is stored under the package-source key and read back in onCreate as
        // sourceId.
        bundle.putInt(EXTRA_PACKAGE_SOURCE, packageListId);
        bundle.putSerializable(EXTRA_TYPE, type);
        bundle.putParcelable(EXTRA_ATTRIBUTES, attributes);
        bundle.putSerializable(EXTRA_ORIGIN, source);
        bundle.putString(EXTRA_MSISDN, msisdn);
        bundle.putParcelable(EXTRA_PACKAGE_CATALOGS, catalog);
        bundle.putString(EXTRA_PREVIOUS_SCREEN, previousScreen);
        return bundle;
    }

    public static Bundle createBundle(BasePackage basePackage,
                                      String categoryTitle, PackageType type,
                                      CatalogAttributes attributes,
                                      int packageListId,
                                      PaymentOrigin source,
                                      String msisdn, PackageCatalog catalog, String previousScreen) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_PACKAGE, basePackage);
        bundle.putInt(EXTRA_PACKAGE_SOURCE, packageListId);
        bundle.putSerializable(EXTRA_TYPE, type);
        bundle.putSerializable(EXTRA_CATEGORY_TITLE, categoryTitle);
        bundle.putParcelable(EXTRA_ATTRIBUTES, attributes);
        bundle.putSerializable(EXTRA_ORIGIN, source);
        bundle.putString(EXTRA_MSISDN, msisdn);
        bundle.putParcelable(EXTRA_PACKAGE_CATALOGS, catalog);
        bundle.putString(EXTRA_PREVIOUS_SCREEN, previousScreen);
        return bundle;
    }

    // allow access to T&Cs with activity context
    private void setupTermsLink(TermsLink termsLink) {
        // Clickable span'ı oluşturuyoruz
        Object[] spans = termsLink.getText().getSpans(0,
                termsLink.getText().length(), UnderlineSpan.class);

        // The link index picks the n-th underline span in the text. If there are fewer spans than
        // that, the text is left with no clickable link.
        if (spans.length > termsLink.getLinkIndex()) {
            Object span = spans[termsLink.getLinkIndex()];
            int end = termsLink.getText().getSpanStart(span);
            int start = termsLink.getText().getSpanEnd(span);

            ClickableSpan myClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                        openInCustomTab(termsLink.getUrl());
                    } else {
                        AgreementFormFragment fragment =
                                AgreementFormFragment.newInstance(termsLink.getUrl(), termsLink.getTitle());

                        // The terms checkbox follows the result from the agreement form, whether
                        // approved or not.
                        fragment.setResultListener(approved -> binding.termsCheckBox.setChecked(approved));
                        fragment.show(getSupportFragmentManager(), "terms");
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // keeps the text's own look
                }
            };
            // Link'i aktif hale getirmek için
            termsLink.getText().setSpan(myClickableSpan, end, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A transparent highlight stops a colored flash when the link is tapped.
            binding.descriptionText.setHighlightColor(Color.TRANSPARENT);
        }
    }

    private void openInCustomTab(String url) {
        try {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setShowTitle(true).enableUrlBarHiding().build();
            customTabsIntent.launchUrl(this, Uri.parse(url));
        } catch (Exception e) {
            String message = "Unable to load url with custom tab, url:" + url;
            ErrorLogger.log(new Exception(message, e));
        }
    }

    private void checkCredit(String price) {
        // get current credit amount for prepaid customers
        if (User.getInstance().getCustomerBean().isPrepaid()) {
            isPrepaid = true;
            // The balance comes from the cached prepaid usages, not from a network call, so it can
            // be older than the live balance.
            String currentUsages = UsageCache.getInstance(this).getPrepaidUsages();
            KullanimlarimPrepaid usages = gson.fromJson(currentUsages, KullanimlarimPrepaid.class);

            try {
                if (usages != null && usages.getBalanceUsageBean() != null && usages.getBalanceUsageBean().getMoneyCredit() != null) {
                    String money = usages.getBalanceUsageBean().getMoneyCredit();
                    // A price or balance that Double.valueOf cannot read, such as one with a
                    // decimal comma, throws here. The exception is only logged, so isPrepaid stays
                    // true and insufficientCredit keeps its old value.
                    packagePrice = Double.valueOf(price);
                    creditBalance = Double.valueOf(money);

                    // The comparison is on parsed doubles. For example, price "12.5" against
                    // balance "10" sets the flag, but only while the app-level credit check is
                    // enabled. When the flag is set, accepting the confirmation fetches a fresh
                    // balance before buying.
                    if (packagePrice > creditBalance && AveaOIMApplication.getInstance().isCreditCheckEnabled()) {
                        insufficientCredit = true;
                    }
                } else {
                    // Without cached balance data the prepaid state is dropped. This also stops
                    // showPurchaseResult from offering a top-up afterwards.
                    isPrepaid = false;
                    String message = "Json payload for prepaid state is -> " + currentUsages;
                    ErrorLogger.log(new Exception(message), "Unable to check credit before package sales since credit information is not available");
                }
            } catch (NumberFormatException nfe) {
                ErrorLogger.log(nfe);
            }
        } else {
            isPrepaid = false;
        }
    }

    private void fetchCreditBalance() {
        // The progress timeout is turned off before the balance request, which runs without its
        // own loading indicator.
        AveaOIMApplication.getInstance().setProgressTimeoutEnabled(false);
        final String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        final String token = User.getInstance().getUserToken();
        String key = ServiceUrls.BASE_URL + ServiceUrls.SUBSCRIBERS_PATH +
                msisdn + ServiceUrls.BALANCE_PATH;
        HttpRequest resourceBalanceRequestHandler = new HttpRequest(this, creditCallback);
        resourceBalanceRequestHandler.setPath(key);
        resourceBalanceRequestHandler.setHeaders(ServiceUrls.createHeaders(this, msisdn, token));
        resourceBalanceRequestHandler.setMethod(HttpRequest.Method.GET);
        resourceBalanceRequestHandler.setShowLoading(false);
        resourceBalanceRequestHandler.execute();
    }

    private void showPackageWarning() {
        // When there is no warning text, the flow goes straight to the confirmation dialog. When
        // there is one, the helper decides whether OK and Cancel close the screen or continue.
        String alertMessage = PackageWarningHelper.getWarningMessage(packageType, catalogAttributes);

        if (StringUtils.isNotBlank(alertMessage)) {
            OimAlertDialog.Builder dialogBuilder = OimAlertDialog.builder();
            dialogBuilder.setMessage(alertMessage)
                    .setPositiveButton(R.string.tamam, () -> {
                        PackageWarningHelper.Action result = PackageWarningHelper.getConfirmAction(packageType, catalogAttributes);
                        if (result == PackageWarningHelper.Action.back) {
                            finish();
                        } else if (result == PackageWarningHelper.Action.forward) {
                            showPurchaseConfirmation();
                        }
                    })
                    .setNegativeButton(R.string.vazgec, () -> {
                        if (PackageWarningHelper.getCancelAction(packageType, catalogAttributes) == PackageWarningHelper.Action.back) {
                            finish();
                        }
                    })
                    .show(this);
        } else {
            showPurchaseConfirmation();
        }
    }

    private void showPurchaseConfirmation() {
        final String message = buildConfirmationMessage();
        final PackageDetailActivity activity = this;

        OimAlertDialog.Builder dialogBuilder = OimAlertDialog.builder();
        dialogBuilder.setMessage(message)
                .setPositiveButton(R.string.accept, activity::proceedPurchase)
                .setNegativeButton(R.string.Iptal, null)
                .show(this);
    }

    /**
     * If the cached balance looked too low, a fresh balance is fetched first, and creditCallback
     * then continues the purchase.
     */
    private void proceedPurchase() {
        if (insufficientCredit) {
            fetchCreditBalance();
        } else {
            buyPackage(null);
        }
    }

    private void buyPackage(String secureCode) {
        // A scheduled date is sent only when scheduling is on. Otherwise the purchase is immediate
        // and the date is null.
        PackagePurchaser.purchase(this, basePackage.getId(), true, sourceId, viewModel.isScheduled().get() ? viewModel.getScheduledDate().get() : null,
                secureCode, new PackagePurchaser.Listener() {
                    @Override
                    public void onSuccess(String message) {
                        // The request timeout is turned back on only after a successful purchase.
                        AveaOIMApplication.getInstance().setRequestTimeoutEnabled(true);
                        showPurchaseResult(message);
                        try {
                            // The dashboard and other entry points send different purchase events.
                            // Any tracking exception is swallowed so that it cannot interrupt the
                            // result dialog.
                            if (PREVIOUS_SCREEN_DASHBOARD.equals(previousScreen)) {
                                trackDashboardPurchase(ProcessResult.SUCCESS);
                            } else {
                                trackPackagePurchase(ProcessResult.SUCCESS);
                            }
                        } catch (Exception e) {
                            // tracking failures are ignored
                        }
                    }

                    @Override
                    public void onSecureCodeRequired(String message, String secureCode) {
                        // The service asked for a secure code. Confirming calls buyPackage again
                        // with that code.
                        showSecureCodeConfirmation(message, secureCode);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        OimAlertDialog.Builder dialogBuilder = OimAlertDialog.builder();
                        dialogBuilder.setMessage(errorMessage).show(PackageDetailActivity.this);
                        try {
                            if (PREVIOUS_SCREEN_DASHBOARD.equals(previousScreen)) {
                                trackDashboardPurchase(ProcessResult.FAIL);
                            } else {
                                trackPackagePurchase(ProcessResult.FAIL);
                            }
                        } catch (Exception e) {
                            // tracking failures are ignored
                        }
                    }

                    @Override
                    public void onSessionExpired() {
                        handleSessionExpired();
                        try {
                            if (PREVIOUS_SCREEN_DASHBOARD.equals(previousScreen)) {
                                trackDashboardPurchase(ProcessResult.FAIL);
                            } else {
                                trackPackagePurchase(ProcessResult.FAIL);
                            }
                        } catch (Exception e) {
                            // tracking failures are ignored
                        }
                    }
                });

        // The Adjust token is tracked on every call, including a repeat call made with a secure
        // code.
        trackAdjustToken();
    }

    private void showSecureCodeConfirmation(final String message, final String secureCode) {
        final PackageDetailActivity activity = this;

        OimAlertDialog.Builder dialogBuilder = OimAlertDialog.builder();
        dialogBuilder.setMessage(message)
                .setPositiveButton(R.string.onayla, () -> {
                    buyPackage(secureCode);
                })
                .setNegativeButton(R.string.Iptal, null)
                .setCancelable(false).show(activity);
    }

    private void showPurchaseResult(String message) {
        // The top-up offer appears only when both amounts are known and the price was above the
        // balance recorded before purchase. For example, a price of 15 against a balance of 10
        // adds the add-credit text and a top-up button.
        if (isPrepaid && packagePrice != null && creditBalance != null && packagePrice > creditBalance) {
            message += " " + ErrorMessageResolver.resolve(this, R.string.package_buy_add_credit, "10060");
            final PackageDetailActivity activity = this;

            OimAlertDialog.Builder dialogBuilder = OimAlertDialog.builder();
            dialogBuilder.setMessage(message).setPositiveButton(R.string.tl_yukleme, () -> {
                openFinishPurchaseFlow(activity);
            }).setNegativeButton(R.string.tamam, activity::navigateHome).setCancelable(false).show(activity);
        } else {
            final PackageDetailActivity activity = this;
            OimAlertDialog.Builder dialogBuilder = OimAlertDialog.builder();
            dialogBuilder.setMessage(message).setOkButton(null,
                    activity::navigateHome)
                    .setCancelable(false).show(activity);
        }
    }

    private String buildConfirmationMessage() {
        // A scheduled purchase takes priority over a commitment when choosing the message. Each
        // format expects its own argument order.
        if (viewModel.isScheduled().get()) {
            return String.format(ErrorMessageResolver.resolve(this, R.string.package_buy_confirmation_ith, "5310"),
                    basePackage.getPrice(),
                    viewModel.getScheduledDate().get(),
                    basePackage.getTitle());
        } else if (basePackage.isHasCommitment()) {
            return String.format(ErrorMessageResolver.resolve(this, R.string.package_buy_confirmation_commitment, "10040"),
                    basePackage.getPeriod(),
                    basePackage.getTitle(), basePackage.getCommitmentDate(), basePackage.getPrice());
        } else {
            return String.format(ErrorMessageResolver.resolve(this, R.string.package_buy_confirmation, "10038"),
                    basePackage.getPeriod(),
                    basePackage.getTitle(), basePackage.getPrice());
        }
    }

    private Double getPriceValue() {
        double packagePrice;
        // The price must be non-null, because replace runs outside the try block. A decimal comma
        // becomes a point, so "19,90" gives 19.9.
        String priceStr = basePackage.getPrice().replace(",", ".");

        try {
            packagePrice = Double.parseDouble(priceStr);
        } catch (Exception e) {
            // Any price that cannot be parsed falls back to 0.0, and that value is passed on to
            // the payment screen.
            packagePrice = 0.0;
        }
        return packagePrice;
    }

    private void finishPurchaseFlow() {
        // Home is opened first and the credit screen is started after it, so the credit screen
        // sits on top and going back returns home.
        navigateHome();
        BuyCreditActivity.start(this);
        sendEvent(new TopUpClickEvent());
        sendEvent(new TopUpResultEvent(ProcessResult.SUCCESS));
    }

    private void navigateHome() {
        // A journey still active under this id is closed on every exit to home.
        if (JourneyTracker.getInstance().isActive("10073")) {
            JourneyTracker.getInstance().complete();
        }
        // if source is campaigns, redirect to campaigns activity
        Intent intent;
        // Source list id 1 returns to the campaigns screen. Any other id, including the default 0,
        // returns to the main screen.
        if (sourceId == 1) {
            intent = new Intent(this, CampaignsActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        // CLEAR_TOP with SINGLE_TOP reuses an existing target instance and removes the screens
        // above it, this one included.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void showDatePicker() {
        final PackageDetailActivity activity = PackageDetailActivity.this;
        Calendar myCalendar = viewModel.getSelectedDate();

        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, ThemeManager.getInstance().getPickerDialogTheme(),
                (view, year, monthOfYear, dayOfMonth) -> {
                    viewModel.setDate(year, monthOfYear, dayOfMonth);
                }, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        // The earliest selectable date is tomorrow, so a scheduled purchase can never fall on
        // today.
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.DAY_OF_YEAR, 1);
        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        Calendar maxDate = Calendar.getInstance();
        // The latest selectable date is today plus the view model's maximum day count. For
        // example, with 30 days, 1 March allows dates up to 31 March.
        maxDate.add(Calendar.DAY_OF_MONTH, viewModel.getMaxDays());
        datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        datePickerDialog.show();
    }

    private void trackAdjustToken() {
        if (StringUtils.isNotBlank(basePackage.getAdjustToken())) {
            AdjustEventTracker.trackEvent(basePackage.getAdjustToken());
        }
    }

    /**
     * Sends the package view event.
     */
    public void trackPackageView() {
        // A null source sends nothing. For any source except advantageous packages, packageCatalog
        // must be non-null.
        if (packageSource != null) {
            if (!packageSource.equals(PaymentOrigin.FROM_ADVANTAGEOUS_PACKAGES)) {
                if (packageCatalog.getType() != null) {
                    PackageType paketTipi = packageCatalog.getType();
                    // A missing description sends a failure event, and the success event below can
                    // still follow it.
                    if (basePackage.getDescription() == null) {
                        sendEvent(new PackagesDetailEvent(ProcessResult.FAIL));
                    }
                    // A null sub-type counts as domestic, and a non-null one as abroad. Domestic
                    // data packages also report their data package type.
                    if (packageCatalog.getSubType() == null) {
                        if (paketTipi == PackageType.data) {
                            sendEvent(new PackagesDetailEvent(ProcessResult.SUCCESS, "\u0130nternet Paketleri", "Yurti\u00e7i Paketler", basePackage.getTitle(),
                                    catalogAttributes != null ? catalogAttributes.getDataPackageType() : ""));
                        } else {
                            sendEvent(new PackagesDetailEvent(ProcessResult.SUCCESS, packageCatalog.getTitle(), "Yurti\u00e7i Paketler", basePackage.getTitle()));
                        }
                    } else
                        sendEvent(new PackagesDetailEvent(ProcessResult.SUCCESS, packageCatalog.getTitle(), "Yurtd\u0131\u015f\u0131 Paketler", basePackage.getTitle()));
                }
            }
        }
    }

    public void trackPackagePurchase(ProcessResult status) {
        // The rules match trackPackageView, plus the package price. The source must be non-null
        // here, because equals is called on it.
        if (!packageSource.equals(PaymentOrigin.FROM_ADVANTAGEOUS_PACKAGES)) {
            if (packageCatalog.getType() != null) {
                PackageType paketTipi = packageCatalog.getType();
                if (packageCatalog.getSubType() == null) {
                    if (paketTipi == PackageType.data) {
                        sendEvent(new PackageBuyEvent(status, "\u0130nternet Paketleri", "Yurti\u00e7i Paketler", basePackage.getTitle(),
                                catalogAttributes != null ? catalogAttributes.getDataPackageType() : "", basePackage.getPrice()));
                    } else {
                        sendEvent(new PackageBuyEvent(status, packageCatalog.getTitle(), "Yurti\u00e7i Paketler", basePackage.getTitle(), basePackage.getPrice()));
                    }
                } else
                    sendEvent(new PackageBuyEvent(status, packageCatalog.getTitle(), "Yurtd\u0131\u015f\u0131 Paketler", basePackage.getTitle(), basePackage.getPrice()));
            }
        }
    }

    /**
     * Sends the purchase event for purchases started from the dashboard.
     */
    public void trackDashboardPurchase(ProcessResult status) {
        // This requires a non-null catalog type and packageType. The event category is "İnt",
        // "Ses" or "SMS".
        String paketTipii = packageCatalog.getType().toString();
        String paketTipix = packageType.toString();
        if (packageCatalog.getSubType() == null) {
            if (paketTipii.equals("data"))
                sendEvent(new DashboardPurchaseEvent(status, basePackage.getTitle(), "\u0130nt"));
            else if (packageCatalog.getSubType() == null) {
                if (paketTipix == "call")
                    sendEvent(new DashboardPurchaseEvent(status, basePackage.getTitle(), "Ses"));
                else if (paketTipix == "sms")
                    sendEvent(new DashboardPurchaseEvent(status, basePackage.getTitle(), "SMS"));
                else
                    sendEvent(new DashboardPurchaseEvent(status, basePackage.getTitle(), "\u0130nt"));
            }
        } else {
            if (paketTipix == "call")
                sendEvent(new DashboardPurchaseEvent(status, basePackage.getTitle(), "Ses"));
            else if (paketTipix == "sms")
                sendEvent(new DashboardPurchaseEvent(status, basePackage.getTitle(), "SMS"));
            else
                sendEvent(new DashboardPurchaseEvent(status, basePackage.getTitle(), "\u0130nt"));
        }
    }

    /**
     * This static entry point lets the dialog lambda start the top-up flow on the given activity.
     */
    public static void openFinishPurchaseFlow(PackageDetailActivity activity) {

        activity.finishPurchaseFlow();
    }
}
