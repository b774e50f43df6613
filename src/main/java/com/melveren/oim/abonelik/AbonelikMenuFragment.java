package com.melveren.oim.abonelik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

/**
 * Top-level subscription menu: each row opens one subscription screen through the navigator.
 */
public class AbonelikMenuFragment extends BaseFragment {

    public LinearLayout packageInfoLayout,  quotaLayout, cancelLayout, historyLayout, wifiQuotaLayout, selfyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Marks screen 0 as current before the layout is built.
        navigator.setCurrentScreen(0);
        View view = inflater.inflate(R.layout.abonelikmenu,container,false);
        packageInfoLayout = view.findViewById(R.id.abonelikvepaketbilgilerim);
        quotaLayout = view.findViewById(R.id.kotasorgulama);
        cancelLayout = view.findViewById(R.id.adslabonelikiptal);
        historyLayout = view.findViewById(R.id.btn_islem_gecmisi);
        wifiQuotaLayout = view.findViewById(R.id.wifikotasorgulama);
        selfyLayout = view.findViewById(R.id.selfyIntegration);
        TextView text = view.findViewById(R.id.abonelikvepaketbilgilerimtext);
        TextView text2 = view.findViewById(R.id.kotasorgulamatext);
        TextView text3 = view.findViewById(R.id.adslabonelikiptaltext);
        TextView text4 = view.findViewById(R.id.txt_islem_gecmisi);

        // All six rows share one listener, so a new row needs both a listener here and a case in
        // handleMenuClick.
        packageInfoLayout.setOnClickListener(menuClickListener);
        quotaLayout.setOnClickListener(menuClickListener);
        cancelLayout.setOnClickListener(menuClickListener);
        historyLayout.setOnClickListener(menuClickListener);
        wifiQuotaLayout.setOnClickListener(menuClickListener);
        selfyLayout.setOnClickListener(menuClickListener);

        return view;
    }

    public View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            handleMenuClick(view.getId());
        }
    };


    /**
     * Maps a row's view id to a navigator screen number; an id with no case does nothing.
     */
    public void handleMenuClick(int viewId){

        switch (viewId) {
            case R.id.abonelikvepaketbilgilerim:
                navigator.navigateTo(3, null);
                break;
            case R.id.kotasorgulama:
                navigator.navigateTo(7, null);
                break;
            case R.id.adslabonelikiptal:
                navigator.navigateTo(10, null);
                break;
            case R.id.btn_islem_gecmisi:
                navigator.navigateTo(53, null);
                break;
            case R.id.wifikotasorgulama:
                navigator.navigateTo(60, null);
                break;
            case R.id.selfyIntegration:
                navigator.navigateTo(59,null);
                break;
        }
    }
}
