package com.tt.ohm.bizeulasin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;

/**
 * Shows the details of one queried fault using only values passed in the arguments.
 */
public class ArizaSorgulamaDetayFragment extends BaseFragment {

    ProgressBar progressBar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.arizasorgudetay, container, false);

        TextView arizaDetay = (TextView) mainView.findViewById(R.id.arizasorgudetay_arizadetay_tx);
        TextView arizaDurum = (TextView) mainView.findViewById(R.id.arizasorgudetay_arizadurumu_tx);
        TextView telefonNo = (TextView) mainView.findViewById(R.id.arizasorgudetay_telefon_no_tx);
        TextView gsmNo = (TextView) mainView.findViewById(R.id.arizasorgudetay_gsm_no_tx);
        TextView emailNo = (TextView) mainView.findViewById(R.id.arizasorgudetay_eposta_tx);
        TextView bildirimZamani = (TextView) mainView.findViewById(R.id.arizasorgudetay_bildirim_zamani_tx);
        TextView randevuZamani = (TextView) mainView.findViewById(R.id.arizasorgudetay_randevu_zamani_tx);
        TextView refNo = (TextView) mainView.findViewById(R.id.arizasorgudetay_referans_no_tx);

        try {

            progressBar = (ProgressBar) mainView.findViewById(R.id.loadingprogress);
            Bundle bundleGet = getArguments();

            // Missing keys fall back to an empty string, so absent fields show as blank.
            arizaDetay.setText(bundleGet.getString("arizaTipi", ""));

            // The status "kapalı" in any case is replaced by the localized closed label, and other
            // statuses are shown as they are.
            if (bundleGet.getString("durumu", "").equalsIgnoreCase("kapalı")) {
                arizaDurum.setText(getString(R.string.kapali));
            } else {
                arizaDurum.setText(bundleGet.getString("durumu", ""));
            }

            telefonNo.setText(bundleGet.getString("irtibatTelNo", ""));
            gsmNo.setText(bundleGet.getString("irtibatGSM", ""));
            emailNo.setText(bundleGet.getString("irtibatEmail", ""));
            bildirimZamani.setText(bundleGet.getString("bildirimZamani", ""));
            randevuZamani.setText(bundleGet.getString("randevuZamani", ""));
            refNo.setText(bundleGet.getString("refNo", ""));

        } catch (Exception e) {
            // Any failure while filling the fields, such as absent arguments, shows the error
            // screen.
            showError();
        }

        return mainView;
    }

    @Override
    public void setupHeader() {
        MenuName = getArguments().getString("MenuHeaderName");
        titleView.setText(MenuName);
        // This screen has no header action.
        headerButton.setVisibility(View.GONE);
    }
}
