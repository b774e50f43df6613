package com.melveren.oim.kullanici;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norroto.lead.menu.LeadMenuActivity;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.WebViewHizTestiActivity;
import com.melveren.oim.kullanici.technicalsupport.LineFreezeCancelFragment;

import unnamed.ErrorMessageResolver;
import unnamed.EventLogger;
import unnamed.EventStatus;
import unnamed.MenuClickTracker;
import unnamed.NewProductLeadClickEvent;
import unnamed.SafeInternetClickEvent;
import unnamed.SpeedTestClickEvent;
import unnamed.TechnicalSupportClickEvent;
import unnamed.TokenEventTracker;

/**
 * Main menu for phone-line users; each entry logs its click and then opens a page or activity.
 */
public class PhoneKullaniciMenuFragment extends BaseFragment {

    /** The user menu's entry position in the home-internet menu. */
    public static final int MENU_ID = 3;

    /**
     * Speed test, end-to-end appointment and technical support start hidden and get a click
     * listener only when their feature flag is on, so a hidden entry never reacts.
     */
    LinearLayout guvenliInternetLayout, hizTestiLayout, modemYonetimiLayout, adslPasswordLayout, bizeUlasinLayout, paylasimIzinleriLayout,
    teknikDestekLayout, hatDondurmaLayout, endToEndLayout;
    TextView futureOperationsText, newProductLeadText, arizaIslemleriText;
    private static final String teknikDestekVisibilityKey = "PRATIKNET_TEKNIK_DESTEK_VISIBILITY";
    private static final String speedTestVisibilityKey = "MENU_VISIBLE_SPEED_TEST";
    private static final String endToEndVisibilityKey = "END_TO_END_VISIBILITY";

    public PhoneKullaniciMenuFragment() {
    }

    View.OnClickListener clickListener = view -> PhoneKullaniciMenuFragment.this.onMenuItemClick(view.getId());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.pageNavigator.setCurrentPage(0);
        View view = inflater.inflate(R.layout.fragment_phonekullanicimenu, container, false);
        this.futureOperationsText = view.findViewById(R.id.txtFutureOperations);
        this.guvenliInternetLayout = view.findViewById(R.id.layoutGuvenliInternet);
        this.adslPasswordLayout = view.findViewById(R.id.layoutAdslSifreDegistir);
        this.modemYonetimiLayout = view.findViewById(R.id.layoutModemYonetimi);
        this.hizTestiLayout = view.findViewById(R.id.layout_hiz_testi);
        this.paylasimIzinleriLayout = view.findViewById(R.id.layoutPaylasimIzinleri);
        this.bizeUlasinLayout = view.findViewById(R.id.layoutBizeUlasin);
        this.teknikDestekLayout = view.findViewById(R.id.layoutTeknikDestek);
        this.newProductLeadText = view.findViewById(R.id.txt_new_product_lead);
        this.hatDondurmaLayout = view.findViewById(R.id.layoutHatDondurmaIplati);
        this.arizaIslemleriText = view.findViewById(R.id.txtArizaIslemleri);
        // The number passed here is filled into the connection-support text.
        this.arizaIslemleriText.setText(ErrorMessageResolver.resolve(this.requireContext(), R.string.internet_baglanti_destegi, "2861935"));
        this.endToEndLayout = view.findViewById(R.id.layoutEndToEndAppointment);

        this.guvenliInternetLayout.setOnClickListener(this.clickListener);
        this.futureOperationsText.setOnClickListener(this.clickListener);
        this.adslPasswordLayout.setOnClickListener(this.clickListener);

        this.modemYonetimiLayout.setOnClickListener(this.clickListener);
        this.paylasimIzinleriLayout.setOnClickListener(this.clickListener);
        this.hatDondurmaLayout.setOnClickListener(this.clickListener);
        this.bizeUlasinLayout.setOnClickListener(this.clickListener);
        this.newProductLeadText.setOnClickListener(this.clickListener);

        if (isFlagEnabled(speedTestVisibilityKey)) {
            this.hizTestiLayout.setVisibility(View.VISIBLE);
            this.hizTestiLayout.setOnClickListener(this.clickListener);
        }

        if (isFlagEnabled(endToEndVisibilityKey)) {
            this.endToEndLayout.setVisibility(View.VISIBLE);
            this.endToEndLayout.setOnClickListener(this.clickListener);
        }

        if (isFlagEnabled(teknikDestekVisibilityKey)) {
            this.teknikDestekLayout.setVisibility(View.VISIBLE);
            this.teknikDestekLayout.setOnClickListener(this.clickListener);
        }

        // Line freeze cancel is governed by the session, not by the feature-flag keys above.
        if (!this.userSession.isLineFreezeCancelEnabled()) {
            this.hatDondurmaLayout.setVisibility(View.GONE);
        } else {
            this.hatDondurmaLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Ids with no case here are ignored; tracker numbers and page ids are fixed per entry and must
     * stay in step with their destinations.
     */
    public void onMenuItemClick(int itemId) {
        switch (itemId) {
            case R.id.layoutAdslSifreDegistir:
                MenuClickTracker.getInstance().track(13);
                this.pageNavigator.openPage(19, null);
                break;
            case R.id.layoutBizeUlasin:
                MenuClickTracker.getInstance().track(17);
                this.pageNavigator.openPage(30, null);
                break;
            case R.id.layoutEndToEndAppointment:
                // This entry logs no click, unlike the other page entries.
                this.pageNavigator.openPage(75, null);
                break;
            case R.id.layoutGuvenliInternet:
                EventLogger.getInstance().log(new SafeInternetClickEvent(EventStatus.SUCCESS));
                MenuClickTracker.getInstance().track(12);
                TokenEventTracker.trackEvent("nku0tt");
                this.pageNavigator.openPage(42, null);
                break;
            case R.id.layoutHatDondurmaIplati:
                MenuClickTracker.getInstance().track(19);
                Bundle bundleHatDondurma = new Bundle();
                // False selects the cancel flow of LineFreezeCancelFragment rather than the freeze
                // option.
                bundleHatDondurma.putBoolean(LineFreezeCancelFragment.ARG_LINE_FREEZE_OPTION, false);
                this.pageNavigator.openPage(78, bundleHatDondurma);
                break;
            case R.id.layoutModemYonetimi:
                MenuClickTracker.getInstance().track(15);
                // Page 43 is ModemYonetimiMenuFragment.
                this.pageNavigator.openPage(43, null);
                break;
            case R.id.layoutPaylasimIzinleri:
                MenuClickTracker.getInstance().track(16);
                this.pageNavigator.openPage(67, null);
                break;
            case R.id.layoutTeknikDestek:
                EventLogger.getInstance().log(new TechnicalSupportClickEvent());
                MenuClickTracker.getInstance().track(20);
                this.pageNavigator.openPage(80, null);
                break;
            case R.id.layout_hiz_testi:
                // The speed test opens a separate activity instead of a page, so the page
                // navigator is left unchanged.
                WebViewHizTestiActivity.start(this.requireContext(), this.getString(R.string.hiz_testi_url),
                        this.getString(R.string.hiz_testi), true);

                EventLogger.getInstance().log(new SpeedTestClickEvent());
                break;
            case R.id.txtFutureOperations:
                MenuClickTracker.getInstance().track(14);
                this.pageNavigator.openPage(41, null);
                break;
            case R.id.txt_new_product_lead:
                EventLogger.getInstance().log(new NewProductLeadClickEvent(EventStatus.SUCCESS));
                // Also starts its own activity; no MenuClickTracker number is recorded for it.
                LeadMenuActivity.start(this.requireContext());
        }
    }

    /**
     * Looks the key up in the user session's feature visibility.
     */
    private boolean isFlagEnabled(String key) {
        return this.userSession.isFeatureVisible(key);
    }
}
