package com.zenmefen.oim.ayarlar;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.ayarlar.invoice_preference_operations.InvoicePreferenceOperationsActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.NetworkStatus;
import com.zenmefen.oim.models.OperaSettingsCatalog;
import com.zenmefen.oim.models.Response;
import com.zenmefen.oim.models.ServiceResult;
import com.zenmefen.oim.models.ServiceStatus;
import com.zenmefen.oim.models.SpecialNumbers;
import com.zenmefen.oim.models.StatusResponseModel;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.more.e_sim.ESimActivity;
import com.zenmefen.oim.more.line_reset.LineResetActivity;
import com.zenmefen.oim.ovit.OvitPermissionActivity;
import com.google.gson.reflect.TypeToken;
import com.obvevex.AveaOIM.R;

import java.util.List;

import org.json.JSONObject;

import unnamed.ErrorLogger;
import unnamed.ErrorMessageResolver;
import unnamed.ErrorMessages;
import unnamed.FeatureFlags;
import unnamed.MsisdnFormatter;
import unnamed.OvitAvailability;
import unnamed.ResponseListener;
import unnamed.ServiceConfig;
import unnamed.ServiceTask;
import unnamed.SettingsBinding;
import unnamed.SettingsService;

public class AyarlarActivity extends BaseMobileActivity {

    private boolean useCache;

    private SwipeRefreshLayout swipeRefresh;

    private boolean operaCustomer;
    private boolean handicapped;
    private OperaSettingsCatalog catalog = null;

    private SettingsBinding binding;
    private View eSimButton, ovitLayout,
            internationalCallSwitch, internationalCallProgress,
            internationalRoamingSwitch, internationalRoamingProgress, abroadSettingsLayout,
            callWaitingSwitch, callWaitingProgress, hideNumberSwitch, hideNumberProgress, lineResetLayout,
            postCallInfoSwitch, postCallInfoProgress, hiddenNumberSwitch, hiddenNumberProgress,
            specialNumbersSwitch, specialNumbersProgress, specialNumbersLayout,
            callSettingsLayout, invoiceTransactionsButton, invoiceLimitLayout,
            postCallInfoLayout, callWaitingLayout, hideNumberLayout, hiddenNumberLayout,
            voicedBillingSwitch, voicedTariffSwitch, voicedInterUsageSwitch, voicedDeafSwitch,
            voicedBillingProgress, voicedTariffProgress, voicedInterUsageProgress, voicedDeafProgress,
            autoPaymentButton, threeGSettingsButton;

    public static final String SCREEN_MOVE_EXTRA = "screen-move-for-deeplink";
    public static final int DEEPLINK_SCREEN_ID = 20;

    /**
     * The prepaid check seeds operaCustomer before any request; loadSettings only overwrites it
     * for non-prepaid users, so for prepaid users it stays true for the life of the activity.
     */
    public AyarlarActivity() {
        operaCustomer = User.getInstance().getCustomerBean().isPrepaid();
        handicapped = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.settings));

        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.settings, null, false);
        setContentView(binding.getRoot());

        // The first load reads from cache; only a swipe refresh switches useCache off, and it
        // stays off for later loads in this activity.
        useCache = true; // activity illk açıldığında servisi cahce'den çalıştırıyoruz.
        swipeRefresh = binding.swipeRefreshLayout;

        // The refresh work is posted rather than run inline, so useCache is cleared and
        // loadSettings starts after the listener call returns.
        binding.setOnRefreshListener(() ->
                new Handler()
                        .postDelayed(() -> {
                            // Once cleared, useCache is never set back to true, so both the status
                            // and catalog calls bypass the cache from the first swipe onward.
                            useCache = false; // swipe to refresh da cache çalışmıyor.
                            loadSettings();
                        }, 0));

        bindSettingRows();
        loadSettings();

        // Opening the invoice screen happens before the scroll is scheduled; the extra value 10 on
        // "open-screen-for-deeplink" is the only trigger.
        openInvoiceOnDeeplink();
        scrollToDeeplinkTarget();
    }

    private void scrollToDeeplinkTarget() {
        int intExtra = getIntent().getIntExtra(SCREEN_MOVE_EXTRA, 0);
        if (intExtra == DEEPLINK_SCREEN_ID) {
            binding.scrollView.setSmoothScrollingEnabled(true);
            // The two-second delay gives the layout time to measure before the target's bounds are
            // read; read earlier, getTop and getBottom can still be zero.
            binding.scrollView.postDelayed(() -> {
                // The rectangle uses the target's own bounds, which is the frame
                // requestChildRectangleOnScreen expects for that child.
                Rect rect = new Rect(0,
                        0,
                        binding.deeplinkTargetView.getWidth(),
                        binding.deeplinkTargetView.getHeight());

                binding.scrollView.requestChildRectangleOnScreen(binding.deeplinkTargetView, rect, false);
            }, 2000);
        }
    }

    private void openInvoiceOnDeeplink() {
        int intExtra = getIntent().getIntExtra("open-screen-for-deeplink", 0);
        if (intExtra == 10) {
            Intent i = new Intent(AyarlarActivity.this, InvoicePreferenceOperationsActivity.class);
            startActivity(i);
        }
    }

    private void loadSettings() {
        SettingsService.loadStatus(this, new SettingsService.Callback<StatusResponseModel>() {
            @Override
            public void onSuccess(StatusResponseModel model) {

                // Prepaid users keep the value set in the constructor; only non-prepaid users take
                // operaCustomer from the status response.
                if(!User.getInstance().getCustomerBean().isPrepaid()){
                    operaCustomer = model.isOperaCustomer();
                }

                handicapped = model.isHandicappedPerson();
                // For opera customers the refresh indicator is cleared later by the catalog
                // callbacks; for other customers it is cleared here.
                onSettingsLoaded();
                if (!operaCustomer) {
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure a non-prepaid user is treated as non-opera, so the direct
                // network-status path runs instead of the catalog.
                if (!User.getInstance().getCustomerBean().isPrepaid()){
                    operaCustomer = false;
                }
                // onSettingsLoaded runs even on failure so the status rows still load; only
                // onError skips it and leaves every row in its initial state.
                onSettingsLoaded();
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onError() {
                showMessage(getResources().getString(R.string.errormessage));
                swipeRefresh.setRefreshing(false);
            }

        }, useCache);
    }

    public void onSettingsLoaded() {
        // For opera customers both international rows show progress while the catalog loads;
        // non-opera customers load the same rows from network status in refreshStatusSections.
        if (operaCustomer) {
            setRowPairVisibility(internationalCallSwitch, internationalCallProgress, true, 19);
            setRowPairVisibility(internationalRoamingSwitch, internationalRoamingProgress, true, 19);
            loadOperaCatalog();
        }
        // Runs for both customer types; refreshStatusSections itself skips the international
        // request for opera customers, so the two sources never both fill those rows.
        refreshStatusSections();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MobilAyarlar");
    }

    public void refreshStatusSections() {
        // International status is fetched only when feature 19 is on and the user is not opera,
        // matching the catalog path taken in onSettingsLoaded.
        if (FeatureFlags.isEnabled( 19) && !operaCustomer)
            loadInternationalStatus();
        // The call-waiting request is preferred; when feature 20 is off but 56 is on, special
        // numbers load alone with vodafone false, which hides the four call-waiting rows on
        // success.
        if (FeatureFlags.isEnabled( 20))
            loadCallWaitingStatus();
        else if (FeatureFlags.isEnabled( 56))
            loadSpecialNumbers(false);
    }

    private void bindSettingRows() {

        // hata ayarları
        View hataAyarlariSetting = findViewById(R.id.layout_ayarlar_hatayarlari);
        if (FeatureFlags.isEnabled( 16)) {
            hataAyarlariSetting.setVisibility(View.VISIBLE);
        }else{
            hataAyarlariSetting.setVisibility(View.GONE);
        }

        // fatura ayarları
        LinearLayout faturaAyarlariSetting = (LinearLayout) findViewById(R.id.layout_ayarlar_faturaayarlari);
        if (!FeatureFlags.isEnabled( 57)){
            faturaAyarlariSetting.setVisibility(View.GONE);
        }else {
            faturaAyarlariSetting.setVisibility(View.VISIBLE);
        }

        // yurt dışı ayarları
        abroadSettingsLayout = findViewById(R.id.layout_ayarlar_yurtdisiayarlari);
        if (FeatureFlags.isEnabled( 19)){
            abroadSettingsLayout.setVisibility(View.VISIBLE);
        }else{
            abroadSettingsLayout.setVisibility(View.GONE);
        }

        callSettingsLayout = findViewById(R.id.layout_ayarlar_cagriayarlari);
        // The call settings section is shown if either call-waiting or special numbers is enabled,
        // since either can fill it.
        if (FeatureFlags.isEnabled(20) || FeatureFlags.isEnabled(56)) {
            callSettingsLayout.setVisibility(View.VISIBLE);
        } else {
            callSettingsLayout.setVisibility(View.GONE);
        }

        // Corporate firm-responsible users see abroad settings only when feature 19 already showed
        // it and the formatted msisdn equals the first logged-in msisdn; everyone else depends on
        // feature 19 alone.
        User user = User.getInstance();
        if (user.getCustomerBean().isCorporate() && user.getCustomerBean().isFirmResponsible()){
            boolean visibilityControl = MsisdnFormatter.format(user.getCustomerBean().getMsisdn()).equals(user.getCustomerBean().getFirstLoggedInMsisdn());
            // Reads the visibility set just above from feature 19, so this check must stay after
            // that block.
            if (visibilityControl && abroadSettingsLayout.getVisibility() == View.VISIBLE){
                abroadSettingsLayout.setVisibility(View.VISIBLE);
            }else{
                abroadSettingsLayout.setVisibility(View.GONE);
            }

        }else{
            if (FeatureFlags.isEnabled( 19)){
                abroadSettingsLayout.setVisibility(View.VISIBLE);
            }else{
                abroadSettingsLayout.setVisibility(View.GONE);
            }
        }

        // Ovit
        ovitLayout = findViewById(R.id.layout_ayarlar_ovit);
        if (OvitAvailability.isAvailable()) {
            ovitLayout.setVisibility(View.VISIBLE);
            ovitLayout.setOnClickListener(navigationListener);
        } else {
            // When ovit is unavailable the permissions container by this id is hidden, not the
            // ovit row itself.
            View ovitLayout = findViewById(R.id.layout_ayarlar_paylasim_izinleri);
            ovitLayout.setVisibility(View.GONE);
        }

        //Otomatik Ödeme
        autoPaymentButton = findViewById(R.id.layout_ayarlar_otomatik_odeme);
        autoPaymentButton.setOnClickListener(navigationListener);

        // Sesli Bildirim Listesi
        View voiceNotificationSettings = findViewById(R.id.layout_voice_notification_settings);
        if (FeatureFlags.isEnabled(50) || FeatureFlags.isEnabled(59))
            voiceNotificationSettings.setVisibility(View.VISIBLE);
        else
            voiceNotificationSettings.setVisibility(View.GONE);

        View billingNotificationLayout = findViewById(R.id.layout_voiced_billing_notification);
        voicedBillingSwitch = billingNotificationLayout.findViewById(R.id.settings_item_status);

        View tariffNotification = findViewById(R.id.layout_voiced_tariff_notification);
        voicedTariffSwitch = tariffNotification.findViewById(R.id.settings_item_status);

        View interUsageNotification = findViewById(R.id.layout_voiced_inter_usage_notification);
        voicedInterUsageSwitch = interUsageNotification.findViewById(R.id.settings_item_status);

        if (FeatureFlags.isEnabled(50)) {
            // Prepaid users never see the voiced billing row, even with feature 50 on.
            billingNotificationLayout.setVisibility(user.getCustomerBean().isPrepaid() ? View.GONE : View.VISIBLE);
            tariffNotification.setVisibility(View.VISIBLE);
            interUsageNotification.setVisibility(View.VISIBLE);
        } else {
            billingNotificationLayout.setVisibility(View.GONE);
            tariffNotification.setVisibility(View.GONE);
            interUsageNotification.setVisibility(View.GONE);
        }

        View auditoryAnnouncement = findViewById(R.id.layout_auditory_announcement);
        if (FeatureFlags.isEnabled(59)) {
            auditoryAnnouncement.setVisibility(View.VISIBLE);
        } else {
            auditoryAnnouncement.setVisibility(View.GONE);
        }

        voicedDeafSwitch = auditoryAnnouncement.findViewById(R.id.settings_item_status);

        threeGSettingsButton = findViewById(R.id.three_g_settings);
        threeGSettingsButton.setOnClickListener(navigationListener);

        // Hat resetleme
        lineResetLayout = findViewById(R.id.layout_line_reset);
        if (FeatureFlags.isEnabled(47)) {
            lineResetLayout.setVisibility(View.VISIBLE);
            lineResetLayout.setOnClickListener(navigationListener);
        } else {
            lineResetLayout.setVisibility(View.GONE);
        }

        // e-sim
        eSimButton = findViewById(R.id.layout_ayarlar_e_sim_otp);
        if (FeatureFlags.isEnabled(52) && ErrorMessageResolver.isESimSupported(this)) {
            eSimButton.setVisibility(View.VISIBLE);
            eSimButton.setOnClickListener(navigationListener);
        } else {
            // Hides the whole e-sim container when the feature is off or the device does not
            // support e-sim.
            View eSimLayout = findViewById(R.id.layout_ayarlar_e_sim);
            eSimLayout.setVisibility(View.GONE);
        }


        // Fatura Tercihleri butonu
        invoiceTransactionsButton = findViewById(R.id.layout_invoice_preference_transactions);
        invoiceTransactionsButton.setOnClickListener(navigationListener);

        // Fatura Üst Sınırı
        invoiceLimitLayout = findViewById(R.id.layout_ayarlar_fatura_ust_sinir);
        View internationalInternetLimitLayout = findViewById(R.id.layout_ayarlar_yurt_disi_internet_kullanim_siniri);
        // Prepaid users and corporate users without payment responsibility see neither limit row,
        // and those rows get no click listener.
        if (User.getInstance().getCustomerBean().isPrepaid() ||
                (User.getInstance().getCustomerBean().isCorporate() && !User.getInstance().getCustomerBean().isPaymentResponsible())) {
            invoiceLimitLayout.setVisibility(View.GONE);
            internationalInternetLimitLayout.setVisibility(View.GONE);
        } else {
            invoiceLimitLayout.setVisibility(View.VISIBLE);
            internationalInternetLimitLayout.setVisibility(View.VISIBLE);

            invoiceLimitLayout.setOnClickListener(navigationListener);
            internationalInternetLimitLayout.setOnClickListener(navigationListener);
        }


        // Çağrı Sonrası Bilgilendirme
        View postCallMessageLayout = findViewById(R.id.layout_ayarlar_cagri_sonrasi_bilgilendirme);
        // Post-call information is shown only to prepaid users.
        if (User.getInstance().getCustomerBean().isPrepaid()) {
            postCallMessageLayout.setVisibility(View.VISIBLE);
        } else {
            postCallMessageLayout.setVisibility(View.GONE);
        }


        // The row binders must run after the visibility setup above and before any status load,
        // because the load callbacks use the switch and progress fields they assign.
        bindInternationalCall();
        bindInternationalRoaming();
        bindCallWaiting();
        bindHideNumber();
        bindPostCallInfo();
        bindHiddenNumber();
        bindSpecialNumbers();
        // These binders look up the same voiced rows again and reassign the switch fields set
        // earlier in this method, now with click listeners attached.
        bindBillingNotification();
        bindInterUsageNotification();
        bindTariffNotification();
        bindAnnouncementNotification();

    }


    private View.OnClickListener navigationListener = view -> {
        if(view == autoPaymentButton){
            toggleAutoPayment();
        } else if(view == threeGSettingsButton){
            Intent i = new Intent(AyarlarActivity.this, InternetServiceSettingsActivity.class);
            i.putExtra("opera", operaCustomer);
            i.putExtra("catalog", catalog);
            startActivity(i);
        } else if ( view == ovitLayout ) {
            Intent i = new Intent(AyarlarActivity.this, OvitPermissionActivity.class);
            startActivity(i);
        } else if ( view == invoiceLimitLayout ) {
            Intent i = new Intent(AyarlarActivity.this, FaturaUstSinirActivity.class);
            startActivity(i);
        }else if ( view == invoiceTransactionsButton ) {

            Intent i = new Intent(AyarlarActivity.this, InvoicePreferenceOperationsActivity.class);
            startActivity(i);
        }else if ( view.getId() == R.id.layout_ayarlar_yurt_disi_internet_kullanim_siniri ) {
            Intent i = new Intent(AyarlarActivity.this, YurtDisiInternetKullanimSiniriActivity.class);
            startActivity(i);
        }else if(view == lineResetLayout){
            Intent i = new Intent(AyarlarActivity.this, LineResetActivity.class);
            startActivity(i);
        }
        else if(view == eSimButton){
            Intent i = new Intent(AyarlarActivity.this, ESimActivity.class);
            startActivity(i);
        }
    };

    //Switch listener
    private View.OnClickListener switchListener = view -> {
        if (view == callWaitingSwitch) {
            toggleCallWaiting();
        } else if (view == hiddenNumberSwitch) {
            toggleHiddenNumber();
        } else if (view == hideNumberSwitch) {
            toggleHideNumber();
        } else if (view == postCallInfoSwitch) {
            togglePostCallInfo();
        }
    };

    //Info Listener
    private View.OnClickListener tagInfoListener = view -> {

            // Only string tags open a dialog; a missing, non-string or empty tag does nothing.
            String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
            if (!TextUtils.isEmpty(tag))
                OimAlertDialog.builder().message(tag).show(AyarlarActivity.this);
    };

    // * INTERNATIONAL CALL

    private void bindInternationalCall() {
        View internationalCallLayout = findViewById(R.id.layout_ayarlar_uluslararasi_cagri);
        internationalCallSwitch = internationalCallLayout.findViewById(R.id.settings_item_status);
        internationalCallSwitch.setOnClickListener(view -> {
            if (operaCustomer) {
                // For opera customers the switch goes through the opera service with a DEA key
                // when currently selected and an ACT key otherwise; other customers use the direct
                // PUT/DELETE toggle.
                toggleVoiceNotification(view, view.isSelected() ? "INTER_CALL_DEA" : "INTER_CALL_ACT");
            } else {
                toggleInternationalCall();
            }
        });
        // Switches and progress start hidden; status loads or the catalog decide which of the pair
        // appears.
        internationalCallSwitch.setVisibility(View.GONE);
        internationalCallProgress = internationalCallLayout.findViewById(R.id.settings_item_progress);
        internationalCallProgress.setVisibility(View.GONE);
        internationalCallLayout.findViewById(R.id.settings_item_info).setOnClickListener(tagInfoListener);
        internationalCallLayout.findViewById(R.id.settings_item_info).setTag(ErrorMessageResolver.getMessage(this, R.string.AYARLAR_ULUSLARARASICAGRISERVISI, "3003"));
    }

    private void bindInternationalRoaming() {
        View roamingLayout = findViewById(R.id.layout_ayarlar_uluslararasi_dolasim);
        internationalRoamingSwitch = roamingLayout.findViewById(R.id.settings_item_status);
        internationalRoamingSwitch.setOnClickListener(switchView -> {
            if (operaCustomer) {
                // Same split as international call: opera customers send the INTER_TRVL keys,
                // others use the roaming PUT/DELETE request.
                toggleVoiceNotification(switchView, switchView.isSelected() ? "INTER_TRVL_DEA" : "INTER_TRVL_ACT");
            } else {
                toggleRoaming();
            }
        });
        internationalRoamingSwitch.setVisibility(View.GONE);
        internationalRoamingProgress = roamingLayout.findViewById(R.id.settings_item_progress);
        internationalRoamingProgress.setVisibility(View.GONE);
        roamingLayout.findViewById(R.id.settings_item_info).setOnClickListener(tagInfoListener);
        roamingLayout.findViewById(R.id.settings_item_info).setTag(ErrorMessageResolver.getMessage(this, R.string.AYARLAR_ULUSLARARASIDOLASIMSERVISI, "3004"));
    }

    private void bindCallWaiting() {
        callWaitingLayout = findViewById(R.id.layout_ayarlar_cagri_bekletme);
        callWaitingSwitch = callWaitingLayout.findViewById(R.id.settings_item_status);
        callWaitingSwitch.setOnClickListener(switchListener);
        callWaitingSwitch.setVisibility(View.GONE);
        callWaitingProgress = callWaitingLayout.findViewById(R.id.settings_item_progress);
        callWaitingProgress.setVisibility(View.GONE);
        callWaitingLayout.findViewById(R.id.settings_item_info).setOnClickListener(tagInfoListener);
        callWaitingLayout.findViewById(R.id.settings_item_info).setTag(ErrorMessageResolver.getMessage(this, R.string.AYARLAR_CAGRIBEKLETME, "3005"));
    }

    private void bindHideNumber() {
        hideNumberLayout = findViewById(R.id.layout_ayarlar_numarami_gizle);
        hideNumberSwitch = hideNumberLayout.findViewById(R.id.settings_item_status);
        hideNumberSwitch.setOnClickListener(switchListener);
        hideNumberSwitch.setVisibility(View.GONE);
        hideNumberProgress = hideNumberLayout.findViewById(R.id.settings_item_progress);
        hideNumberProgress.setVisibility(View.GONE);
        hideNumberLayout.findViewById(R.id.settings_item_info).setOnClickListener(tagInfoListener);
        hideNumberLayout.findViewById(R.id.settings_item_info).setTag(ErrorMessageResolver.getMessage(this, R.string.AYARLAR_NUMARAMIGIZLE, "3006"));
    }

    private void bindPostCallInfo() {
        postCallInfoLayout = findViewById(R.id.layout_ayarlar_cagri_sonrasi_bilgilendirme);
        postCallInfoSwitch = postCallInfoLayout.findViewById(R.id.settings_item_status);
        postCallInfoSwitch.setOnClickListener(switchListener);
        postCallInfoSwitch.setVisibility(View.GONE);
        postCallInfoProgress = postCallInfoLayout.findViewById(R.id.settings_item_progress);
        postCallInfoProgress.setVisibility(View.GONE);
        postCallInfoLayout.findViewById(R.id.settings_item_info).setOnClickListener(tagInfoListener);
        postCallInfoLayout.findViewById(R.id.settings_item_info).setTag(ErrorMessageResolver.getMessage(this, R.string.AYARLAR_CAGRISONRASIBILGILENDIRME, "3008"));
    }

    private void bindHiddenNumber() {
        hiddenNumberLayout = findViewById(R.id.layout_ayarlar_gizli_numara_engelleme);
        hiddenNumberSwitch = hiddenNumberLayout.findViewById(R.id.settings_item_status);
        hiddenNumberSwitch.setOnClickListener(switchListener);
        hiddenNumberSwitch.setVisibility(View.GONE);
        hiddenNumberProgress = hiddenNumberLayout.findViewById(R.id.settings_item_progress);
        hiddenNumberProgress.setVisibility(View.GONE);
        hiddenNumberLayout.findViewById(R.id.settings_item_info).setOnClickListener(tagInfoListener);
        hiddenNumberLayout.findViewById(R.id.settings_item_info).setTag(ErrorMessageResolver.getMessage(this, R.string.AYARLAR_GIZLINUMARAENGELLE, "3007"));
    }

    private void bindSpecialNumbers() {
        specialNumbersLayout = findViewById(R.id.layout_ayarlar_ozel_numaralar);
        specialNumbersSwitch = specialNumbersLayout.findViewById(R.id.settings_item_status);
        // Passes the state before the click, which saveSpecialNumber uses to choose DELETE or PUT.
        specialNumbersSwitch.setOnClickListener(view -> saveSpecialNumber(specialNumbersSwitch.isSelected()));
        specialNumbersSwitch.setVisibility(View.GONE);
        specialNumbersProgress = specialNumbersLayout.findViewById(R.id.settings_item_progress);
        specialNumbersProgress.setVisibility(View.GONE);
        specialNumbersLayout.findViewById(R.id.settings_item_info).setOnClickListener(tagInfoListener);
        specialNumbersLayout.findViewById(R.id.settings_item_info).setTag(ErrorMessageResolver.getMessage(this, R.string.AYARLAR_888KODLUARAMALAR, "5083"));
    }

    public void loadOperaCatalog() {

        // On success the catalog field is replaced with the loaded one; navigation to the 3G
        // screen passes this field, which stays null until a catalog load ends.
        SettingsService.loadOperaCatalog(this, new SettingsService.Callback() {
            @Override
            public void onSuccess(Object obj) {
                OperaSettingsCatalog catalog = (OperaSettingsCatalog) obj;
                onCatalogLoaded(catalog);
            }

            @Override
            public void onFailure(String msg) {
                // On failure an empty catalog replaces the field so applyCatalogState can still
                // read it and show every switch in its default state.
                catalog = new OperaSettingsCatalog();
                applyCatalogState();
                showMessage(msg);
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onError() {
                showMessage(getResources().getString(R.string.errormessage));
                swipeRefresh.setRefreshing(false);
            }

            public void onCatalogLoaded(OperaSettingsCatalog loaded) {
                catalog = loaded;
                applyCatalogState();
                swipeRefresh.setRefreshing(false);
            }
        }, useCache);
    }

    private void applyCatalogState() {

        // Passing false shows the switch and hides the progress, and only when the given feature
        // is enabled.
        setRowPairVisibility(internationalCallSwitch, internationalCallProgress, false, 19);
        setRowPairVisibility(internationalRoamingSwitch, internationalRoamingProgress, false, 19);

        internationalCallSwitch.setSelected(catalog.isInternationalCallActive());
        internationalRoamingSwitch.setSelected(catalog.isServiceRoamingActive());
        voicedBillingSwitch.setSelected(catalog.isVoiceBillOpen());
        voicedTariffSwitch.setSelected(catalog.isVoiceTariffOpen());
        voicedInterUsageSwitch.setSelected(catalog.isVoiceInternationalOpen());
        voicedDeafSwitch.setSelected(catalog.isVoiceDeafOpen());

        // The voiced billing, tariff and usage rows swap regardless of feature flags; only the
        // announcement row is gated by feature 59.
        setRowsVisibility(voicedBillingSwitch, voicedBillingProgress, false);
        setRowsVisibility(voicedTariffSwitch, voicedTariffProgress, false);
        setRowsVisibility(voicedInterUsageSwitch, voicedInterUsageProgress, false);
        setRowPairVisibility(voicedDeafSwitch, voicedDeafProgress, false, 59);
    }

    private void toggleVoiceNotification(View switchview, String voiceKey) {

        SettingsService.updateOperaService(this, voiceKey, new SettingsService.Callback() {
            @Override
            public void onSuccess(Object obj) {

                BaseModel model = (BaseModel) obj;
                onModelLoaded(model);
            }

            @Override
            public void onFailure(String msg) {

                showMessage(msg);
            }

            @Override
            public void onError() {
                showMessage(getResources().getString(R.string.errormessage));
            }

            public void onModelLoaded(BaseModel model) {
                // The switch is flipped only after the server reports success, so on failure or
                // error it keeps its previous state and the user only sees a message.
                switchview.setSelected(!switchview.isSelected());
                showMessage(model.getMessage());
            }

        });
    }

    /**
     * The visible argument refers to the progress view: true shows progress and hides the switch,
     * false does the opposite; nothing changes when the feature is disabled.
     */
    public void setRowPairVisibility(View switchView, View progressView, boolean visible, int featureCode) {

        if (FeatureFlags.isEnabled(featureCode)) {
            switchView.setVisibility(visible ? View.GONE : View.VISIBLE);
            progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same swap as setRowPairVisibility without a feature check.
     */
    public void setRowsVisibility(View switchView, View progressView, boolean visible) {

        switchView.setVisibility(visible ? View.GONE : View.VISIBLE);
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void loadInternationalStatus() {
        internationalCallProgress.setVisibility(View.VISIBLE);
        internationalCallSwitch.setVisibility(View.GONE);
        internationalRoamingProgress.setVisibility(View.VISIBLE);
        internationalRoamingSwitch.setVisibility(View.GONE);

        ServiceTask task = new ServiceTask(this, internationalStatusCallback);

        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String token = User.getInstance().getUserToken();
        int stan = ErrorMessageResolver.generateStan();

        // Both status calls use the same endpoint; the last statusParams argument, "0" here and
        // "1" for call waiting, selects which set of statuses is returned.
        task.setUrl(ServiceConfig.BASE_URL + ServiceConfig.SUBSCRIBER_PATH + msisdn + ServiceConfig.NETWORK_STATUS_PATH);
        task.setParams(ServiceConfig.statusParams(this, msisdn, token, String.valueOf(stan), "0"));
        task.setMethod(ServiceTask.RequestMethod.GET);
        task.setShowLoading(false);
        task.execute();
    }

    ResponseListener internationalStatusCallback = new ResponseListener() {

        @Override
        public void onResponse(String response) {
            // Progress is hidden before parsing, so on failure the row is left with neither switch
            // nor progress until the section is hidden below.
            internationalCallProgress.setVisibility(View.GONE);
            internationalRoamingProgress.setVisibility(View.GONE);

            try {
                NetworkStatus status = gson.fromJson(response, NetworkStatus.class);
                // A failed status or an unparsable response hides the whole abroad section rather
                // than showing empty rows.
                if (status.isSuccessFull()) {
                    applyInternationalStatus(status);
                } else {
                    hideOrCollapse(abroadSettingsLayout, null);
                }

            } catch (Exception e) {
                ErrorLogger.log(e);
                hideOrCollapse(abroadSettingsLayout, null);
            }
        }
    };

    private void applyInternationalStatus(NetworkStatus status) {
        List<ServiceStatus> serviceStatusList = status.getServiceStatusList();
        ServiceStatus internationalCallStatus = findStatus(serviceStatusList, "getInternationalCallStatus");
        ServiceStatus internationalRoamingStatus = findStatus(serviceStatusList, "getInternationalRoamingStatus");

        // A status missing from the list leaves its switch hidden, so the server controls which
        // rows appear.
        if (internationalCallStatus != null) {
            internationalCallSwitch.setVisibility(View.VISIBLE);
            internationalCallSwitch.setSelected(internationalCallStatus.getStatus());
        }
        if (internationalRoamingStatus != null) {
            internationalRoamingSwitch.setVisibility(View.VISIBLE);
            internationalRoamingSwitch.setSelected(internationalRoamingStatus.getStatus());

        }
    }

    /**
     * Returns null for a null or empty list and when no entry has the key; the first matching
     * entry wins if keys repeat.
     */
    public ServiceStatus findStatus(List<ServiceStatus> statusList, String key) {

        if (statusList == null || statusList.size() == 0)
            return null;
        for (ServiceStatus status : statusList) {
            if (status.getKey().equals(key)) {
                return status;
            }
        }
        return null;
    }

    public void loadCallWaitingStatus() {

        callWaitingProgress.setVisibility(View.VISIBLE);
        callWaitingSwitch.setVisibility(View.GONE);
        hideNumberProgress.setVisibility(View.VISIBLE);
        hideNumberSwitch.setVisibility(View.GONE);
        postCallInfoProgress.setVisibility(View.VISIBLE);
        postCallInfoSwitch.setVisibility(View.GONE);
        hiddenNumberProgress.setVisibility(View.VISIBLE);
        hiddenNumberSwitch.setVisibility(View.GONE);

        ServiceTask task = new ServiceTask(this, callWaitingStatusCallback);

        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String token = User.getInstance().getUserToken();
        int stan = ErrorMessageResolver.generateStan();

        task.setUrl(ServiceConfig.BASE_URL + ServiceConfig.SUBSCRIBER_PATH + msisdn + ServiceConfig.NETWORK_STATUS_PATH);
        task.setParams(ServiceConfig.statusParams(this, msisdn, token, String.valueOf(stan), "1"));
        task.setMethod(ServiceTask.RequestMethod.GET);
        task.setShowLoading(false);
        task.execute();
    }

    ResponseListener callWaitingStatusCallback = new ResponseListener() {

        @Override
        public void onResponse(String response) {
            callWaitingProgress.setVisibility(View.GONE);
            hideNumberProgress.setVisibility(View.GONE);
            postCallInfoProgress.setVisibility(View.GONE);
            hiddenNumberProgress.setVisibility(View.GONE);
            try {
                NetworkStatus status = gson.fromJson(response, NetworkStatus.class);
                // After call-waiting succeeds, special numbers load with vodafone true, so the
                // call-waiting rows stay visible alongside it.
                if (status.isSuccessFull()) {
                    applyCallWaitingStatus(status);
                    if (FeatureFlags.isEnabled( 56))
                        loadSpecialNumbers(true);
                } else {
                    // With feature 56 on, a failed call-waiting load falls back to special numbers
                    // alone; otherwise the call settings section is hidden.
                    if (FeatureFlags.isEnabled( 56))
                        loadSpecialNumbers(false);
                    else
                        hideOrCollapse(callSettingsLayout, null);
                }

            } catch (Exception e) {
                ErrorLogger.log(e);
                if (FeatureFlags.isEnabled( 56))
                    loadSpecialNumbers(false);
                else
                    hideOrCollapse(callSettingsLayout, null);
            }

        }
    };

    private void applyCallWaitingStatus(NetworkStatus status) {
        List<ServiceStatus> serviceStatusList = status.getServiceStatusList();
        ServiceStatus callWaitingStatus = findStatus(serviceStatusList, "getCallWaitingStatus");
        ServiceStatus hideNumberStatus = findStatus(serviceStatusList, "getClipClirStatus");
        ServiceStatus postCallInfoStatus = findStatus(serviceStatusList, "getUssdEOCStatus");
        ServiceStatus hideHiddenNumberStatus = findStatus(serviceStatusList, "getAcrStatus");

        if (callWaitingStatus != null) {
            callWaitingSwitch.setVisibility(View.VISIBLE);
            callWaitingSwitch.setSelected(callWaitingStatus.getStatus());
        }
        if (hideNumberStatus != null) {
            hideNumberSwitch.setVisibility(View.VISIBLE);
            hideNumberSwitch.setSelected(hideNumberStatus.getStatus());
        }
        if (postCallInfoStatus != null) {
            postCallInfoSwitch.setVisibility(View.VISIBLE);
            postCallInfoSwitch.setSelected(postCallInfoStatus.getStatus());
        }
        if (hideHiddenNumberStatus != null) {
            hiddenNumberSwitch.setVisibility(View.VISIBLE);
            hiddenNumberSwitch.setSelected(hideHiddenNumberStatus.getStatus());
        }
    }

    /**
     * The vodafone flag means call-waiting already loaded: when false, a successful load hides the
     * four call-waiting rows and a failed one hides the whole call section.
     */
    public void loadSpecialNumbers(boolean vodafone) {

        specialNumbersProgress.setVisibility(View.VISIBLE);
        specialNumbersSwitch.setVisibility(View.GONE);

        ServiceTask task = new ServiceTask(this, response -> {

            specialNumbersProgress.setVisibility(View.GONE);
            try {
                Response<SpecialNumbers> objectResponse = gson.fromJson(response, new TypeToken<Response<SpecialNumbers>>() {
                }.getType());
                if (objectResponse.isSuccessful()) {
                    specialNumbersSwitch.setVisibility(View.VISIBLE);
                    specialNumbersSwitch.setSelected(objectResponse.data.isActive());
                    if (!vodafone) {
                        callWaitingLayout.setVisibility(View.GONE);
                        hideNumberLayout.setVisibility(View.GONE);
                        postCallInfoLayout.setVisibility(View.GONE);
                        hiddenNumberLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Only the special numbers row is hidden when call-waiting succeeded; the call
                    // section stays for the call-waiting rows.
                    specialNumbersLayout.setVisibility(View.GONE);
                    if (!vodafone)
                        hideOrCollapse(callSettingsLayout, null);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
                specialNumbersLayout.setVisibility(View.GONE);
                if (!vodafone)
                    hideOrCollapse(callSettingsLayout, null);
            }

        });

        String url = ServiceConfig.BASE_URL + "/special-numbers";
        task.setUrl(url);
        task.setParams(ServiceConfig.buildParams(new String[0]));
        task.setMethod(ServiceTask.RequestMethod.GET);
        task.setShowLoading(false);
        task.execute();

    }

    private void saveSpecialNumber(boolean isActive) {

        ServiceTask task = new ServiceTask(this, response -> {
            try {
                Response objectResponse = gson.fromJson(response, Response.class);

                // The server message is shown before the success check, so the user sees it on
                // both success and refusal.
                showMessage(objectResponse.message);

                if (objectResponse.isSuccessful()) {
                    // Uses the isActive captured at click time rather than reading the switch
                    // again, so the new state is the opposite of what was sent.
                    specialNumbersSwitch.setSelected(!isActive);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);

                showMessage(ErrorMessages.GENERAL_ERROR);
            }

        });

        String url = ServiceConfig.BASE_URL + "/special-numbers";
        task.setUrl(url);
        task.setParams(ServiceConfig.buildParams(new String[0]));
        // A selected switch means the service is on, so DELETE turns it off and PUT turns it on;
        // the response handler then inverts the same isActive value it captured here.
        task.setMethod(isActive ? ServiceTask.RequestMethod.DELETE : ServiceTask.RequestMethod.PUT);
        task.setShowLoading(true);
        task.execute();
    }

    @Override
    public void showMessage(String msg) {
        OimAlertDialog.builder().message(msg).show(this);
    }


    public void toggleInternationalCall() {

        // The current selected state picks the verb: a selected (active) switch sends DELETE to
        // turn it off, an unselected one sends PUT to turn it on.
        ServiceTask.RequestMethod requestType = internationalCallSwitch.isSelected() ? ServiceTask.RequestMethod.DELETE : ServiceTask.RequestMethod.PUT;

        ServiceTask task = new ServiceTask(this, internationalCallToggleCallback);

        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String token = User.getInstance().getUserToken();

        task.setUrl(ServiceConfig.BASE_URL + ServiceConfig.SUBSCRIBER_PATH + msisdn + ServiceConfig.INTERNATIONAL_CALL_PATH);
        task.setParams(ServiceConfig.serviceParams(this, msisdn, token));
        task.setMethod(requestType);
        task.setLoadingMessage(getString(R.string.GENEL_islemyapiliyor));
        task.setShowLoading(true);
        task.execute();
    }

    ResponseListener internationalCallToggleCallback = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                ServiceResult result = gson.fromJson(response, ServiceResult.class);
                String errorCode = result.getReturnCode();
                int state;
                // The switch on hashCode only pre-filters; the equals check below decides, so only
                // the exact return code "9999" gives state 0 and every other code, including a
                // hash collision, falls to -1.
                switch (errorCode.hashCode()) {
                    case 1754688:

                        if (errorCode.equals("9999")) {
                            state = 0;
                        } else {
                            state = -1;
                        }
                        break;

                    default:
                        state = -1;
                        break;
                }
                // State 0 shows the server message and flips the switch locally, because the
                // switch is never re-read from the server after a toggle; any other state shows
                // the message and leaves the switch as it was.
                switch (state) {
                    case 0:

                        String message = result.getMessage();
                        OimAlertDialog.builder().message(message).show(AyarlarActivity.this);
                        // The toggle here is unconditional on "9999", unlike call waiting and the
                        // number rows, which also require result.getResult() to be true.
                        internationalCallSwitch.setSelected(!internationalCallSwitch.isSelected());
                        break;

                    default:

                        message = result.getMessage();
                        OimAlertDialog.builder().message(message).show(AyarlarActivity.this);
                        break;
                }
            } catch (Exception e) {
                showGenericError();
            }
        }
    };

    public void toggleRoaming() {

        ServiceTask.RequestMethod requestType = internationalRoamingSwitch.isSelected() ? ServiceTask.RequestMethod.DELETE : ServiceTask.RequestMethod.PUT;

        ServiceTask task = new ServiceTask(this, roamingToggleCallback);

        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String token = User.getInstance().getUserToken();

        task.setUrl(ServiceConfig.BASE_URL + ServiceConfig.SUBSCRIBER_PATH + msisdn + ServiceConfig.ROAMING_PATH);
        task.setParams(ServiceConfig.serviceParams(this, msisdn, token));
        task.setMethod(requestType);
        task.setLoadingMessage(getString(R.string.GENEL_islemyapiliyor));
        task.setShowLoading(true);
        task.execute();
    }

    ResponseListener roamingToggleCallback = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                ServiceResult result = gson.fromJson(response, ServiceResult.class);
                String errorCode = result.getReturnCode();
                int state;
                switch (errorCode.hashCode()) {
                    case 1754688:

                        if (errorCode.equals("9999")) {
                            state = 0;
                        } else {
                            state = -1;
                        }
                        break;

                    default:
                        state = -1;
                        break;
                }
                switch (state) {
                    case 0:

                        String message = result.getMessage();
                        OimAlertDialog.builder().message(message).show(AyarlarActivity.this);
                        // As with international call, roaming flips on "9999" alone without
                        // checking result.getResult().
                        internationalRoamingSwitch.setSelected(!internationalRoamingSwitch.isSelected());
                        break;

                    default:

                        message = result.getMessage();
                        OimAlertDialog.builder().message(message).show(AyarlarActivity.this);
                        break;
                }
            } catch (Exception e) {
                showGenericError();
            }
        }
    };

    public void toggleCallWaiting() {

        ServiceTask.RequestMethod requestType = callWaitingSwitch.isSelected() ? ServiceTask.RequestMethod.DELETE : ServiceTask.RequestMethod.PUT;

        ServiceTask task = new ServiceTask(this, callWaitingToggleCallback);

        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String token = User.getInstance().getUserToken();
        task.setUrl(ServiceConfig.BASE_URL + ServiceConfig.SUBSCRIBER_PATH + msisdn + ServiceConfig.CALL_WAITING_PATH);
        task.setParams(ServiceConfig.serviceParams(this, msisdn, token));
        task.setMethod(requestType);
        task.setLoadingMessage(getString(R.string.GENEL_islemyapiliyor));
        task.setShowLoading(true);
        task.execute();
    }

    ResponseListener callWaitingToggleCallback = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                ServiceResult result = gson.fromJson(response, ServiceResult.class);
                String errorCode = result.getReturnCode();
                int state;
                switch (errorCode.hashCode()) {
                    case 1754688:
                        if (errorCode.equals("9999")) {
                            state = 0;
                        } else {
                            state = -1;
                        }
                        break;

                    default:
                        state = -1;
                        break;
                }
                switch (state) {
                    case 0:

                        String message = result.getMessage();
                        OimAlertDialog.builder().message(message).show(AyarlarActivity.this);
                        // A "9999" code is not enough here: the switch flips only when the result
                        // flag is also true, so a "9999" with a false result just shows the
                        // message.
                        if (result.getResult()) {
                            callWaitingSwitch.setSelected(!callWaitingSwitch.isSelected());
                        }
                        break;

                    default:

                        message = result.getMessage();
                        OimAlertDialog.builder().message(message).show(AyarlarActivity.this);
                        break;
                }
            } catch (Exception e) {
                showGenericError();
            }
        }
    };

    public void toggleHiddenNumber() {
        ServiceTask.RequestMethod requestType = hiddenNumberSwitch.isSelected() ? ServiceTask.RequestMethod.DELETE : ServiceTask.RequestMethod.PUT;

        ServiceTask task = new ServiceTask(this, hiddenNumberToggleCallback);

        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String token = User.getInstance().getUserToken();

        task.setUrl(ServiceConfig.BASE_URL + ServiceConfig.SUBSCRIBER_PATH + msisdn + ServiceConfig.ACR_PATH);
        task.setParams(ServiceConfig.serviceParams(this, msisdn, token));
        task.setMethod(requestType);
        task.setLoadingMessage(getString(R.string.GENEL_islemyapiliyor));
        task.setShowLoading(true);
        task.execute();
    }

    ResponseListener hiddenNumberToggleCallback = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                ServiceResult result = gson.fromJson(response, ServiceResult.class);
                String errorCode = result.getReturnCode();
                int state;
                switch (errorCode.hashCode()) {
                    case 1754688:
                        if (errorCode.equals("9999")) {
                            state = 0;
                        } else {
                            state = -1;
                        }
                        break;

                    default:
                        state = -1;
                        break;
                }
                switch (state) {
                    case 0:
                        String message = result.getMessage();
                        OimAlertDialog.builder().message(message).show(AyarlarActivity.this);
                        // Flips only when both the code is "9999" and the result flag is true, so
                        // the switch keeps matching the last state the server confirmed.
                        if (result.getResult()) {
                            hiddenNumberSwitch.setSelected(!hiddenNumberSwitch.isSelected());
                        }
                        break;

                    default:
                        message = result.getMessage();
                        OimAlertDialog.builder().message(message).show(AyarlarActivity.this);
                        break;
                }
            } catch (Exception e) {
                showGenericError();
            }
        }
    };

    public void toggleHideNumber() {
        ServiceTask.RequestMethod requestType = hideNumberSwitch.isSelected() ? ServiceTask.RequestMethod.DELETE : ServiceTask.RequestMethod.PUT;

        ServiceTask task = new ServiceTask(this, hideNumberToggleCallback);

        // Only this toggle formats the msisdn before building the URL and params; the other
        // toggles use the raw value from the customer bean.
        String msisdn = MsisdnFormatter.format(User.getInstance().getCustomerBean().getMsisdn());
        String token = User.getInstance().getUserToken();

        task.setUrl(ServiceConfig.BASE_URL + ServiceConfig.SUBSCRIBER_PATH + msisdn + ServiceConfig.CLIP_CLIR_PATH);
        task.setParams(ServiceConfig.serviceParams(this, msisdn, token));
        task.setMethod(requestType);
        task.setLoadingMessage(getString(R.string.GENEL_islemyapiliyor));
        task.setShowLoading(true);
        task.execute();
    }

    ResponseListener hideNumberToggleCallback = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                ServiceResult result = gson.fromJson(response, ServiceResult.class);
                String errorCode = result.getReturnCode();
                int state;
                switch (errorCode.hashCode()) {
                    case 1754688:

                        if (errorCode.equals("9999")) {
                            state = 0;
                        } else {
                            state = -1;
                        }
                        break;

                    default:
                        state = -1;
                        break;
                }
                switch (state) {
                    case 0:

                        String message = result.getMessage();
                        OimAlertDialog.builder().message(message).show(AyarlarActivity.this);
                        // Same rule as the other call rows: the code must be "9999" and the result
                        // flag true before the switch changes.
                        if (result.getResult()) {
                            hideNumberSwitch.setSelected(!hideNumberSwitch.isSelected());
                        }
                        break;

                    default:

                        message = result.getMessage();
                        OimAlertDialog.builder().message(message).show(AyarlarActivity.this);
                        break;
                }
            } catch (Exception e) {
                showGenericError();
            }
        }
    };

    public void togglePostCallInfo() {
        ServiceTask.RequestMethod requestType = postCallInfoSwitch.isSelected() ? ServiceTask.RequestMethod.DELETE : ServiceTask.RequestMethod.PUT;

        ServiceTask task = new ServiceTask(this, postCallToggleCallback);

        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        String token = User.getInstance().getUserToken();

        task.setUrl(ServiceConfig.BASE_URL + ServiceConfig.SUBSCRIBER_PATH + msisdn + ServiceConfig.POST_CALL_INFO_PATH);
        task.setParams(ServiceConfig.serviceParams(this, msisdn, token));
        task.setMethod(requestType);
        task.setLoadingMessage(getString(R.string.GENEL_islemyapiliyor));
        task.setShowLoading(true);
        task.execute();
    }

    ResponseListener postCallToggleCallback = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                ServiceResult result = gson.fromJson(response, ServiceResult.class);
                String errorCode = result.getReturnCode();
                int state;
                switch (errorCode.hashCode()) {
                    case 1754688:

                        if (errorCode.equals("9999")) {
                            state = 0;
                        } else {
                            state = -1;
                        }
                        break;

                    default:
                        state = -1;
                        break;
                }
                switch (state) {
                    case 0:

                        String message = result.getMessage();
                        OimAlertDialog.builder().message(message).show(AyarlarActivity.this);
                        // Same two-part rule: "9999" plus a true result flag, otherwise only the
                        // message is shown.
                        if (result.getResult()) {
                            postCallInfoSwitch.setSelected(!postCallInfoSwitch.isSelected());
                        }
                        break;

                    default:

                        message = result.getMessage();
                        OimAlertDialog.builder().message(message).show(AyarlarActivity.this);
                        break;
                }
            } catch (Exception e) {
                showGenericError();
            }
        }
    };


    private void bindBillingNotification() {

        View billingNotification = findViewById(R.id.layout_voiced_billing_notification);
        voicedBillingSwitch = billingNotification.findViewById(R.id.settings_item_status);
        voicedBillingSwitch.setOnClickListener(view -> {
            String key = view.isSelected() ? "AA_VOICE_BILL_DEA" : "AA_VOICE_BILL_ACT";
            toggleVoiceNotification(view, key);
        });
        voicedBillingSwitch.setVisibility(View.GONE);
        voicedBillingProgress = billingNotification.findViewById(R.id.settings_item_progress);
        // The voiced rows start with progress visible because their state comes only from the
        // opera catalog; applyCatalogState swaps in the switch.
        voicedBillingProgress.setVisibility(View.VISIBLE);
        billingNotification.findViewById(R.id.settings_item_info).setOnClickListener(tagInfoListener);
        billingNotification.findViewById(R.id.settings_item_info).setTag(ErrorMessageResolver.getMessage(this, R.string.voiced_billing_notification_desc, "4013"));
    }

    private void bindTariffNotification() {

        View tariffNotification = findViewById(R.id.layout_voiced_tariff_notification);
        voicedTariffSwitch = tariffNotification.findViewById(R.id.settings_item_status);
        voicedTariffSwitch.setOnClickListener(view -> {
            String key = view.isSelected() ? "AA_VOICE_TARIFF_DEA" : "AA_VOICE_TARIFF_ACT";
            toggleVoiceNotification(view, key);
        });
        voicedTariffSwitch.setVisibility(View.GONE);
        voicedTariffProgress = tariffNotification.findViewById(R.id.settings_item_progress);
        voicedTariffProgress.setVisibility(View.VISIBLE);
        tariffNotification.findViewById(R.id.settings_item_info).setOnClickListener(tagInfoListener);
        tariffNotification.findViewById(R.id.settings_item_info).setTag(ErrorMessageResolver.getMessage(this, R.string.voiced_tariff_notification_desc, "4014"));
    }

    private void bindInterUsageNotification() {

        View interUsageNotification = findViewById(R.id.layout_voiced_inter_usage_notification);
        voicedInterUsageSwitch = interUsageNotification.findViewById(R.id.settings_item_status);
        voicedInterUsageSwitch.setOnClickListener(view -> {
            String key = view.isSelected() ? "AA_VOICE_INTER_DEA" : "AA_VOICE_INTER_ACT";
            toggleVoiceNotification(view, key);
        });
        voicedInterUsageSwitch.setVisibility(View.GONE);
        voicedInterUsageProgress = interUsageNotification.findViewById(R.id.settings_item_progress);
        voicedInterUsageProgress.setVisibility(View.VISIBLE);
        interUsageNotification.findViewById(R.id.settings_item_info).setOnClickListener(tagInfoListener);
        interUsageNotification.findViewById(R.id.settings_item_info).setTag(ErrorMessageResolver.getMessage(this, R.string.voiced_inter_usage_notification_desc, "4015"));
    }


    private void bindAnnouncementNotification() {

        View auditoryAnnouncement = findViewById(R.id.layout_auditory_announcement);
        voicedDeafSwitch = auditoryAnnouncement.findViewById(R.id.settings_item_status);
        voicedDeafSwitch.setOnClickListener(view -> {
            String key = view.isSelected() ? "AA_VOICE_DEAF_DEA" : "AA_VOICE_DEAF_ACT";
            toggleVoiceNotification(view, key);
        });

        voicedDeafSwitch.setVisibility(View.GONE);
        voicedDeafProgress = auditoryAnnouncement.findViewById(R.id.settings_item_progress);
        voicedDeafProgress.setVisibility(View.VISIBLE);
        auditoryAnnouncement.findViewById(R.id.settings_item_info).setOnClickListener(tagInfoListener);
        auditoryAnnouncement.findViewById(R.id.settings_item_info).setTag(ErrorMessageResolver.getMessage(this, R.string.auditory_announcement_service_desc, "9205"));
    }

    /**
     * Otomatik ödeme işlemleri
     */

    private void toggleAutoPayment() {
        String token = User.getInstance().getUserToken();
        String msisdn = User.getInstance().getCustomerBean().getMsisdn();
        ServiceTask task = new ServiceTask(this, autoPaymentCallback);
        // The path is a format string and the msisdn fills its placeholder.
        String serviceURL = String.format(ServiceConfig.BASE_URL + ServiceConfig.AUTO_PAYMENT_PATH, msisdn);
        task.setUrl(serviceURL);
        task.setParams(ServiceConfig.autoPaymentParams(this, msisdn, token));
        task.setMethod(ServiceTask.RequestMethod.GET);
        task.setShowLoading(true);
        task.execute();
    }

    ResponseListener autoPaymentCallback = this::handleAutoPaymentResponse;

    private void handleAutoPaymentResponse(String response){
        try{
            JSONObject result = new JSONObject(response);

            // Missing errorMessage or errorCode keys throw and end in the general error.
            String message = result.getString("errorMessage");
            String code = result.getString("errorCode");

            // A "9999" code with a true result opens cancellation, with a false result opens the
            // instruction screen with the returned stan; any other code only shows the error
            // message.
            if(code.equals("9999")){
                if (result.getBoolean("result")){
                    Intent intent = new Intent(AyarlarActivity.this, OtomatikOdemeIptalEtActivity.class);
                    startActivity(intent);
                } else{
                    Intent intent = new Intent(AyarlarActivity.this, OtomatikOdemeTalVerActivity.class);
                    intent.putExtra("stan", result.getString("stan"));
                    startActivity(intent);
                }
            } else{
                OimAlertDialog.builder().message(message).show(AyarlarActivity.this);
            }
        } catch(Exception e) {
            showGenericError();
        }
    }

    /**
     * Hide settings section
     */
    private void hideOrCollapse(View layout, View progress) {
        // A null progress hides the layout outright; otherwise only the progress is hidden, and
        // the layout too only when its second child is a group with no children.
        if (progress == null) {
            layout.setVisibility(View.GONE);
        } else {
            progress.setVisibility(View.GONE);
            if (layout instanceof ViewGroup && (((ViewGroup) layout).getChildAt(1) instanceof ViewGroup) &&
                    ((ViewGroup) ((ViewGroup) layout).getChildAt(1)).getChildCount() == 0) {
                layout.setVisibility(View.GONE);
            }
        }
    }
}
