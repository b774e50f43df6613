package com.tt.ohm.misafir;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;

import unnamed.FontProvider;

/**
 * Read-only detail screen for one fault record; every field comes from the arguments bundle built
 * by the list fragment's row click, under the same string keys.
 */
public class MisafirArizaSorgulamaDetayFragment extends BaseMisafirFragment {

    public TextView arizaDetayText;
    public TextView durumText;
    public TextView telefonNoText;
    public TextView gsmNoText;
    public TextView epostaText;
    public TextView bildirimZamaniText;
    public TextView randevuZamaniText;
    public TextView referansNoText;

    public MisafirArizaSorgulamaDetayFragment() {
    }

    @Override
    public void updateHeader() {
        // Throws if the fragment was created without arguments; the list fragment always sets them
        // and puts "MenuHeaderName" in.
        headerName = getArguments().getString("MenuHeaderName");
        headerView.setText(headerName);
        headerActionView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.arizasorgudetay, container, false);

        arizaDetayText = rootView.findViewById(R.id.arizasorgudetay_arizadetay_tx);
        durumText = rootView.findViewById(R.id.arizasorgudetay_arizadurumu_tx);
        telefonNoText = rootView.findViewById(R.id.arizasorgudetay_telefon_no_tx);
        gsmNoText = rootView.findViewById(R.id.arizasorgudetay_gsm_no_tx);
        epostaText = rootView.findViewById(R.id.arizasorgudetay_eposta_tx);
        bildirimZamaniText = rootView.findViewById(R.id.arizasorgudetay_bildirim_zamani_tx);
        randevuZamaniText = rootView.findViewById(R.id.arizasorgudetay_randevu_zamani_tx);
        referansNoText = rootView.findViewById(R.id.arizasorgudetay_referans_no_tx);

        // All eight fields get the same typeface from index 0, independent of the bundle contents.
        durumText.setTypeface(FontProvider.getTypeface(0));
        randevuZamaniText.setTypeface(FontProvider.getTypeface(0));
        referansNoText.setTypeface(FontProvider.getTypeface(0));
        bildirimZamaniText.setTypeface(FontProvider.getTypeface(0));
        arizaDetayText.setTypeface(FontProvider.getTypeface(0));
        telefonNoText.setTypeface(FontProvider.getTypeface(0));
        gsmNoText.setTypeface(FontProvider.getTypeface(0));
        epostaText.setTypeface(FontProvider.getTypeface(0));

        try{
            ProgressBar pb = (ProgressBar) rootView.findViewById(R.id.loadingprogress);

            Bundle bundle = getArguments();

            // Missing keys fall back to "", so absent data shows an empty field rather than the
            // text "null".
            arizaDetayText.setText(bundle.getString("arizaTipi",""));

            // A closed status, in any letter case, is always shown as "KAPALI"; any other status
            // is shown exactly as received.
            if (bundle.getString("durumu","").equalsIgnoreCase("kapalı"))
                durumText.setText("KAPALI");
            else
                durumText.setText(bundle.getString("durumu",""));

            telefonNoText.setText(bundle.getString("irtibatTelNo",""));
            gsmNoText.setText(bundle.getString("irtibatGSM",""));
            epostaText.setText(bundle.getString("irtibatEmail",""));
            bildirimZamaniText.setText(bundle.getString("bildirimZamani",""));
            randevuZamaniText.setText(bundle.getString("randevuZamani",""));
            referansNoText.setText(bundle.getString("refNo",""));
        }catch (Exception e){handleError();}

        return rootView;
    }
}
