package com.zenmefen.oim.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.liraislemleri.lirapaylas.LiraPaylasPostpaidActivity;
import com.zenmefen.oim.liraislemleri.lirapaylas.LiraPaylasPrepaidActivity;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.more.aveaservisleri.ArayaniBilAktifActivity;
import com.zenmefen.oim.more.aveaservisleri.AveaIciActivity;
import com.zenmefen.oim.more.aveaservisleri.EsnekIVRAktifActivity;
import com.zenmefen.oim.more.aveaservisleri.HediyeInternetAktifActivity;
import com.zenmefen.oim.more.aveaservisleri.NumberChangeActivity;
import com.zenmefen.oim.more.network_services.call_forwarding.CallForwardingActivity;
import com.zenmefen.oim.more.network_services.call_forwarding.model.ForwardType;
import com.zenmefen.oim.more.network_services.caller_id_plus.CallerIdPlusActivity;
import com.zenmefen.oim.more.network_services.phone_book.PhoneBookActivity;
import com.zenmefen.oim.more.network_services.phone_book_backup.PhoneBookBackupActivity;
import com.obvevex.AveaOIM.R;

import unnamed.FeatureFlags;

public class TurkTelekomMobilServisleriActivity extends BaseMobileActivity {

    /**
     * One listener shared by every service row, dispatched on the clicked view's id; rows hidden
     * by a disabled flag never get it attached.
     */
    public View.OnClickListener serviceClickListener = v -> {
        switch (v.getId()) {
            case R.id.layout_avea_servisleri_rehber_servisi:
                startActivity(new Intent(TurkTelekomMobilServisleriActivity.this, PhoneBookActivity.class));
                break;
            case R.id.layout_avea_servisleri_lira_paylas:
                // Prepaid and postpaid customers get different share screens from the same row.
                if (User.getInstance().getCustomerBean().isPrepaid()) {
                    startActivity(new Intent(TurkTelekomMobilServisleriActivity.this, LiraPaylasPrepaidActivity.class));
                } else {
                    startActivity(new Intent(TurkTelekomMobilServisleriActivity.this, LiraPaylasPostpaidActivity.class));
                }
                break;
            case R.id.layout_avea_servisleri_avea_ici:
                startActivity(new Intent(TurkTelekomMobilServisleriActivity.this, AveaIciActivity.class));
                break;
            case R.id.layout_avea_servisleri_hediye_internet:
                startActivity(new Intent(TurkTelekomMobilServisleriActivity.this, HediyeInternetAktifActivity.class));
                break;
            case R.id.layout_avea_servisleri_esnek_ivr:
                startActivity(new Intent(TurkTelekomMobilServisleriActivity.this, EsnekIVRAktifActivity.class));
                break;
            case R.id.layout_avea_servisleri_yedek_rehber:
                startActivity(new Intent(TurkTelekomMobilServisleriActivity.this, PhoneBookBackupActivity.class));
                break;
            case R.id.layout_avea_servisleri_arayani_bil:
                startActivity(new Intent(TurkTelekomMobilServisleriActivity.this, ArayaniBilAktifActivity.class));
                break;
            case R.id.layout_avea_servisleri_arayani_bil_plus:
                startActivity(new Intent(TurkTelekomMobilServisleriActivity.this, CallerIdPlusActivity.class));
                break;
            case R.id.layout_avea_servisleri_numara_degisikligi:
                startActivity(new Intent(TurkTelekomMobilServisleriActivity.this, NumberChangeActivity.class));
                break;
            case R.id.layout_avea_servisleri_telesekreter:
                Intent responseIntent = new Intent(TurkTelekomMobilServisleriActivity.this, CallForwardingActivity.class);
                // Answerphone and call forwarding open the same screen, told apart only by the
                // forwardType extra.
                responseIntent.putExtra("forwardType", ForwardType.ANSWERPHONE);
                startActivity(responseIntent);
                break;
            case R.id.layout_avea_servisleri_cagri_yonlendirme:
                Intent callForwardingIntent = new Intent(TurkTelekomMobilServisleriActivity.this, CallForwardingActivity.class);
                callForwardingIntent.putExtra("forwardType", ForwardType.TELEPHONE);
                startActivity(callForwardingIntent);
                break;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String serviceName = getString(R.string.avea_servisleri);
        // Falls back to the default title when user details are missing or the service name is
        // empty.
        if (User.getInstance().getDetails() != null && !TextUtils.isEmpty(User.getInstance().getDetails().getServiceName())) {
            serviceName = User.getInstance().getDetails().getServiceName();
        }
        setPageTitle(serviceName);

        // The view comes from the inflated binding root, so the findViewById calls below work on
        // it.
        setContentView(getLayoutInflater().inflate(R.layout.avea_servisleri, null, false));
        View layoutArayaniBilPlus = findViewById(R.id.layout_avea_servisleri_arayani_bil_plus);
        // Each row is gated by its own feature flag number; a row is hidden and left without a
        // click listener when its flag is off.
        if (FeatureFlags.isEnabled(27)) {
            layoutArayaniBilPlus.setVisibility(View.VISIBLE);
            layoutArayaniBilPlus.setOnClickListener(serviceClickListener);
        } else {
            layoutArayaniBilPlus.setVisibility(View.GONE);
        }

        View layoutTeleSekreter = findViewById(R.id.layout_avea_servisleri_telesekreter);
        View layoutCallForwarding = findViewById(R.id.layout_avea_servisleri_cagri_yonlendirme);

        // One flag controls both answerphone and call forwarding, so they always appear or
        // disappear together.
        if (FeatureFlags.isEnabled(43)) {
            layoutCallForwarding.setVisibility(View.VISIBLE);
            layoutCallForwarding.setOnClickListener(serviceClickListener);
            layoutTeleSekreter.setVisibility(View.VISIBLE);
            layoutTeleSekreter.setOnClickListener(serviceClickListener);
        } else {
            layoutCallForwarding.setVisibility(View.GONE);
            layoutTeleSekreter.setVisibility(View.GONE);
        }

        //rehber servisi
        View layoutRehberServisi = findViewById(R.id.layout_avea_servisleri_rehber_servisi);
        if (FeatureFlags.isEnabled(8)) {
            layoutRehberServisi.setVisibility(View.VISIBLE);
            layoutRehberServisi.setOnClickListener(serviceClickListener);
        } else {
            layoutRehberServisi.setVisibility(View.GONE);
        }

        //lira paylaş
        View layoutLiraPaylas = findViewById(R.id.layout_avea_servisleri_lira_paylas);
        if (FeatureFlags.isEnabled(9)) {
            layoutLiraPaylas.setVisibility(View.VISIBLE);
            layoutLiraPaylas.setOnClickListener(serviceClickListener);
        } else {
            layoutLiraPaylas.setVisibility(View.GONE);
        }

        //avea içi
        View layoutAveaIci = findViewById(R.id.layout_avea_servisleri_avea_ici);
        if (FeatureFlags.isEnabled(10)) {
            layoutAveaIci.setVisibility(View.VISIBLE);
            layoutAveaIci.setOnClickListener(serviceClickListener);
        } else {
            layoutAveaIci.setVisibility(View.GONE);
        }

        //hediye internet
        View layoutHediyeInternet = findViewById(R.id.layout_avea_servisleri_hediye_internet);
        if (FeatureFlags.isEnabled(11)) {
            layoutHediyeInternet.setVisibility(View.VISIBLE);
            layoutHediyeInternet.setOnClickListener(serviceClickListener);
        } else {
            layoutHediyeInternet.setVisibility(View.GONE);
        }

        //esnek ivr
        View layoutEsnekIvr = findViewById(R.id.layout_avea_servisleri_esnek_ivr);
        if (FeatureFlags.isEnabled(12)) {
            layoutEsnekIvr.setVisibility(View.VISIBLE);
            layoutEsnekIvr.setOnClickListener(serviceClickListener);
        } else {
            layoutEsnekIvr.setVisibility(View.GONE);
        }

        //yedek rehber
        View layoutYedekrehber = findViewById(R.id.layout_avea_servisleri_yedek_rehber);
        if (FeatureFlags.isEnabled(14)) {
            layoutYedekrehber.setVisibility(View.VISIBLE);
            layoutYedekrehber.setOnClickListener(serviceClickListener);
        } else {
            layoutYedekrehber.setVisibility(View.GONE);
        }

        View layoutArayaniBil = findViewById(R.id.layout_avea_servisleri_arayani_bil);
        if (FeatureFlags.isEnabled(13)) {
            layoutArayaniBil.setVisibility(View.VISIBLE);
            layoutArayaniBil.setOnClickListener(serviceClickListener);
        } else {
            layoutArayaniBil.setVisibility(View.GONE);
        }

        View layoutNumaraDegisikligi = findViewById(R.id.layout_avea_servisleri_numara_degisikligi);
        // Number change additionally requires a non-corporate customer; corporate users never see
        // it regardless of the flag.
        if (!User.getInstance().getCustomerBean().isCorporate() && FeatureFlags.isEnabled(37)) {
            layoutNumaraDegisikligi.setVisibility(View.VISIBLE);
            layoutNumaraDegisikligi.setOnClickListener(serviceClickListener);
        } else {
            layoutNumaraDegisikligi.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sendScreenView("MobilTtMobilServisleri");
    }
}
