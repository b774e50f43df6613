package com.tt.ohm.faturalar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;

import java.text.DecimalFormat;

import org.json.JSONObject;

import com.tt.ohm.models.AboneFaturaOzet;

import unnamed.DialogUtils;
import unnamed.PhoneLine;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServiceRequest;
import unnamed.SharedState;

/**
 * Bill summary for one period; the period comes from the "donem" argument as "yyyyMM".
 */
public class AboneFaturaOzetFragment extends BaseFragment {

    LinearLayout contentLayout;
    ProgressBar loadingProgress;
    TextView donem,fktarihi,fdonemi,tucreti,tadi,sotarihi,degisiklikler,odenecektutar;
    TextView oncekidonemeaitfaiz,gecikmefaizi,baglantiucreti,digeraylikucretler,vergitutari,oncekidonemfaiztutari,birsonrakifaturakesimtarihi;



    String donem2;
    double totalucret;

    // Cached summary; reused instead of reloading when set
    public static AboneFaturaOzet aboneFaturaOzet;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fatura_abonefaturaozet, container, false);
        try {
            contentLayout = (LinearLayout) view.findViewById(R.id.faturaaboneozetlayout);
            loadingProgress = (ProgressBar) view.findViewById(R.id.loadingprogress);
            donem = (TextView) view.findViewById(R.id.donem);
            fktarihi = (TextView) view.findViewById(R.id.fktarihi);
            fdonemi = (TextView) view.findViewById(R.id.fdonemi);
            tucreti = (TextView) view.findViewById(R.id.tucreti);
            tadi = (TextView) view.findViewById(R.id.tadi);
            sotarihi = (TextView) view.findViewById(R.id.sotarihi);
            degisiklikler = (TextView) view.findViewById(R.id.degisiklikler);
            oncekidonemeaitfaiz = (TextView) view.findViewById(R.id.oncekidonemeaitfaiz);
            gecikmefaizi = (TextView) view.findViewById(R.id.gecikmefaizi);
            baglantiucreti = (TextView) view.findViewById(R.id.baglantiucreti);
            odenecektutar = (TextView) view.findViewById(R.id.odenecektutar);
            digeraylikucretler = (TextView) view.findViewById(R.id.digeraylikucretler);
            vergitutari = (TextView) view.findViewById(R.id.vergitutari);
            oncekidonemfaiztutari = (TextView) view.findViewById(R.id.oncekidonemfaiztutari);
            birsonrakifaturakesimtarihi = (TextView) view.findViewById(R.id.birsonrakifaturakesimtarihi);



            // Both arguments must be present; a missing bundle is swallowed by the catch below and
            // leaves the view empty.
            donem2 = getArguments().getString("donem");
            totalucret = getArguments().getDouble("donemTotalUcret");

            // Only the first load hits the service; afterwards the cached summary is redrawn
            // without a request.
            if(aboneFaturaOzet == null) {
                loadSummary();
            }
            else{

                displaySummary();
            }
        } catch(Exception e){
            System.out.println("Crashhhhhh A");
        }

        return view;
    }

    ResponseListener responseCallback = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            // Hidden on every callback, but a null response leaves the content hidden with no
            // alert.
            loadingProgress.setVisibility(View.GONE);
            if(response!=null){
                AboneFaturaOzet responseData = null;
                try{
                    responseData = gson.fromJson(response,AboneFaturaOzet.class);
                } catch(Exception e){
                    // A parse failure leaves responseData null, so the branch below is skipped and
                    // only one alert shows.
                    DialogUtils.showDialog("",activity,DialogUtils.TYPE_ERROR,backHandler);
                }
                if(responseData!=null) {

                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        boolean result = jsonResponse.getBoolean("success");
                        // On failure, "data" holds a JSON string whose "description" is shown
                        // before closing.
                        if (!result) {
                            String s = jsonResponse.getString("data");
                            JSONObject jsonData = new JSONObject(s);
                            String message = jsonData.getString("description");
                            showMessageAndClose(message);
                        } else {
                            String s2 = jsonResponse.getString("data");
                            // Keep the raw data without its first and last character
                            SharedState.aboneData = s2.substring(1, s2.length() - 1);
                            // Cached only on success, so failed responses are retried on the next
                            // view.
                            aboneFaturaOzet = responseData;
                            displaySummary();

                            // Made visible only here; the cached path never hid it, so it stays in
                            // its layout state.
                            contentLayout.setVisibility(View.VISIBLE);

                        }
                    } catch (Exception e) {
                        DialogUtils.showDialog("",activity,DialogUtils.TYPE_ERROR,backHandler);
                    }

                }
            }

        }
    };

    @Override
    public void refreshContent() {

    }

    public void loadSummary(){
        contentLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);
        PhoneLine accountInfo = MobileOhmApplication.getSelectedSubscription();
        ServiceRequest request = new ServiceRequest(activity,responseCallback);
        request.setParams(RequestParams.createPeriodParams(accountInfo.getNumber(),donem2));
        request.setPath("/rest/aboneFaturaOzeti");
        request.setShowProgress(false);
        // The service's own progress is off because this fragment shows loadingProgress instead.
        request.send(0);
    }

    public void displaySummary()
    {
        AboneFaturaOzet.AboneFaturaOzetData summary = aboneFaturaOzet.aboneFaturaOzetData;
        // For "202403", yil is "2024" and ay is "03", parsed to 3 for the month name.
        String yil = donem2.substring(0,4);
        String ay = donem2.substring(4,6);
        donem.setText(GorusmeDetayGrafikViewFragment.monthName(Integer.parseInt(ay))+" "+yil);
        fktarihi.setText(summary.faturaKesimTarihi);
        fdonemi.setText(formatPeriod(summary.faturaDonemi));
        tucreti.setText(summary.tarifeUcreti + " ");
        tadi.setText(summary.tarifeAdi);
        sotarihi.setText(summary.sonOdemeTarihi);
        degisiklikler.setText(summary.tarifeDegisiklikleri);
        DecimalFormat df = new DecimalFormat ("0.00");
        // The replace forces a dot decimal when the locale formats with a comma, e.g. "1,50"
        // becomes "1.50%(daily text)".
        oncekidonemeaitfaiz.setText(df.format(Double.parseDouble(summary.oncekiDonemGF)).replace(",",".")+"%("+resources.getString(R.string.daily)+")");
        gecikmefaizi.setText(df.format(Double.parseDouble(summary.gecikmeFaizi)).replace(",",".")+"%("+resources.getString(R.string.daily)+")");
        baglantiucreti.setText(summary.baglantiUcreti + " ");
        // Shows the total passed in by the caller, not a value from the summary.
        odenecektutar.setText(totalucret + " ");
        digeraylikucretler.setText(summary.digerAylikUcretler + " ");
        vergitutari.setText(summary.vergiTutari + " ");
        oncekidonemfaiztutari.setText(summary.oncekiDonemFaizTutari + " ");
        birsonrakifaturakesimtarihi.setText(summary.birSonrakiFaturaKesimTarihi);


    }

    // Turns a "yyyyMM" period into "<month name> yyyy"
    private String formatPeriod(String s){

        String yil = s.substring(0,4);
        String ay = s.substring(4,6);
        String[] months = resources.getStringArray(R.array.months);
        // Month 1 maps to index 0; a month outside 1 to 12 throws.
        return months[Integer.parseInt(ay)-1] + " " + yil;
    }
}
