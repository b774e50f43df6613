package com.zenmefen.oim.fab.ekleKaldir;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;

/**
 * FAB page for adding lines to, or removing them from, the user's account.
 */
public class FabEkleKaldirFragment extends Fragment {

    public static FabEkleKaldirFragment newInstance() {
        return new FabEkleKaldirFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fab_ekle_kaldir_fragment, container, false);
    }
}
