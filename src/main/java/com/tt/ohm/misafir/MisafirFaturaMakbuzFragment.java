package com.tt.ohm.misafir;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;

/**
 * Receipt menu for guest invoice payments; offers show or send, and passes its own arguments on
 * unchanged.
 */
public class MisafirFaturaMakbuzFragment extends BaseMisafirFragment {

    /**
     * Chooses which show screen opens: legal-transfer receipts when true, normal invoice receipts
     * otherwise.
     */
    public boolean hukukaIntikal = false;

    public MisafirFaturaMakbuzFragment(){}

    @Override
    public void updateHeader(){
       // The header always shows the fixed receipt string; headerName is only checked for being
       // non-empty.
       headerName = getArguments().getString("MenuHeaderName");
        if (!TextUtils.isEmpty(headerName)) {
            if (headerView != null)
                headerView.setText(getString(R.string.makbuz));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fatura_makbuz_misafir, container, false);

        try{
            boolean isFromFaturaSorgulama = getArguments().getBoolean("faturasorgulama");

            //hukuka intikal ise true
            hukukaIntikal = getArguments().getBoolean("HUKUKAODEMEINTIKAL");

            View layoutFromFaturaOdeme = rootView.findViewById(R.id.layout_fromfaturaodeme);

            if (isFromFaturaSorgulama){
                // INVISIBLE rather than GONE, so the hidden layout still takes up its space.
                layoutFromFaturaOdeme.setVisibility(View.INVISIBLE);
            }

            View makbuzBilgileriGosterButton = rootView.findViewById(R.id.btn_makbuzbilgilerigoster);
            makbuzBilgileriGosterButton.setOnClickListener(buttonClickListener);

            View makbuzBilgileriGonderButton = rootView.findViewById(R.id.btn_makbuzbilgilerigonder);
            makbuzBilgileriGonderButton.setOnClickListener(buttonClickListener);
        }catch (Exception e){handleError();}

        return rootView;
    }

    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Fragment fragment = null;

            switch (view.getId()){
                case R.id.btn_makbuzbilgilerigoster:
                    if (hukukaIntikal){
                        fragment = new MisafirHukukaIntikalFaturaMakbuzGosterFragment();
                    }else{
                        fragment = new MisafirFaturaMakbuzGosterFragment();
                    }
                    break;
                case R.id.btn_makbuzbilgilerigonder:
                    fragment = new MisafirFaturaMakbuzGonderFragment();
                    break;
            }

            if (fragment != null){
                // The next screen gets this fragment's own Bundle, so its list keys and flags must
                // already be present.
                fragment.setArguments(getArguments());
                activity.replaceFragment(BaseActivity.getContainerId(), fragment, true);
            }
        }
    };
}
