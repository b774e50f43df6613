package com.melveren.oim.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

/**
 * Static information screen; it only inflates its layout.
 */
public class TeksifreHakkindaFragment extends BaseFragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.teksifrehakkinda, container, false);

        return v;
    }
}
